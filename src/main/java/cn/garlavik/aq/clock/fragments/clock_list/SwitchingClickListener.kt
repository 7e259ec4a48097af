/*
 * One click listener with two roles, chosen by kind: 0 selects the holder's clock, and any other
 * value fires a ClickGate.
 */
package cn.garlavik.aq.clock.fragments.clock_list

import android.view.View
import widget.ClickGate

class SwitchingClickListener(
    private val kind: Int,
    private val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Target must be a ClockViewHolder for kind 0 and a ClickGate otherwise, or the cast
        // throws.
        when (kind) {
            0 -> (target as ClockListAdapter.ClockViewHolder).clockItemListener.onSelectClock(target.chessClock.id)
            else -> (target as ClickGate).fireClick()
        }
    }
}
