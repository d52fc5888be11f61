package com.dratevio.lib_picker

/**
 * Settings of the picker dialog that TimePickerBuilder writes and reads.
 */
class PickerOption {
    var title: String = "选择时间"
    var titleColor: String = "#333333"
    var titleSize: Float = 16f

    // index 0-5: year, month, day, hour, minute, second
    var typeModel: List<Boolean> = listOf(true, true, true, true, true, true)
    /**
     * Year bounds as a Pair, lower first: 1900 to 2100 unless set.
     */
    var yearFrame: Pair<Int, Int> = 1900 to 2100

    /**
     * Each callback is null until set, so readers must allow for none.
     */
    var selectedYear: ((Int) -> Unit)? = null
    var selectedMonth: ((Int) -> Unit)? = null
    var selectedDay: ((Int) -> Unit)? = null
    var selectedHour: ((Int) -> Unit)? = null
    var selectedMinute: ((Int) -> Unit)? = null
    var selectedSecond: ((Int) -> Unit)? = null

    var hideDialog: Boolean = false
}
