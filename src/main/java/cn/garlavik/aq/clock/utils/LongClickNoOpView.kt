package cn.garlavik.aq.clock.utils

import android.view.View

val LongClickNoOpView: (View) -> Unit = {
    // do nothing
}
