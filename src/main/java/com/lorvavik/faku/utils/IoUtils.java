/*
 * Static helper that closes a Closeable, printing and swallowing any IOException so callers need
 * no try block.
 */
package com.lorvavik.faku.utils;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {

    /**
     * Closes quietly; null is allowed.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
