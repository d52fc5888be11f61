/*
 * Builds a dialog where the user picks any mix of year, month, day, hour, minute and second on
 * wheels, with a styled title and OK and cancel buttons. The setters only fill three option
 * objects. build() then creates a fresh CustomDialogBuilder and registers BaseBindingCreator so
 * that LibPickerBaseBinding is inflated. Its bind callback reads those options to hide, seed and
 * wire each wheel and to style both buttons. Wheel listeners write each choice into a per-dialog
 * list of six slots, where -1 means unset. The OK click clamps the day, drops the unset slots and
 * passes the rest to the clickOk callback before hiding or dismissing the dialog.
 */
package com.dratevio.lib_picker

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import com.allen.library.helper.ShapeGradientAngle
import com.dratevio.lib_picker.databinding.LibPickerBaseBinding
import com.dratevio.lib_picker.util.DateTimeUtils
import com.lansadex.lib_dialog.dialog.DialogBuilder
import com.lansadex.lib_dialog.dialog.builder.custom.CustomDialogBuilder
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener
import com.github.gzuliyujiang.wheelview.widget.WheelView
import java.util.Calendar

/**
 * Fluent builder for a date/time picker dialog. Every setter writes into this builder's option
 * objects and returns this, so calls can be chained before build().
 */
class TimePickerBuilder(val context: Context) {

    /**
     * Each builder has its own options, so settings and callbacks of one picker never reach
     * another.
     */
    private val pickerOption = PickerOption()

    /**
     * Starts from BtnOption() defaults and is written by the setOkBtn* methods and clickOk. Only
     * okOption.click is ever invoked, so no callback runs on cancel.
     */
    private val okOption: BtnOption = BtnOption()
    /**
     * The cancel option is a copy, so cancel settings never leak into okOption. It starts from the
     * defaults that the shared btnOption holds.
     */
    private val cancelOption: BtnOption = BtnOption.btnOption.copy(text = "取消")

    /**
     * Kept for its context and dialogWindowStyle, which each build() passes to a new
     * CustomDialogBuilder, and handed to BaseBindingCreator for the inflater's context.
     */
    private val dialogBuilder: DialogBuilder = DialogBuilder(context)

    // ****************** 标题配置
    fun setTitle(title: String): TimePickerBuilder {
        // Stored only; tvTitle receives it in build()'s bind callback.
        pickerOption.title = title
        return this
    }

    /**
     * Must be a string Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB"; anything else
     * throws IllegalArgumentException when the dialog binds.
     */
    fun setTitleColor(titleColor: String): TimePickerBuilder {
        pickerOption.titleColor = titleColor
        return this
    }

    /**
     * Passed to TextView.textSize, which reads the value as scaled pixels (sp).
     */
    fun setTitleSize(titleSize: Float): TimePickerBuilder {
        pickerOption.titleSize = titleSize
        return this
    }

    // ****************** 选择器配置
    fun setTypeModel(typeModel: List<Boolean>): TimePickerBuilder {
        // Indexes 0 to 5 stand for year, month, day, hour, minute and second, and false hides that
        // wheel and its label. An index the list does not reach is neither hidden nor seeded, so
        // its slot stays -1 and is left out of the OK result. Entries past index 5 match no
        // branch.
        pickerOption.typeModel = typeModel
        return this
    }

    /**
     * Both ends are inclusive in the bind-time check that picks the seeded year.
     */
    fun setYearFrame(yearFrame: Pair<Int, Int>): TimePickerBuilder {
        pickerOption.yearFrame = yearFrame
        return this
    }

    /**
     * Invoked with the wheel's item data cast to Int on each selection; when unset, the safe call
     * skips it.
     */
    fun selectedYear(selectedYear: ((year: Int) -> Unit)): TimePickerBuilder {
        pickerOption.selectedYear = selectedYear
        return this
    }

    fun selectedMonth(selectedMonth: ((month: Int) -> Unit)): TimePickerBuilder {
        pickerOption.selectedMonth = selectedMonth
        return this
    }

