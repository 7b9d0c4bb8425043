package com.orhanobut.logger;

/**
 * 代理日志适配器。
 */
public class AndroidLogAdapter implements LogAdapter {
    /**
     * 成员变量：日志打印接口。
     */
    private final FormatStrategy formatStrategy;

    /**
     * 构造函数。
     */
    public AndroidLogAdapter() {
        formatStrategy = PrettyFormatStrategy.newBuilder().build();
    }

    /**
     * 构造函数。
     * @param formatStrategy 日志格式化策略。
     */
    public AndroidLogAdapter(FormatStrategy formatStrategy) {
        this.formatStrategy = formatStrategy;
    }

    /**
     * 判断是否可以打印日志，始终返回 true。
     */
    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    /**
     * 打印日志。
     * @param priority 日志级别。
     * @param tag 日志标签。
     * @param message 日志信息。
     */
    @Override
    public void log(int priority, String tag, String message) {
        formatStrategy.log(priority, tag, message);
    }
}
