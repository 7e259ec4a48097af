package cn.garlavik.aq.clock.fragments.time_control_fragment

import android.widget.CompoundButton

/**
 * 时间控制Checked Change 监听器
 */
class TimeControlCheckedChangeListener(fragment: TimeControlFragment, action: Int) : CompoundButton.OnCheckedChangeListener {
    private val action = action
    private val fragment = fragment

    /**
     * Action 0 is the follow-player-one switch, and any other value is the increment switch.
     */
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (action) {
            0 -> {
                fragment.viewModel.isTimeEnabled = isChecked
                // Turning follow on copies player one's main time into player two, while turning
                // it off leaves mainTime2 unchanged.
                if (isChecked) fragment.viewModel.clockLiveData.value?.apply {
                    mainTime2 = mainTime1
                    // The clock object is mutated in place, so reassigning it is what notifies
                    // observers.
                    fragment.viewModel.clockLiveData.value = this
                }
            }
            else -> {
                //Enable or disable the increment views depending on the value of checked
                fragment.binding.incrementLabel.isEnabled = isChecked
                fragment.binding.incrementTime.isEnabled = isChecked
                //Get the value of the control method (0-2)
                val controlMethod = if (isChecked) 1
                else {
                    // With increment off, the byo-yomi switch picks type 0 when on and type 2 when
                    // neither is on, while increment on is always 1.
                    if (fragment.binding.byoyomiRuleSwitch.isChecked) 0 else 2
                }
                //Set the value of the control method
                fragment.viewModel.clockLiveData.value?.apply {
                    timingType = controlMethod
                    fragment.viewModel.clockLiveData.value = this
                }
            }
        }
    }

}
