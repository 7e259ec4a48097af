package cn.garlavik.app.clock.fragments.clock

import androidx.lifecycle.Observer

/**
 * Observer that forwards every value to [callback], whatever its kind.
 */
class ClockFragmentObserverAlt(private val kind: Int, private val callback: (Any?) -> Unit) : Observer<Any?> {
    /**
     * The kind value is never read, so every value goes to callback unchanged, including null.
     */
    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }
}
