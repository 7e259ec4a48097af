package cn.garlavik.aq.clock.fragments.clock_list

import android.view.View
import androidx.navigation.fragment.findNavController

/**
 * Navigates back (action 0) or opens the clock configuration for a new clock.
 */
class NavClickListener(
    private val fragment: ClockListFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            // Only action 0 goes back; every other value opens a blank configuration.
            0 -> fragment.findNavController().navigateUp()
            else -> fragment.findNavController().navigate(ActionClockListToTimeControl())
        }
    }
}
