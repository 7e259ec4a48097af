/*
 * Sets player one's main time from the picker and, while isTimeEnabled holds, copies it to player
 * two before republishing the clock.
 */
package cn.garlavik.aq.clock.fragments.time_control_fragment

internal class PlayerOneTimePickerCallback(private val timeControlFragment: TimeControlFragment) :
        (Int, Int, Int) -> Unit {
    override fun invoke(h: Int, m: Int, s: Int) {
        with(timeControlFragment.viewModel) {
            // 1 h 5 m 0 s gives 3_600_000 + 300_000 = 3_900_000 ms.
            val milliseconds = 3_600_000L * h + 60_000L * m + 1_000L * s
            clockLiveData.value?.let {
                it.mainTime1 = milliseconds
                if (isTimeEnabled)
                    it.mainTime2 = milliseconds
                clockLiveData.value = it
            }
        }
    }
}
