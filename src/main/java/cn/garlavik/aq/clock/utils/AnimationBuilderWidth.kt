package cn.garlavik.aq.clock.utils

import android.view.View

val AnimationBuilderWidth = { view: View, value: Float ->
    view.layoutParams.width = value.toInt()
    view.requestLayout()
}
