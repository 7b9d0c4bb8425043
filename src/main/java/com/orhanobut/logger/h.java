package com.orhanobut.logger;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides logging methods that works similar to the android.util.Log
 * class.
 */
class h implements i {

    private final ThreadLocal<String> a = new ThreadLocal<>();
    private final List<e> b = new ArrayList<>();

    private synchronized void a(int priority, Throwable throwable, String message, Object... args) {

        String tag = b();

        // 获取日志信息
        message = c(message, args);

        // 打印日志
        a(priority, tag, message, throwable);
    }

    private String b() {

        String tag = this.a.get();

        if (tag != null) {
            this.a.remove();
        } else {
            tag = null;
        }
        return tag;
    }

    /**
     * @param message String message.
     * @param args    format arguments.
     * @return formatted string with arguments
     */
    private String c(String message, Object... args) {
        return ((args == null) || (args.length == 0)) ? message : String.format(message, args);
    }

    @Override
    public synchronized void a() {
        b.clear();
    }

    public synchronized void a(int priority, String tag, String message, Throwable throwable) {

        // 整合 message 和 throwable
        if (throwable != null && message != null) {
            message += " : " + j.a(throwable);
        }
        if (throwable != null && message == null) {
            message = j.a(throwable);
        }
        if (j.a(message)) {
            message = "Empty/NULL log message";
        }

        // 检查是否可以打印日志
        for (e adapter : this.b) {
            boolean ret = adapter.a(priority, tag);
            if (ret) {
                adapter.a(priority, tag, message);
            }
        }
    }

    @Override
    public synchronized void a(e adapter) {
        b.add(adapter);
    }

    @Override
    public void a(Object object) {
        String message = j.a(object);
        a(Log.DEBUG, null, message);
    }

    @Override
    public void a(String message, Object... args) {
        a(Log.WARN, null, message, args);
    }

    @Override
    public void a(Throwable e, String message, Object... args) {
        a(Log.ERROR, e, message, args);
    }

    @Override
    public void b(String message, Object... args) {
        a(Log.INFO, null, message, args);
    }
}
