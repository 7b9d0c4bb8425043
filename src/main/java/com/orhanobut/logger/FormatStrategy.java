package com.orhanobut.logger;

/**
 * 日志格式化策略。
 */
public interface FormatStrategy {

    /**
     * 格式化并输出日志。
     * @param priority 日志级别。
     * @param tag 日志标签。
     * @param message 日志信息。
     */
    void log(int priority, String tag, String message);
}
