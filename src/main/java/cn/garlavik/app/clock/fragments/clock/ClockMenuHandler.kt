package cn.garlavik.app.clock.fragments.clock

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.arch.core.util.Function
import androidx.navigation.fragment.findNavController
import cn.garlavik.aq.clock.AboutActivity
import cn.garlavik.aq.clock.R
import cn.garlavik.aq.clock.fragments.clock_list.ClockListFragment

/**
 * Two roles, picked by the target as in MultiListenerAdapter: the clock list toolbar's menu
 * listener (a ClockListFragment) and ClockViewModel's turn → guideline fraction mapper.
 */
class ClockMenuHandler(val target: Any) : Toolbar.OnMenuItemClickListener, Function<Int, Float> {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The cast throws unless this handler was built with a ClockListFragment as the target.
        val fragment = target as ClockListFragment
        // Returning false leaves unhandled items to the toolbar's other handling.
        return when (item.itemId) {
            R.id.settings_menu -> {
                fragment.findNavController().navigate(R.id.action_clockListFragment_to_settingsFragment)
                true
            }
            R.id.about_menu -> {
                fragment.startActivity(Intent(fragment.requireContext(), AboutActivity::class.java))
                true
            }
            else -> false
        }
    }

    /**
     * Guideline position from the top: the side whose turn it is (1 top, 2 bottom) gets the larger
     * share; before the first move (0) the screen is split evenly.
     */
    override fun apply(turn: Int): Float = when (turn) {
        // The guideline fraction is measured from the top, so 0.6 gives the top side 60% of the
        // height and the bottom side 40%.
        1 -> 0.6f
        2 -> 0.4f
        else -> 0.5f
    }
}
