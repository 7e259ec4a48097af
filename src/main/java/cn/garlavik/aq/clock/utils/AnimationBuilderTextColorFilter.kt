package cn.garlavik.aq.clock.utils

import android.view.View
import android.widget.TextView

val AnimationBuilderTextColorFilter: (View) -> Boolean = {
    it is TextView
}
