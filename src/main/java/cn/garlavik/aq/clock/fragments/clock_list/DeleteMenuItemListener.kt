/*
 * Context-menu action that has the row's item listener delete the clock bound to that row.
 */
package cn.garlavik.aq.clock.fragments.clock_list

import android.view.MenuItem

class DeleteMenuItemListener(
    private val holder: ClockListAdapter.ClockViewHolder
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        holder.clockItemListener.onDeleteClock(holder.chessClock.id)
        return true
    }
}
