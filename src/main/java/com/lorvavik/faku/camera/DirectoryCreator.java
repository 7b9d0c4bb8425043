/*
 * Lazily created singleton that gives the camera's photo folder path from FileUtils and creates a
 * folder on request.
 */
package com.lorvavik.faku.camera;

import com.lorvavik.faku.utils.FileUtils;

import java.io.File;

/**
 * The folder the camera saves its pictures in.
 */
public class DirectoryCreator {

    private DirectoryCreator() {
    }

    public static DirectoryCreator getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final DirectoryCreator INSTANCE = new DirectoryCreator();
    }

    public String getDirectory() {
        return FileUtils.photoDirPath;
    }

    public void createDirectory(File directory) {
        // mkdirs also makes missing parent folders; its false result is dropped.
        directory.mkdirs();
    }
}
