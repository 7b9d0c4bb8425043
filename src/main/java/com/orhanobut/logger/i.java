package com.orhanobut.logger;

/**
 * API for 日志记录。
 */
public interface i {

    /**
     * Clear all log adapters
     */
    void a();

    /**
     * Adds a new 日志适配器。
     * @param adapter 新的日志适配器。
     */
    void a(e adapter);

    /**
     * Prints 调试日志。
     * @param message Message 调试日志。
     */
    void a(Object message);

    /**
     * Prints 警告日志。
     * @param message Message 警告日志。
     * @param args 参数列表。
     */
    void a(String message, Object... args);

    /**
     * Prints 错误日志。
     * @param throwable 异常对象。
     * @param message Message 错误日志。
     * @param args 参数列表。
     */
    void a(Throwable throwable, String message, Object... args);

    /**
     * Prints 信息日志。
     * @param message Message 信息日志。
     * @param args 参数列表。
     */
    void b(String message, Object... args);
}
