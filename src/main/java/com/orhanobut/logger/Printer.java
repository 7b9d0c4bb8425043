package com.orhanobut.logger;

/**
 * API for 日志记录。
 */
public interface Printer {

    /**
     * Clear all log adapters
     */
    void clearLogAdapters();

    /**
     * Adds a new 日志适配器。
     * @param adapter 新的日志适配器。
     */
    void addAdapter(LogAdapter adapter);

    /**
     * Prints 调试日志。
     * @param message Message 调试日志。
     */
    void d(Object message);

    /**
     * Prints 警告日志。
     * @param message Message 警告日志。
     * @param args 参数列表。
     */
    void w(String message, Object... args);

    /**
     * Prints 错误日志。
     * @param throwable 异常对象。
     * @param message Message 错误日志。
     * @param args 参数列表。
     */
    void e(Throwable throwable, String message, Object... args);

    /**
     * Prints 信息日志。
     * @param message Message 信息日志。
     * @param args 参数列表。
     */
    void i(String message, Object... args);
}
