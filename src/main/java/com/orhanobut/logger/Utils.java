package com.orhanobut.logger;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.Arrays;

/**
 * 日志记录的辅助类。
 */
final class Utils {

    static String logLevel(int level) {
        String severity;
        switch (level) {
            case Log.DEBUG:
                severity = "DEBUG";
                break;
            case Log.VERBOSE:
                severity = "VERBOSE";
                break;
            case Log.INFO:
                severity = "INFO";
                break;
            case Log.WARN:
                severity = "WARN";
                break;
            case Log.ERROR:
                severity = "ERROR";
                break;
            case Log.ASSERT:
                severity = "ASSERT";
                break;
            default:
                severity = "UNKNOWN";
        }
        return severity;
    }

    public static String toString(Object object) {
        if (object == null) {
            return "null";
        }
        if (!object.getClass().isArray()) {
            return object.toString();
        }
        if (object instanceof boolean[]) {
            return Arrays.toString((boolean[]) object);
        }
        if (object instanceof byte[]) {
            return Arrays.toString((byte[]) object);
        }
        if (object instanceof char[]) {
            return Arrays.toString((char[]) object);
        }
        if (object instanceof short[]) {
            return Arrays.toString((short[]) object);
        }
        if (object instanceof int[]) {
            return Arrays.toString((int[]) object);
        }
        if (object instanceof long[]) {
            return Arrays.toString((long[]) object);
        }
        if (object instanceof float[]) {
            return Arrays.toString((float[]) object);
        }
        if (object instanceof double[]) {
            return Arrays.toString((double[]) object);
        }
        if (object instanceof Object[]) {
            return Arrays.deepToString((Object[]) object);
        }
        return "Couldn't find a correct type for the object";
    }

    /**
     * Returns the string representation of the {@link Throwable} stack trace.
     * 从Throwable对象(异常对象)中获取堆栈的String表现形式。
     * 异常链中含有 UnknownHostException 时返回空字符串。
     */
    static String getStackTraceString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        // 遍历异常链，寻找是否是类 UnknownHostException 的对象
        Throwable t = throwable;
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }

        // 返回堆栈信息
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Compares two CharSequence arguments for equality. Returns  {@code true} if the sequences represent
     * the same sequence of characters, {@code false} otherwise.  Note that if both  {@code a} and  {@code b} are  {@code null}, {@code true} is returned without further checks.
     *
     * @param a first char sequence (or {@code null})
     * @param b second char sequence (or {@code null})
     * @return  {@code true} if the sequences represent the same sequence of char values
     */
    static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        final int length;
        if (a != null && b != null && (length = a.length()) == b.length()) {
            if (a instanceof String && b instanceof String) {
                return a.equals(b);
            } else {
                for (int i = 0; i < length; i++) {
                    if (a.charAt(i) != b.charAt(i)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }
}
