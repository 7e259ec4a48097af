/*
 * Reads one value from the fragment's arguments on each call, substituting the default whenever
 * that lookup yields null.
 */
package cn.garlavik.aq.clock.utils.intent

import androidx.fragment.app.Fragment

internal class FragmentIntentExtraOrDefault(private val fragment: Fragment, private val key: String, private val defaultValue: Any?) : () -> Any? {

    override fun invoke(): Any? {
        return fragment.arguments?.get(key) ?: defaultValue
    }
}
