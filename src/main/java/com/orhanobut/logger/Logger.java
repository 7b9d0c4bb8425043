/*
 * Static entry point for logging: every call forwards to one shared LoggerPrinter, so adapters
 * added here apply to all later calls anywhere in the process. Nothing is output until
 * addLogAdapter has been called.
 */
package com.orhanobut.logger;

/**
 * 日志记录的静态入口。
 */
public final class Logger {

    /**
     * 全局日志处理程序
     */
    private static Printer printer = new LoggerPrinter();

    /**
     * 清除所有日志适配器。
     */
    public static void clearLogAdapters() {
        printer.clearLogAdapters();
    }

    /**
     * 添加新的日志适配器。
     *
     * @param adapter 日志适配器。
     */
    public static void addLogAdapter(LogAdapter adapter) {
        printer.addAdapter(adapter);
    }

    /**
     * 打印Debug日志。
     */
    public static void d(Object object) {
        printer.d(object);
    }

    /**
     * 打印Error日志。
     */
    public static void e(String message, Object... args) {
        // Error lines from here carry no throwable, so no stack trace is attached.
        printer.e(null, message, args);
    }

    /**
     * 打印Info日志。
     */
    public static void i(String message, Object... args) {
        printer.i(message, args);
    }

    /**
     * 打印Warn日志。
     */
    public static void w(String message, Object... args) {
        printer.w(message, args);
    }
}
