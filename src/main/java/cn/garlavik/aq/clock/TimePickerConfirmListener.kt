package cn.garlavik.aq.clock

import android.content.DialogInterface
import cn.garlavik.aq.clock.utils.TimePickerDialog

/**
 * 时间选择对话框的确认按钮（kind 2: TimePickerDialog）
 */
class TimePickerConfirmListener(
    val kind: Int,
    val dialog: TimePickerDialog
) : DialogInterface.OnClickListener {
    /**
     * The pickers are read at click time, so the values passed on are the ones shown.
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        // The picked hours, minutes and seconds go to the dialog's callback.
        dialog.onTimeSetOption(dialog.hourPicker.value, dialog.minPicker.value, dialog.secPicker.value)
    }
}
