/*
 * Marks the SelectableLinkSpan under the finger as pressed on touch down, so it draws its tint,
 * and lets LinkMovementMethod handle every event; on up or cancel the mark is cleared. pressedSpan
 * holds that span from down until the gesture ends.
 */
package cn.garlavik.aq.clock.utils.span

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * 点击链接文字时显示按下状态，抬起时由 LinkMovementMethod 执行点击
 */
class SpanTouchMovementMethod : LinkMovementMethod() {

    private var pressedSpan: SelectableLinkSpan? = null

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Turns the touch into layout coordinates: with x 50, padding 10 and no scroll, the
            // layout sees x 40.
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
            // Stays null when the touch is not on a link, and then nothing is marked.
            pressedSpan = buffer.getSpans(offset, offset, SelectableLinkSpan::class.java).firstOrNull()
            pressedSpan?.isPressed = true
            widget.invalidate()
        }
        val handled = super.onTouchEvent(widget, buffer, event)
        // Clearing comes after the super call, so the span is still marked while
        // LinkMovementMethod handles the up and runs the click.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            pressedSpan?.isPressed = false
            pressedSpan = null
            widget.invalidate()
        }
        return handled
    }
}
