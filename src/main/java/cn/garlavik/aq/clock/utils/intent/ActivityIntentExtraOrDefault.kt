/*
 * Reads one extra from the activity's intent on each call, returning the default whenever the
 * intent, extras or value is missing.
 */
package cn.garlavik.aq.clock.utils.intent

import android.app.Activity

internal class ActivityIntentExtraOrDefault(private val activity: Activity, private val key: String, private val defaultValue: Any?) : () -> Any? {

    override fun invoke(): Any? {
        return activity.intent?.extras?.get(key) ?: defaultValue
    }
}
