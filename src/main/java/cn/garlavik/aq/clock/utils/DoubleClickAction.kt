package cn.garlavik.aq.clock.utils

import android.view.View

class DoubleClickAction(
        private val onDoubleClick: (View) -> Unit
) : (View, Int) -> Unit {

    override fun invoke(view: View, clickCount: Int) {
        if (clickCount >= 2) {
            onDoubleClick.invoke(view)
        }
    }
}
