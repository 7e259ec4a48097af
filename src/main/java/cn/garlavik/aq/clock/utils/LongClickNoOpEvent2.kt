package cn.garlavik.aq.clock.utils

import android.view.MotionEvent
import android.view.View

// do nothing
val LongClickNoOpEvent2 = { _: View, _: MotionEvent ->
}
