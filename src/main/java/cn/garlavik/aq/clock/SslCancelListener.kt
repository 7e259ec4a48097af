/*
 * Dialog button listener that always cancels its SslErrorHandler; kind and the pressed button do
 * not change what it does.
 */
package cn.garlavik.aq.clock

import android.content.DialogInterface
import android.webkit.SslErrorHandler

/**
 * SSL 错误对话框的取消按钮（kind 0: WebViewActivity）
 */
class SslCancelListener(
    val kind: Int,
    val handler: SslErrorHandler
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // 不继续加载该页面
        handler.cancel()
    }
}
