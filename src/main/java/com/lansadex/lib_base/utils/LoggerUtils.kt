/*
 * Logs debug and error messages under one tag; a Throwable is logged with its stack trace.
 */
package com.lansadex.lib_base.utils

import android.util.Log

object LoggerUtils {
    private const val TAG = "LoggerUtils"

    fun d(msg: Any?) {
        Log.d(TAG, msg.toString())
    }

    fun e(msg: Any?) {
        if (msg is Throwable) Log.e(TAG, msg.message, msg) else Log.e(TAG, msg.toString())
    }
}
