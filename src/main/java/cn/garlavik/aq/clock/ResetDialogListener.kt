/*
 * Routes a dialog button press to target, choosing the action by kind; which is ignored.
 */
package cn.garlavik.aq.clock

import android.content.DialogInterface
import android.webkit.SslErrorHandler
import cn.garlavik.aq.clock.utils.TimePickerDialog

/**
 * 对话框按钮（kind 0: SSL 错误时继续加载；kind 3: 取消时间选择）
 */
class ResetDialogListener(
    val kind: Int,
    val target: Any
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Any other kind does nothing, and a target of the wrong type for its kind throws
        // ClassCastException.
        when (kind) {
            0 -> (target as SslErrorHandler).proceed()
            3 -> (target as TimePickerDialog).onCancelOption()
        }
    }
}
