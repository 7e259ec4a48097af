package cn.garlavik.aq.clock.utils

import android.app.Activity

/**
 * 界面未结束也未销毁时为 true
 */
fun Activity.isValid(): Boolean = !isFinishing && !isDestroyed
