package cn.garlavik.aq.clock.utils

import android.view.View

class ClickWithAnimStart(
        private val after: Boolean,
        private val block: (View) -> Unit,
        private val view: View
) : () -> Unit {

    override fun invoke() {
        if (!after) {
            block.invoke(view)
        }
    }
}
