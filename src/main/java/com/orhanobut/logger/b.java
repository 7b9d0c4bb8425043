package com.orhanobut.logger;

/**
 * 代理日志适配器。
 */
public class b implements e {
    /**
     * 成员变量：日志打印接口。
     */
    private final d a_3;

    /**
     * 构造函数。
     */
    public b() {
        a_3 = a.a().a();
    }

    /**
     * 构造函数。
     * @param printer 日志打印接口。
     */
    public b(d printer) {
        this.a_3 = printer;
    }

    /**
     * 判断是否可以打印日志，始终返回 true。
     */
    @Override
    public boolean a(int priority, String tag) {
        return true;
    }

    /**
     * 打印日志。
     * @param priority 日志级别。
     * @param tag 日志标签。
     * @param message 日志信息。
     */
    @Override
    public void a(int priority, String tag, String message) {
        a_3.a(priority, tag, message);
    }
}
