/*
 * Sets both players' byoyomi period count to the picked number, then assigns the same clock object
 * back to clockLiveData so observers are notified; a null clock changes nothing.
 */
package cn.garlavik.aq.clock.fragments.time_control_fragment

internal class ByoyomiPeriodsPickerCallback(private val timeControlFragment: TimeControlFragment) :
        (Int) -> Unit {
    override fun invoke(next: Int) {
        with(timeControlFragment.viewModel) {
            clockLiveData.value?.let {
                it.byoyomiPeriods1 = next
                it.byoyomiPeriods2 = next
                clockLiveData.value = it
            }
        }
    }
}
