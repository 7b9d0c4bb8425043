/*
 * Wraps each message in a box and passes it line by line to a LogStrategy, which is Logcat by
 * default: a top border, one "│ " row per piece, then a bottom border, all under the same tag.
 * Long lines are cut into pieces that fit the per-entry limit, measured in estimated UTF-8 bytes.
 */
package com.orhanobut.logger;

import android.util.Log;

/**
 * 带边框的日志格式化策略，默认输出到 Logcat。
 */
public class PrettyFormatStrategy implements FormatStrategy {

    /**
     * Logcat 单条日志的最大字节数。
     */
    private static final int CHUNK_SIZE = 4000;
    private static final String TOP_BORDER = "┌────────────────────────────────────────────────────────";
    private static final String BOTTOM_BORDER = "└────────────────────────────────────────────────────────";
    private static final String HORIZONTAL_LINE = "│ ";

    private final String tag;
    private final LogStrategy logStrategy;

    private PrettyFormatStrategy(Builder builder) {
        this.tag = builder.tag;
        this.logStrategy = builder.logStrategy;
    }

    /**
     * 创建构建器。
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        // A per-call tag is appended to the fixed one: with the default tag and "net" the result
        // is PRETTY_LOGGER-net. An empty tag, or one equal to the fixed tag, leaves the fixed tag
        // alone.
        String tag = Utils.isEmpty(onceOnlyTag) || Utils.equals(this.tag, onceOnlyTag) ? this.tag : this.tag + "-" + onceOnlyTag;
        logStrategy.log(priority, tag, TOP_BORDER);
        for (String line : message.split(System.getProperty("line.separator"))) {
            // 超长的行按 Logcat 的上限分段输出
            int start = 0;
            // A do-while, so an empty line still prints one bare "│ " row.
            do {
                int end = chunkEnd(line, start);
                logStrategy.log(priority, tag, HORIZONTAL_LINE + line.substring(start, end));
                start = end;
            } while (start < line.length());
        }
        logStrategy.log(priority, tag, BOTTOM_BORDER);
    }

    private static int chunkEnd(String line, int start) {
        int bytes = 0;
        int end = start;
        while (end < line.length()) {
            int count = Character.charCount(line.codePointAt(end));
            char c = line.charAt(end);
            // Cost per code point is 1 byte below 0x80, 2 below 0x800, 3 otherwise, and 6 for a
            // surrogate pair. A line of 2000 Chinese characters at 3 bytes each breaks after 1333
            // of them (3999 bytes). No code point costs more than 6, so each call advances and
            // never splits a pair.
            int size = count == 2 ? 6 : (c < 0x80 ? 1 : c < 0x800 ? 2 : 3);
            if (bytes + size > CHUNK_SIZE) {
                break;
            }
            bytes += size;
            end += count;
        }
        return end;
    }

    /**
     * 构建器。
     */
    public static class Builder {

        private String tag = "PRETTY_LOGGER";
        private LogStrategy logStrategy = new LogStrategy() {
            @Override
            public void log(int priority, String tag, String message) {
                Log.println(priority, tag, message);
            }
        };

        private Builder() {
        }

        /**
         * 设置日志标签。
         */
        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * 构建格式化策略。
         */
        public PrettyFormatStrategy build() {
            return new PrettyFormatStrategy(this);
        }
    }
}
