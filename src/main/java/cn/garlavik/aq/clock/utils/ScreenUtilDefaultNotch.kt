/*
 * Returns the top safe inset of a display cutout, or 0 below API level 28, for contexts that are
 * not an Activity, or when the decor view has no insets or cutout yet, for example before it is
 * attached.
 */
package cn.garlavik.aq.clock.utils

import android.app.Activity
import android.content.Context
import android.os.Build

/**
 * 默认刘海高度（显示切口的顶部安全距离，无切口时为 0）
 */
fun Context.getDefaultNotch() = ScreenUtilDefaultNotch(this).invoke()

private class ScreenUtilDefaultNotch(private val context: Context) : () -> Int {
    override fun invoke(): Int {
        var notch = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (context is Activity) {
                val bounds = context.window.decorView.rootWindowInsets?.displayCutout?.boundingRects
                if (bounds != null) {
                    notch = context.window.decorView?.rootWindowInsets?.displayCutout?.safeInsetTop ?: 0
                }
            }
        }
        return notch
    }
}
