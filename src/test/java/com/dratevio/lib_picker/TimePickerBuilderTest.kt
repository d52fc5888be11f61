/*
 * Drives the dialog that TimePickerBuilder builds under Robolectric. Wheels are turned by
 * synthetic touch drags, and the tests read back what the clickOk and selectedYear callbacks
 * receive. The tests cover which wheels the type model shows, the title, ok versus cancel, cutting
 * the day back to the month's length, the start year when today lies outside the year frame, and
 * hiding instead of dismissing.
 */
package com.dratevio.lib_picker

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.dratevio.lib_picker.util.DateTimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TimePickerBuilderTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own freshly set-up
     * activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Drags [view] up by [rows] rows (down when negative), as a finger turning the wheel. */
    private fun drag(view: View, rows: Int = 1) {
        // Treats the wheel's height as five rows with the middle one at row two. For example, a
        // 500-pixel wheel gives 100-pixel rows, and the finger goes down at y = 200.
        val row = view.height / 5f
        val time = SystemClock.uptimeMillis()
        // Down, move and up share one timestamp and x = 10. With rows = 1 the finger goes from 2
        // rows down to 1 row down. With rows = -12 it ends 14 rows down, below the view.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 2 * row, MotionEvent.ACTION_MOVE to (2 - rows) * row, MotionEvent.ACTION_UP to (2 - rows) * row)) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 10f, y, 0))
        }
    }

    @Test
    fun datePickerShowsChosenFieldsAndHandsBackSelection() {
        var times: List<Int>? = null
        var turnedYear = 0
        // The six flags line up with the year, month, day, hour, minute and second wheels, as the
        // visibility check below shows.
        val dialog = TimePickerBuilder(activity).setTitle("选择日期")
            .setTypeModel(listOf(true, true, true, false, false, false)).setYearFrame(2000 to 2100)
            .isHideDialog(false).selectedYear { turnedYear = it }.clickOk { times = it }.build()
        dialog.show()
        // Runs the queued main-looper work, so the dialog is laid out and its wheels have a height
        // for drag to divide.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("选择日期", dialog.requireViewById<TextView>(R.id.tvTitle).text.toString())
        val shown = listOf(R.id.wheelYear, R.id.wheelMonth, R.id.wheelDay, R.id.wheelHour, R.id.wheelMinute, R.id.wheelSecond)
            .map { dialog.requireViewById<View>(it).visibility == View.VISIBLE }
        assertEquals(listOf(true, true, true, false, false, false), shown)

        drag(dialog.requireViewById(R.id.wheelYear))
        // One row up from the starting year gives next year, so the year wheel must start on the
        // current year, which lies inside 2000..2100.
        assertEquals(DateTimeUtils.currentYear() + 1, turnedYear)
        dialog.requireViewById<View>(R.id.tvOk).performClick()
        // Only the three shown fields come back. Month and day were not turned, so they stay
        // today's.
        assertEquals(listOf(DateTimeUtils.currentYear() + 1, DateTimeUtils.currentMonth(), DateTimeUtils.currentDay()), times)
        assertFalse(dialog.isShowing)

        // Cleared so that the later check sees only what the second dialog does.
        times = null
        val again = TimePickerBuilder(activity).build()
        again.show()
        // a picker built without a title has its own, not the first one's
        assertEquals("选择时间", again.requireViewById<TextView>(R.id.tvTitle).text.toString())
        again.requireViewById<View>(R.id.tvCancel).performClick()
        // Cancel closes the dialog without handing any times back.
        assertNull(times)
        assertFalse(again.isShowing)
    }

    @Test
    fun aDayPastTheChosenMonthsEndBecomesItsLastDay() {
        var times: List<Int>? = null
        val dialog = TimePickerBuilder(activity).setTypeModel(listOf(true, true, true, false, false, false))
            .setYearFrame(2001 to 2001).clickOk { times = it }.build()
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        // Turning 31 rows up runs the day wheel to its end: the current month's last day, which is
        // at least 28.
        drag(dialog.requireViewById(R.id.wheelDay), 31)
        // Twelve rows down from any month lands on January.
        drag(dialog.requireViewById(R.id.wheelMonth), -12)
        // One row up selects February. 2001 is not a leap year, so the expected day is 28.
        drag(dialog.requireViewById(R.id.wheelMonth))
        dialog.requireViewById<View>(R.id.tvOk).performClick()
        assertEquals(listOf(2001, 2, 28), times)
    }

    @Test
    fun yearOutsideFrameStartsAtMiddleAndHiddenFieldsAreDropped() {
        var times: List<Int>? = null
        val dialog = TimePickerBuilder(activity).setTypeModel(listOf(true, false, false, true, false, true))
            .setYearFrame(1990 to 1995).isHideDialog(true).clickOk { times = it }.build()
        // The looper is not idled, because nothing is dragged and only the starting selection is
        // read.
        dialog.show()
        dialog.requireViewById<View>(R.id.tvOk).performClick()

        // 1992 is (1990 + 1995) / 2 in integer division. The three values are the shown year, hour
        // and second; month, day and minute are left out.
        assertEquals(listOf(1992, 0, 0), times)
        // hide() keeps the dialog for another show(), dismiss() would release it
        assertFalse(dialog.isShowing)
        // Robolectric's shadow records whether dismiss was called, so hidden and dismissed can be
        // told apart.
        assertFalse(shadowOf(dialog).hasBeenDismissed())
    }
}
