/*
 * Turns level calls into one finished message and hands it to each registered adapter that accepts
 * the level and tag. The varargs log formats the text; the four-argument log appends any stack
 * trace and replaces empty text with a placeholder, then runs the adapter loop. Both are
 * synchronized on the printer, so adapters receive one whole message at a time.
 */
package com.orhanobut.logger;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides logging methods that works similar to the android.util.Log
 * class.
 */
class LoggerPrinter implements Printer {

    /**
     * Per-thread, one-shot tag: getTag reads it and then removes it, so a value affects only the
     * next line logged on that thread. When it is unset the tag is null.
     */
    private final ThreadLocal<String> localTag = new ThreadLocal<>();
    private final List<LogAdapter> logAdapters = new ArrayList<>();

    private synchronized void log(int priority, Throwable throwable, String message, Object... args) {

        String tag = getTag();

        // 获取日志信息
        message = createMessage(message, args);

        // 打印日志
        log(priority, tag, message, throwable);
    }

    private String getTag() {

        String tag = localTag.get();

        if (tag != null) {
            localTag.remove();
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
    private String createMessage(String message, Object... args) {
        // Formats only when arguments are given: "id=%d" with 5 becomes "id=5", while with no
        // arguments text containing % passes through unchanged.
        return ((args == null) || (args.length == 0)) ? message : String.format(message, args);
    }

    @Override
    public synchronized void clearLogAdapters() {
        logAdapters.clear();
    }

    public synchronized void log(int priority, String tag, String message, Throwable throwable) {

        // 整合 message 和 throwable
        if (throwable != null && message != null) {
            message += " : " + Utils.getStackTraceString(throwable);
        }
        if (throwable != null && message == null) {
            message = Utils.getStackTraceString(throwable);
        }
        if (Utils.isEmpty(message)) {
            message = "Empty/NULL log message";
        }

        // 检查是否可以打印日志
        for (LogAdapter adapter : logAdapters) {
            boolean ret = adapter.isLoggable(priority, tag);
            if (ret) {
                adapter.log(priority, tag, message);
            }
        }
    }

    @Override
    public synchronized void addAdapter(LogAdapter adapter) {
        logAdapters.add(adapter);
    }

    @Override
    public void d(Object object) {
        String message = Utils.toString(object);
        // With three arguments this call resolves to the varargs log, with a null throwable and no
        // arguments, so the object's text never goes through String.format.
        log(Log.DEBUG, null, message);
    }

    @Override
    public void w(String message, Object... args) {
        log(Log.WARN, null, message, args);
    }

    @Override
    public void e(Throwable e, String message, Object... args) {
        log(Log.ERROR, e, message, args);
    }

    @Override
    public void i(String message, Object... args) {
        log(Log.INFO, null, message, args);
    }
}
