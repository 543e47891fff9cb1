package com.solnevik.imageeditor.core.utils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * log工具
 *
 */

public class LogUtil {


    /**
     * Must run once before logging. Each call adds another adapter, so repeated calls print every
     * message more than once.
     */
    public static void initLogger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // Whether to show thread info or not
                .methodCount(3)         // How many method line to show
                .tag("TAG")   // Global tag for every log
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
        });
    }

    /**
     * 打印debug日志
     *
     * @param msg
     */
    public static void d(String msg) {
        Logger.d(msg);
    }

    /**
     * 打印info日志
     *
     * @param msg
     */
    public static void i(String msg) {
        Logger.i(msg);
    }

    /**
     * 打印warn日志
     *
     * @param msg
     */
    public static void w(String msg, Throwable throwable) {
        // The throwable is reduced to its toString, so no stack trace is logged. A null throwable
        // prints "null".
        Logger.w(msg + "：" + (throwable != null ? throwable.toString() : "null"));
    }

    /**
     * 打印error日志
     *
     * @param msg
     */
    public static void e(String msg,final Throwable throwable) {
        // Unlike w, this passes the throwable object itself to the logger rather than its text.
        Logger.e(throwable,msg);
    }

    public static void json(String json) {
        Logger.json(json);
    }

}
