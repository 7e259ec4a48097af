// Stand-in for material's Snackbar (not served here): a text bar added at the bottom of the window's content and removed after its duration.
package com.google.android.material.snackbar

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

class Snackbar private constructor(private val parent: ViewGroup, private val text: CharSequence, private val duration: Int) {

    fun show() {
        val bar = TextView(parent.context)
        bar.text = text
        bar.setTextColor(Color.WHITE)
        bar.setBackgroundColor(0xFF323232.toInt())
        bar.setPadding(48, 36, 48, 36)
        parent.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        // Other durations count as milliseconds; Material's LENGTH_LONG (0) would remove the bar
        // at once.
        bar.postDelayed({ parent.removeView(bar) }, if (duration == LENGTH_SHORT) 1500L else duration.toLong())
    }

    companion object {
        const val LENGTH_SHORT = -1

        /** Shows in the window's content frame above [view], or in [view]'s topmost parent. */
        @JvmStatic
        fun make(view: View, text: CharSequence, duration: Int): Snackbar {
            var parent: View = view
            while (parent.id != android.R.id.content && parent.parent is ViewGroup) parent = parent.parent as ViewGroup
            return Snackbar(parent as ViewGroup, text, duration)
        }
    }
}
