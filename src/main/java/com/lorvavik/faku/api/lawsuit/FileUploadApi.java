package com.lorvavik.faku.api.lawsuit;

import com.lorvavik.faku.callback.RequestCallback;

import java.io.File;

/**
 * 文件上传下载相关接口
 */
public interface FileUploadApi {

    /**
     * 上传文件
     * @param requestPath 文件
     */
    void uploadFile(File requestPath, RequestCallback callback);

    /**
     * 上传文件分块
     * @param fileId 文件 id
     * @param requestPath 文件
     */
    void uploadChunk(int fileId, File requestPath, RequestCallback callback);

    // 下载模块

    /**
     * 下载文件
     * @param requestPath 文件
     */
    void downloadFile(File requestPath, RequestCallback callback);

    /**
     * 下载文件分块
     * @param fileId 文件 id
     * @param requestPath 文件
     */
    void downloadChunk(int fileId, File requestPath, RequestCallback callback);

    // 删除模块

    /**
     * 删除文件
     * @param requestPath 文件
     */
    void deleteFile(File requestPath, RequestCallback callback);

    /**
     * 删除文件分块
     * @param fileId 文件 id
     * @param requestPath 文件
     */
    void deleteChunk(int fileId, File requestPath, RequestCallback callback);

    // 断点续传模块
    /**
     * 续传上传文件分块
     * @param fileId 文件 id
     * @param requestPath 文件
     */
    void resumeChunk(int fileId, File requestPath, RequestCallback callback);
    /**
     * 取消上传文件分块
     * @param fileId 文件 id
     * @param requestPath 文件
     */
    void cancelChunk(int fileId, File requestPath, RequestCallback callback);
}
