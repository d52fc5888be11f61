package com.lansadex.lib_base.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Builds a new SimpleDateFormat per call because that class isn't thread-safe, so callers may use
 * any thread.
 */
object DateTimeUtils {

    /**
     * Formats epoch milliseconds [time] with [pattern] in the device's time zone.
     */
    fun toDateTime(time: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
}
