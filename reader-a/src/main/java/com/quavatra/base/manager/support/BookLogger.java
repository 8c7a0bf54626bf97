/*
 * Sends debug and info messages to Android Log and can also append them to one text file per day.
 * Every public overload ends in log, which does nothing unless debugEnabled is set, picks a Log
 * method by comparing the message level with logLevel, and prefixes the text with the caller's
 * thread and source position. When fileLogEnabled is also set, writeToFile appends the unprefixed
 * text and any stack trace under logDir. The settings are static and shared by all callers.
 */
package com.quavatra.base.manager.support;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述：打印日志工具类
 */
public class BookLogger {


    private static String tag = "BookReader"; // log 的tag值
    /**
     * Compared by log with each message's level: 'v' matches every level, and 'd' matches both d
     * and i messages.
     */
    private static char logLevel = 'v'; // log的打印级别
    private static int logLimit = 7;
    private static String logDir  ; // log的输出路径
    private static String logPrefix  ; // log的文件名前缀
    private static Boolean debugEnabled = false; // log的打印开关
    private static Boolean fileLogEnabled = false; // log的文件写入开关，debugEnabled开关则此开关无效

    /**
     * Both formatters are used only inside the synchronized writeToFile, because SimpleDateFormat
     * is not thread-safe.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 获取调用位置的线程、文件名和行数
     *
     * @return [ThreadName(threadId): FileName:lineNumber]
     */
    private static String getCallerInfo() {
        // Walks the stack from the top and skips native frames, frames with no class or file name,
        // the Thread frame of getStackTrace itself, and frames from a file named LogUtils.java.
        // The first frame left is reported, and if none is left the result is null, so
        // prefixWithCaller logs the bare message.
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        if (elements == null) {
            return null;
        }
        for (StackTraceElement element : elements) {
            if (element == null || element.isNativeMethod()) {
                continue;
            }
            if (TextUtils.isEmpty(element.getClassName())) {
                continue;
            }
            if (element.getClassName().equals(Thread.class.getName())) {
                continue;
            }
            if (TextUtils.isEmpty(element.getFileName())) {
                continue;
            }
            if (element.getFileName().equals("LogUtils.java")) {
                continue;
            }
            return "[" + Thread.currentThread().getName() + "(" + Thread.currentThread().getId()
                    + "): " + element.getFileName() + ":" + element.getLineNumber() + "]";
        }
        return null;
    }

    private static String prefixWithCaller(String msg) {
        String caller = getCallerInfo();
        if (caller == null) {
            return msg;
        }
        return caller + " - " + msg;
    }

    // 以下是供调用的方法

    /**
     * 自定义调试消息.
     *
     * @param msg
     *            自定义调试消息.
     */
    public static void debug(final Object msg) {
        debug(tag, msg);

    }

    /**
     * 指定Tag调试消息.
     *
     * @param TAG
     *            指定标签.
     * @param msg
     *            自定义调试消息.
     */
    public static void debug(final String TAG, final Object msg) {
        debug(TAG, msg, null);
    }

    /**
     * 指定Tag调试消息.
     *
     * @param TAG
     *            指定标签.
     * @param msg
     *            自定义调试消息.
     * @param tr
     *            异常.
     */
    public static void debug(final String TAG, final Object msg, final Throwable tr) {
        // msg must not be null, because toString runs before the enabled check; tr may be null.
        log(TAG, msg.toString(), tr, 'd');
    }


    /**
     * 根据tag, msg和等级，输出日志
     *
     * @param tag tag
     * @param msg msg
     * @param level level
     */
    private static synchronized void writeToFile(String level, String tag, String msg) {
        // Synchronized so that concurrent calls do not interleave lines in one file or use the
        // shared formatters at the same time.
        Date now = new Date();
        String date = dayFormat.format(now);
        String time = timeFormat.format(now);
        String fullMsg = time + ":" + level + ":" +tag + ":" + msg;
        File dir = new File(logDir);
        //文件夹不存在则重新创建
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name is logPrefix followed by yyyy-MM-dd, so each calendar day starts a new
        // file and earlier files stay.
        File file = new File(logDir, logPrefix + date);
        try {
            FileWriter filerWriter = new FileWriter(file, true);//后面这个参数代表是不是要接上文件中原来的数据，不进行覆盖
            BufferedWriter bufWriter = new BufferedWriter(filerWriter);
            bufWriter.write(fullMsg);
            bufWriter.newLine();
            bufWriter.close();
            filerWriter.close();
        } catch (IOException e) {
            // Write failures are only printed; the caller carries on normally.
            e.printStackTrace();
        }
    }


    /**
     * 输出日志
     * @param tag
     * @param msg
     * @param tr
     * @param level
     */
    private static void log(final String tag, final String msg, final Throwable tr, final char level) {
        if (debugEnabled) {
            // Each branch needs logLevel to equal the message level or to be 'v', and info is also
            // let through by 'd'. Anything unmatched falls to Log.v, so an 'e' message under
            // logLevel 'd' is still printed, as verbose.
            if ('e' == level && ('e' == logLevel || 'v' == logLevel)) {
                Log.e(tag, BookLogger.prefixWithCaller(msg), tr);

            } else if ('w' == level && ('w' == logLevel || 'v' == logLevel)) {
                Log.w(tag, BookLogger.prefixWithCaller(msg), tr);

            } else if ('d' == level && ('d' == logLevel || 'v' == logLevel)) {
                Log.d(tag, BookLogger.prefixWithCaller(msg), tr);

            } else if ('i' == level && ('d' == logLevel || 'v' == logLevel)) {
                Log.i(tag, BookLogger.prefixWithCaller(msg), tr);

            } else {
                Log.v(tag, BookLogger.prefixWithCaller(msg), tr);

            }
            if (fileLogEnabled) {
                // The file gets the message without the caller prefix, followed by the stack trace
                // on a new line when tr is present.
                BookLogger.writeToFile(level + "", tag, msg + (tr == null ? "" : "\n" + Log.getStackTraceString(tr)));
            }
        }
    }

    /**
     * 自定义信息消息.
     *
     * @param msg
     *            自定义信息消息.
     */
    public static void info(final Object msg) {

        BookLogger.info(tag, msg);
    }

    /**
     * 指定Tag信息消息.
     *
     * @param TAG
     *            指定标签.
     * @param msg
     *            自定义信息消息.
     */
    public static void info(final String TAG, final Object msg) {
        BookLogger.info(TAG, msg, null);
    }

    /**
     * 指定Tag信息消息.
     *
     * @param TAG
     *            指定标签.
     * @param msg
     *            自定义信息消息.
     * @param tr
     *            异常.
     */
    public static void info(final String TAG, final Object msg, final Throwable tr) {
        log(TAG, msg.toString(), tr, 'i');
    }

}
