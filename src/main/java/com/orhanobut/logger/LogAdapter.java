package com.orhanobut.logger;

/**
 * 日志适配器。
 */
public interface LogAdapter {

    /**
     * 判断是否可以打印日志
     */
    boolean isLoggable(int priority, String tag);

    /**
     * 打印日志。
     * @param priority 日志级别。
     * @param tag 日志标签。
     * @param message 日志信息。
     */
    void log(int priority, String tag, String message);
}
