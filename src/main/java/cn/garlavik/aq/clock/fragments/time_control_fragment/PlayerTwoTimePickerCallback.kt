/*
 * Sets player two's main time, clears the same-times flag when it differs from player one's, and
 * republishes the clock.
 */
package cn.garlavik.aq.clock.fragments.time_control_fragment

internal class PlayerTwoTimePickerCallback(private val timeControlFragment: TimeControlFragment) :
        (Int, Int, Int) -> Unit {
    override fun invoke(h: Int, m: Int, s: Int) {
        with(timeControlFragment.viewModel) {
            val milliseconds = 3_600_000L * h + 60_000L * m + 1_000L * s
            val clock = clockLiveData.value
            clock?.mainTime2 = milliseconds
            // The players no longer share the same main time
            if (clock?.mainTime1 != milliseconds)
                sameTimes.value = false
            if (clock != null)
                clockLiveData.value = clock
        }
    }
}
