package com.orhanobut.logger;

/**
 * 日志输出策略。
 */
public interface LogStrategy {

    /**
     * 输出一行日志。
     * @param priority 日志级别。
     * @param tag 日志标签。
     * @param message 日志信息。
     */
    void log(int priority, String tag, String message);
}
