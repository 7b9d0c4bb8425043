/*
 * Writes log lines to CSV files on disk without blocking the caller: log queues each line on a
 * Handler, and a WriteHandler, running on whatever Looper it was built with, appends each queued
 * line to the current file in its folder. The file is picked anew for each message, so rolling
 * over between logs_0.csv, logs_1.csv and so on needs no state besides the files themselves. Tags
 * are not written, and the priority travels only as the message's what field.
 */
package com.orhanobut.logger;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 通过 Handler 异步处理日志。
 */
public class DiskLogStrategy implements LogStrategy {

    private final Handler handler;
    public DiskLogStrategy(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void log(int priority, String tag, String message) {

        // 添加到消息队列
        Message message2 = handler.obtainMessage(priority, message);
        // The message is only queued here, so the write happens later on the handler's thread, in
        // the order the lines were logged.
        handler.sendMessage(message2);
    }

    static class WriteHandler extends Handler {

        private final String folder;
        private final int maxFileSize;

        WriteHandler(Looper looper, String dir, int maxFileSize) {
            super(looper);
            folder = dir;
            this.maxFileSize = maxFileSize;
        }

        private File getLogFile(String dir, String logPrefix) {

            // 检查目录是否存在，没有的话先创建
            File directory = new File(dir);
            if (directory.exists() == false) {
                directory.mkdirs();
            }

            // 遍历日志文件
            int index = 0;
            File lastFile = null;
            File logFile = new File(directory, String.format("%s_%s.csv", logPrefix, index));
            while (logFile.exists()) {
                index = index + 1;
                lastFile = logFile;
                logFile = new File(directory, String.format("%s_%s.csv", logPrefix, index));
            }

            // 判断是否复用之前的文件，如果没有，返回一个新的文件
            if (lastFile != null && lastFile.length() < maxFileSize) {
                // The size is read before the write, so a file may end up past maxFileSize by one
                // message. With logs_0 and logs_1 present and maxFileSize 500, a 300-byte logs_1
                // is reused, while a 600-byte one makes logs_2 the target.
                return lastFile;
            }
            else {
                return logFile;
            }
        }

        private void writeLog(FileWriter writer, String message) throws IOException {
            writer.append(message);
        }

        @Override
        public void handleMessage(Message message) {
            String message2 = (String)message.obj;

            File file = getLogFile(folder, "logs");
            FileWriter writer = null;
            try {
                // 打开文件
                writer = new FileWriter(file, true);

                // 写入文件
                writeLog(writer, message2);

                // 关闭文件
                writer.flush();
                writer.close();
            } catch (IOException e) {
                if (writer != null) {
                    try {
                        writer.flush();
                        writer.close();
                    } catch (IOException ex) {
                        // ignore error
                    }
                }
            }
        }
    }
}