    fun selectedDay(selectedDay: ((day: Int) -> Unit)): TimePickerBuilder {
        pickerOption.selectedDay = selectedDay
        return this
    }

    /**
     * Receives the wheel position, which equals the hour because the hour wheel's data runs 0..23
     * from position 0.
     */
    fun selectedHour(selectedHour: ((hour: Int) -> Unit)): TimePickerBuilder {
        pickerOption.selectedHour = selectedHour
        return this
    }

    fun selectedMinute(selectedMinute: ((minute: Int) -> Unit)): TimePickerBuilder {
        pickerOption.selectedMinute = selectedMinute
        return this
    }

    fun selectedSecond(selectedSecond: ((second: Int) -> Unit)): TimePickerBuilder {
        pickerOption.selectedSecond = selectedSecond
        return this
    }

    /**
     * true calls Dialog.hide(), which keeps the dialog instance so it can be shown again; false
     * calls dismiss(). OK and cancel both follow this flag.
     */
    fun isHideDialog(isHideDialog: Boolean): TimePickerBuilder {
        pickerOption.hideDialog = isHideDialog
        return this
    }

    // ****************** 按钮配置
    fun setOkBtnText(text: String): TimePickerBuilder {
        okOption.text = text
        return this
    }

    fun setOkBtnTextColor(textColor: String): TimePickerBuilder {
        okOption.textColor = textColor
        return this
    }

    /**
     * Applied to the OK button's shape unconditionally, unlike the gradient and stroke settings.
     */
    fun setOkBtnShapeCornersRadius(radius: Float): TimePickerBuilder {
        okOption.shapeCornersRadius = radius
        return this
    }

    fun setOkBtnShapeSolidColor(color: String): TimePickerBuilder {
        okOption.shapeSolidColor = color
        return this
    }

    /**
     * The gradient, with its end color and angle, is applied only when this string is not exactly
     * "#00000000". Leaving it at that value keeps the solid color alone.
     */
    fun setOkBtnShapeGradientStartColor(color: String): TimePickerBuilder {
        okOption.shapeGradientStartColor = color
        return this
    }

    fun setOkBtnShapeGradientEndColor(color: String): TimePickerBuilder {
        okOption.shapeGradientEndColor = color
        return this
    }

    fun setOkBtnShapeGradientAngle(angle: ShapeGradientAngle): TimePickerBuilder {
        okOption.shapeGradientAngle = angle
        return this
    }

    fun setOkBtnShapeStrokeColor(color: String): TimePickerBuilder {
        okOption.shapeStrokeColor = color
        return this
    }

    /**
     * Zero means no stroke: the stroke color and width are then both skipped at bind time, so a
     * stroke color set on its own has no effect.
     */
    fun setOkBtnShapeStrokeWidth(width: Int): TimePickerBuilder {
        okOption.shapeStrokeWidth = width
        return this
    }

    /**
     * The cancel setters mirror the OK ones but write into the separate cancelOption copy.
     */
    fun setCancelBtnText(text: String): TimePickerBuilder {
        cancelOption.text = text
        return this
    }

    fun setCancelBtnTextColor(textColor: String): TimePickerBuilder {
        cancelOption.textColor = textColor
        return this
    }

    fun setCancelBtnShapeCornersRadius(radius: Float): TimePickerBuilder {
        cancelOption.shapeCornersRadius = radius
        return this
    }

    fun setCancelBtnShapeSolidColor(color: String): TimePickerBuilder {
        cancelOption.shapeSolidColor = color
        return this
    }

    fun setCancelBtnShapeGradientStartColor(color: String): TimePickerBuilder {
        cancelOption.shapeGradientStartColor = color
        return this
    }

    fun setCancelBtnShapeGradientEndColor(color: String): TimePickerBuilder {
        cancelOption.shapeGradientEndColor = color
        return this
    }

    fun setCancelBtnShapeGradientAngle(angle: ShapeGradientAngle): TimePickerBuilder {
        cancelOption.shapeGradientAngle = angle
        return this
    }

