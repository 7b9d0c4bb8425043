package com.orhanobut.logger;

/**
 * 日志记录的静态入口。
 */
public final class g {

    /**
     * 全局日志处理程序
     */
    private static i a = new h();

    /**
     * 清除所有日志适配器。
     */
    public static void a() {
        g.a.a();
    }

    /**
     * 添加新的日志适配器。
     *
     * @param adapter 日志适配器。
     */
    public static void a(e adapter) {
        g.a.a(adapter);
    }

    /**
     * 打印Debug日志。
     */
    public static void a(Object object) {
        g.a.a(object);
    }

    /**
     * 打印Error日志。
     */
    public static void a(String message, Object... args) {
        g.a.a(null, message, args);
    }

    /**
     * 打印Info日志。
     */
    public static void b(String message, Object... args) {
        g.a.b(message, args);
    }

    /**
     * 打印Warn日志。
     */
    public static void c(String message, Object... args) {
        g.a.a(message, args);
    }
}
