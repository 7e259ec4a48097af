/*
 * Sets both players' byoyomi time from the picked minutes and seconds and republishes the clock; a
 * null clock changes nothing.
 */
package cn.garlavik.aq.clock.fragments.time_control_fragment

internal class ByoyomiTimePickerCallback(private val timeControlFragment: TimeControlFragment) :
        (Int, Int, Int) -> Unit {
    override fun invoke(h: Int, m: Int, s: Int) {
        with(timeControlFragment.viewModel) {
            // Hours are ignored: 1 m 30 s gives 60_000 + 30_000 = 90_000 ms.
            val time = 60_000L * m + 1_000L * s
            clockLiveData.value?.let {
                it.byoyomi1 = time
                it.byoyomi2 = time
                clockLiveData.value = it
            }
        }
    }
}