    fun setCancelBtnShapeStrokeColor(color: String): TimePickerBuilder {
        cancelOption.shapeStrokeColor = color
        return this
    }

    fun setCancelBtnShapeStrokeWidth(width: Int): TimePickerBuilder {
        cancelOption.shapeStrokeWidth = width
        return this
    }

    // ****************** 确认键点击事件
    fun clickOk(ok: ((times: List<Int>) -> Unit)): TimePickerBuilder {
        // The list keeps the order year, month, day, hour, minute, second with unset slots
        // removed, so positions shift: with the year wheel hidden, the first entry is the month.
        okOption.click = ok
        return this
    }

    /**
     * Each call creates a new dialog, but all of them read this builder's option objects at bind time.
     */
    fun build(): Dialog {
        // Built from the stored DialogBuilder's context and window style rather than from
        // dialogBuilder itself.
        val builder = CustomDialogBuilder<LibPickerBaseBinding>(
            dialogBuilder.context,
            dialogBuilder.dialogWindowStyle
        )
        // Registers the creator that inflates LibPickerBaseBinding, the same type as the builder's
        // type argument, before the bind callback and createDialog() are chained on.
        builder.createBinding(BaseBindingCreator<LibPickerBaseBinding>(dialogBuilder))
        return builder
            .onBind2 { binding, dialog ->
                with(binding) {
                    // Created inside the bind callback, so each bound dialog has its own six
                    // slots. -1 marks a field with no value, and the OK click filters those out.
                    val times = MutableList(6) { -1 }
                    tvTitle.text = pickerOption.title
                    tvTitle.textSize = pickerOption.titleSize
                    // Throws IllegalArgumentException here if titleColor cannot be parsed.
                    tvTitle.setTextColor(Color.parseColor(pickerOption.titleColor))
                    // type
                    pickerOption.typeModel.forEachIndexed { index, type ->
                        when (index) {
                            0 -> {
                                // Hiding also hides the label next to the wheel and leaves
                                // times[0] at -1.
                                if (!type) {
                                    wheelYear.visibility = View.GONE
                                    tvYear.visibility = View.GONE
                                } else {
                                    wheelYear.run {
                                        // The frame is set before the selection, so the seeded
                                        // year is chosen within the new range.
                                        setYearFrame(
                                            pickerOption.yearFrame.first,
                                            pickerOption.yearFrame.second
                                        )
                                        // Seeds the current year when it falls inside the frame,
                                        // otherwise the integer midpoint: for a frame of 10 to 21
                                        // the seed is (10 + 21) / 2 = 15.
                                        setSelectedYear(
                                            if (DateTimeUtils.currentYear() in pickerOption.yearFrame.first..pickerOption.yearFrame.second) {
                                                DateTimeUtils.currentYear()
                                            } else {
                                                (pickerOption.yearFrame.first + pickerOption.yearFrame.second) / 2
                                            }
                                        )
                                        // Reads back the wheel's selectedYear rather than the
                                        // computed seed, so the slot holds what the wheel reports.
                                        times[0] = selectedYear
                                        // The year, month and day listeners store the item data
                                        // cast to Int. times[index] is the right slot because
                                        // typeModel positions and times slots line up one to one.
                                        setOnItemSelectedListener { picker, data, position ->
                                            pickerOption.selectedYear?.invoke(data as Int)
                                            times[index] = data as Int
                                        }
                                    }
                                }
                            }

                            1 -> {
                                if (!type) {
                                    wheelMonth.visibility = View.GONE
                                    tvMonth.visibility = View.GONE
                                } else {
                                    wheelMonth.run {
                                        // Month and day are seeded from today's date. times[1]
                                        // holds a month numbered from 1, which is why the OK
                                        // listener subtracts 1 before setting Calendar.MONTH.
                                        setSelectedMonth(DateTimeUtils.currentMonth())
                                        times[1] = DateTimeUtils.currentMonth()
                                        setOnItemSelectedListener { picker, data, position ->
                                            pickerOption.selectedMonth?.invoke(data as Int)
                                            times[index] = data as Int
                                        }
                                    }
                                }
                            }

                            2 -> {
                                if (!type) {
                                    wheelDay.visibility = View.GONE
                                    tvDay.visibility = View.GONE
                                } else {
                                    wheelDay.run {
                                        setSelectedDay(DateTimeUtils.currentDay())
                                        times[2] = DateTimeUtils.currentDay()
                                        setOnItemSelectedListener { picker, data, position ->
                                            pickerOption.selectedDay?.invoke(data as Int)
                                            times[index] = data as Int
                                        }
                                    }
                                }
                            }

                            3 -> {
                                if (!type) {
                                    wheelHour.visibility = View.GONE
                                    tvHour.visibility = View.GONE
                                } else {
                                    wheelHour.run {
                                        // The slot starts at 0, the first value of the data set on
                                        // the next line.
                                        times[3] = 0
                                        setData((0..23).toList())
                                        // These listeners store the position, which equals the
                                        // value because the data starts at 0. The other three
                                        // callbacks are required by OnWheelChangedListener and do
                                        // nothing.
                                        setOnWheelChangedListener(object :
                                            OnWheelChangedListener {
                                            override fun onWheelSelected(
                                                view: WheelView,
                                                position: Int
                                            ) {
                                                pickerOption.selectedHour?.invoke(position)
                                                times[index] = position
                                            }

                                            override fun onWheelScrolled(view: WheelView, offset: Int) {}

                                            override fun onWheelScrollStateChanged(view: WheelView, state: Int) {}

                                            override fun onWheelLoopFinished(view: WheelView) {}
                                        })
                                    }
                                }
                            }

                            4 -> {
                                if (!type) {
                                    wheelMinute.visibility = View.GONE
                                    tvMinute.visibility = View.GONE
                                } else {
                                    wheelMinute.run {
                                        times[4] = 0
                                        // Positions 0..59 map directly to minutes, so
                                        // onWheelSelected can report the position as the minute.
                                        setData((0..59).toList())
                                        setOnWheelChangedListener(object :
                                            OnWheelChangedListener {
                                            override fun onWheelSelected(
                                                view: WheelView,
                                                position: Int
                                            ) {
                                                pickerOption.selectedMinute?.invoke(position)
                                                times[index] = position
                                            }

                                            override fun onWheelScrolled(view: WheelView, offset: Int) {}

                                            override fun onWheelScrollStateChanged(view: WheelView, state: Int) {}

                                            override fun onWheelLoopFinished(view: WheelView) {}
                                        })
                                    }
                                }
                            }

                            5 -> {
                                if (!type) {
                                    wheelSecond.visibility = View.GONE
                                    tvSecond.visibility = View.GONE
                                } else {
                                    wheelSecond.run {
                                        times[5] = 0
                                        // As for minutes, the position is the second because the
                                        // data runs 0..59 from position 0.
                                        setData((0..59).toList())
                                        setOnWheelChangedListener(object :
                                            OnWheelChangedListener {
                                            override fun onWheelSelected(
                                                view: WheelView,
                                                position: Int
                                            ) {
                                                pickerOption.selectedSecond?.invoke(position)
                                                times[index] = position
                                            }

                                            override fun onWheelScrolled(view: WheelView, offset: Int) {}

                                            override fun onWheelScrollStateChanged(view: WheelView, state: Int) {}

                                            override fun onWheelLoopFinished(view: WheelView) {}
                                        })
                                    }
                                }
                            }
                        }
                    }
                    // btn
                    tvOk.run {
                        text = okOption.text
                        setTextColor(Color.parseColor(okOption.textColor))
                        // shapeBuilder is nullable; when it is null, every shape call on this
                        // button is skipped and only the text and text color are applied.
                        shapeBuilder?.setShapeCornersRadius(okOption.shapeCornersRadius)
                        shapeBuilder?.setShapeSolidColor(
                            Color.parseColor(
                                okOption.shapeSolidColor
                            )
                        )
                        if (okOption.shapeGradientStartColor != "#00000000") {
                            shapeBuilder?.setShapeGradientStartColor(
                                Color.parseColor(
                                    okOption.shapeGradientStartColor
                                )
                            )
                            shapeBuilder?.setShapeGradientEndColor(
                                Color.parseColor(
                                    okOption.shapeGradientEndColor
                                )
                            )
                            shapeBuilder?.setShapeGradientAngle(okOption.shapeGradientAngle)
                        }
                        // The stroke color and width are applied together, and only for a non-zero
                        // width.
                        if (okOption.shapeStrokeWidth != 0) {
                            shapeBuilder?.setShapeStrokeColor(
                                Color.parseColor(
                                    okOption.shapeStrokeColor
                                )
                            )
                            shapeBuilder?.setShapeStrokeWidth(okOption.shapeStrokeWidth)
                        }
                        // Runs last, after every setting has been made on shapeBuilder, handing
                        // the configured shape to this button.
                        shapeBuilder?.into(this)
                    }

                    // The same styling steps as for OK, read from cancelOption.
                    tvCancel.run {
                        text = cancelOption.text
                        setTextColor(Color.parseColor(cancelOption.textColor))
                        shapeBuilder?.setShapeCornersRadius(cancelOption.shapeCornersRadius)
                        shapeBuilder?.setShapeSolidColor(
                            Color.parseColor(
                                cancelOption.shapeSolidColor
                            )
                        )
                        if (cancelOption.shapeGradientStartColor != "#00000000") {
                            shapeBuilder?.setShapeGradientStartColor(
                                Color.parseColor(
                                    cancelOption.shapeGradientStartColor
                                )
                            )
                            shapeBuilder?.setShapeGradientEndColor(
                                Color.parseColor(
                                    cancelOption.shapeGradientEndColor
                                )
                            )
                            shapeBuilder?.setShapeGradientAngle(cancelOption.shapeGradientAngle)
                        }
                        if (cancelOption.shapeStrokeWidth != 0) {
                            shapeBuilder?.setShapeStrokeColor(
                                Color.parseColor(
                                    cancelOption.shapeStrokeColor
                                )
                            )
                            shapeBuilder?.setShapeStrokeWidth(cancelOption.shapeStrokeWidth)
                        }
                        shapeBuilder?.into(this)
                    }

                    tvOk.setOnClickListener {
                        // The day wheel is not tied to the month, so a day past the chosen month's
                        // end (the 31st seeded into a 30-day month) becomes its last day.
                        if (times[2] != -1) {
                            // clear() resets every field, with DAY_OF_MONTH going back to 1,
                            // before the year and month are set. Without it, today's day would
                            // remain. On the 31st, setting a 30-day month would let the lenient
                            // Calendar roll into the next month and report that month's maximum.
                            val month = Calendar.getInstance().apply {
                                // An unset year or month falls back to the current one, so with
                                // the month wheel hidden the day is clamped against the current
                                // month.
                                clear()
                                set(Calendar.YEAR, if (times[0] != -1) times[0] else DateTimeUtils.currentYear())
                                set(Calendar.MONTH, (if (times[1] != -1) times[1] else DateTimeUtils.currentMonth()) - 1)
                            }
                            // Example: month 2 of a common year gives a maximum of 28, so a stored
                            // 30 becomes 28 while a stored 15 stays 15.
                            times[2] = minOf(times[2], month.getActualMaximum(Calendar.DAY_OF_MONTH))
                        }
                        // Because the -1 slots are removed, the list size equals the number of
                        // fields that hold a value.
                        okOption.click?.invoke(times.filter { it != -1 })
                        if (pickerOption.hideDialog) dialog.hide() else dialog.dismiss()
                    }

                    // Cancel invokes no callback; it only closes the dialog the same way OK does.
                    tvCancel.setOnClickListener {
                        if (pickerOption.hideDialog) dialog.hide() else dialog.dismiss()
                    }
                }
            }.createDialog()
    }
}
