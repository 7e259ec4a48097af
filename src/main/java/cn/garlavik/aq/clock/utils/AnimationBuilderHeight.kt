package cn.garlavik.aq.clock.utils

import android.view.View

val AnimationBuilderHeight = { view: View, value: Float ->
    view.layoutParams.height = value.toInt()
    view.requestLayout()
}
