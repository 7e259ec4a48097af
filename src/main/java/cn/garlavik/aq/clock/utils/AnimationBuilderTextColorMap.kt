package cn.garlavik.aq.clock.utils

import android.view.View
import android.widget.TextView

val AnimationBuilderTextColorMap: (View) -> TextView = {
    it as TextView
}
