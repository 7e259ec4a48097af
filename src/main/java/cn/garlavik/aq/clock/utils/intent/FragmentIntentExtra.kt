/*
 * Reads one value from the fragment's arguments bundle each call, yielding null if absent.
 */
package cn.garlavik.aq.clock.utils.intent

import androidx.fragment.app.Fragment

internal class FragmentIntentExtra(private val fragment: Fragment, private val key: String) : () -> Any? {

    override fun invoke(): Any? {
        return fragment.arguments?.get(key)
    }
}
