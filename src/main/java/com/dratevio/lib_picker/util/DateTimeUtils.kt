/*
 * Reads today's year, month and day, each from its own new Calendar instance.
 */
package com.dratevio.lib_picker.util

import java.util.Calendar

object DateTimeUtils {

    fun currentYear(): Int {
        return Calendar.getInstance().get(Calendar.YEAR)
    }

    fun currentMonth(): Int { // 返回 1-12
        // Calendar.MONTH counts from 0.
        return Calendar.getInstance().get(Calendar.MONTH) + 1
    }

    fun currentDay(): Int {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    }
}
