/*
 * Reads one extra from the activity's launch intent each call, yielding null when absent.
 */
package cn.garlavik.aq.clock.utils.intent

import android.app.Activity

internal class ActivityIntentExtra(private val activity: Activity, private val key: String) : () -> Any? {

    override fun invoke(): Any? {
        return activity.intent?.extras?.get(key)
    }
}
