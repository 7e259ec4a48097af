/*
 * Presents a dialog fragment with hour, minute and second number pickers inside a Material alert
 * dialog. Callers set the public options, and optionally call setTimeMillis, before the fragment
 * builds its dialog, because onCreateDialog reads these values once to set up the pickers. The
 * picker fields exist only after that. The confirm and cancel buttons each pass this fragment to a
 * separate listener object.
 */
package cn.garlavik.aq.clock.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import cn.garlavik.aq.clock.R
import cn.garlavik.aq.clock.ResetDialogListener
import cn.garlavik.aq.clock.TimePickerConfirmListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class TimePickerDialog : DialogFragment() {

    /**
     * These lateinit views are assigned only in onCreateDialog; reading them earlier throws.
     */
    lateinit var timePickerLayout: View

    lateinit var hourPicker: NumberPicker

    /**
     * Upper bound of the hour column; change it before the dialog is created.
     */
    var maxHour = 23

    private val maxMinute = 59

    private val maxSecond = 59

    private var hour: Int = 0
    private var minute: Int = 0
    private var second: Int = 0

    lateinit var minPicker: NumberPicker

    lateinit var secPicker: NumberPicker

    var title: String? = null

    /**
     * 布尔值用于控制是否显示小时, 默认: true
     */
    var showHours: Boolean = true

    /**
     * 注意: 回调函数不能为空
     */
    var onTimeSetOption: (hourOfDay: Int, minute: Int, second: Int) -> Unit = { _, _, _ -> }

    /**
     * 设置确认按钮的文本
     */
    var okText: String = "Ok"

    /**
     * 取消对话框侦听器
     */
    val onCancelOption: () -> Unit = {}

    /**
     * 从毫秒中获取时间
     * 不足一秒的部分舍去
     *
     * @param timeMillis (long) 要显示的时间（以毫秒为单位）
     */
    fun setTimeMillis(timeMillis: Long) {
        // Hours are not wrapped at 24: 3,723,500 ms gives 1 hour with 123,500 ms left, then 2
        // minutes and 3 seconds, and the last 500 ms are dropped.
        hour = (timeMillis / 3600000L).toInt()
        val remains = timeMillis % 3600000L
        minute = (remains / 60000L).toInt()
        second = (remains % 60000L / 1000L).toInt()
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity: Activity? = activity
        if (activity != null) {
            timePickerLayout = requireActivity().layoutInflater.inflate(R.layout.time_picker_content, null)
            hourPicker = timePickerLayout.findViewById(R.id.hours)
            minPicker = timePickerLayout.findViewById(R.id.minutes)
            secPicker = timePickerLayout.findViewById(R.id.seconds)

            // 数值设置
            hourPicker.maxValue = maxHour
            minPicker.maxValue = maxMinute
            secPicker.maxValue = maxSecond

            hourPicker.minValue = 0
            minPicker.minValue = 0
            secPicker.minValue = 0

            // Values are assigned after the ranges so each one falls inside its picker's bounds.
            hourPicker.value = hour
            minPicker.value = minute
            secPicker.value = second

            // 不显示小时时隐藏小时列
            if (!showHours) {
                // Only the column is hidden; the hour picker still holds the preset hour.
                timePickerLayout.findViewById<LinearLayout>(R.id.hours_container).visibility =
                    View.GONE
            }

            // 警报对话框及其按钮
            val alertDialogBuilder = MaterialAlertDialogBuilder(activity)
            // 将自定义对话框布局添加到弹出对话框和按钮
            alertDialogBuilder.setView(timePickerLayout)
            alertDialogBuilder.setTitle(title)
            alertDialogBuilder.setPositiveButton(okText, TimePickerConfirmListener(2, this))
            alertDialogBuilder.setNegativeButton(getString(R.string.dialog_cancel), ResetDialogListener(3, this))
            return alertDialogBuilder.create()
        }
        // Reached only when the fragment has no attached activity.
        throw IllegalStateException("Activity cannot be null")
    }

    companion object {

        const val defaultFlag = 0
    }
}
