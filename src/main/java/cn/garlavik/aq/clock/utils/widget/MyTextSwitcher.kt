/*
 * Shows one line of text at a time with a fade, cycling through dataList. The factory makes the
 * two single-line TextViews that switchTo alternates between. run moves currentPosition on, swaps
 * the text and posts itself again every SWITCH_INTERVAL ms until stopAutoSwitch or detaching
 * removes it.
 */
package cn.garlavik.aq.clock.utils.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher

/**
 * 文字轮播：显示 dataList 中的文字，自动切换时每隔 SWITCH_INTERVAL 毫秒换下一条。
 */
class MyTextSwitcher @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextSwitcher(context, attrs), ViewSwitcher.ViewFactory, Runnable {

    companion object {
        const val SWITCH_INTERVAL = 3000L
    }

    /** 轮播的文字 */
    var dataList: List<String> = listOf()

    private var currentPosition = 0

    init {
        setFactory(this)
        setInAnimation(context, android.R.anim.fade_in)
        setOutAnimation(context, android.R.anim.fade_out)
    }

    override fun makeView(): View = TextView(context).apply {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER_VERTICAL
    }

    /** 显示一条文字；它在 dataList 中的位置成为当前位置 */
    fun showText(text: String) {
        // Text that is not in dataList gives index -1, which becomes 0, so the next automatic
        // switch shows index 1 (index 0 when the list has one item).
        currentPosition = dataList.indexOf(text).coerceAtLeast(0)
        switchTo(text)
    }

    /** 文字放进未显示的那一个视图，再切换过去 */
    private fun switchTo(text: String) {
        (getChildAt(1 - displayedChild) as TextView).text = text
        showNext()
    }

    fun startAutoSwitch() {
        // Removing first keeps at most one pending run, so calling start twice does not halve the
        // interval.
        removeCallbacks(this)
        postDelayed(this, SWITCH_INTERVAL)
    }

    fun stopAutoSwitch() {
        removeCallbacks(this)
    }

    fun getCurrentPosition(): Int = currentPosition

    /** 切换到下一条，并排定再下一次 */
    override fun run() {
        // With an empty list nothing is posted again, so auto-switching stops until
        // startAutoSwitch is called.
        if (dataList.isEmpty()) return
        // Wraps around: with 3 items, position 2 is followed by 0.
        currentPosition = (currentPosition + 1) % dataList.size
        switchTo(dataList[currentPosition])
        postDelayed(this, SWITCH_INTERVAL)
    }

    override fun onDetachedFromWindow() {
        // Stops the posted run before the view leaves the window.
        stopAutoSwitch()
        super.onDetachedFromWindow()
    }
}
