package cn.garlavik.aq.clock.utils.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * 可点击的链接文字，按下时带背景色
 */
class SelectableLinkSpan(
    private val highlightColor: Int,
    private val onClick: Callback
) : ClickableSpan() {

    /** 由 SpanTouchMovementMethod 在按下和抬起时设置 */
    var isPressed = false

    override fun onClick(widget: View) {
        onClick.run()
    }

    /**
     * Applied each time the text is drawn, so a change to isPressed shows only after the widget is
     * invalidated.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = highlightColor
        // There is no underline, so the colour alone marks the link.
        ds.isUnderlineText = false
        // Pressed links get a light tint (about 20% alpha) of their colour behind them.
        ds.bgColor = if (isPressed) highlightColor and 0x00FFFFFF or 0x33000000 else 0
    }
}
