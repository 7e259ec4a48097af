/*
 * Sets both players' increment from the picked minutes and seconds, then republishes the clock,
 * skipping a null clock.
 */
package cn.garlavik.aq.clock.fragments.time_control_fragment

internal class IncrementTimePickerCallback(private val timeControlFragment: TimeControlFragment) :
        (Int, Int, Int) -> Unit {
    override fun invoke(h: Int, m: Int, s: Int) {
        with(timeControlFragment.viewModel) {
            // The h argument is unused, so 0 h 0 m 5 s and 2 h 0 m 5 s both give 5_000 ms.
            val time = 60_000L * m + 1_000L * s
            clockLiveData.value?.let {
                it.increment1 = time
                it.increment2 = time
                clockLiveData.value = it
            }
        }
    }
}
