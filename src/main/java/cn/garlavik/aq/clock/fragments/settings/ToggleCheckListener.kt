/*
 * Reacts to switch changes, with the id choosing both the target and the type the untyped second
 * argument is cast to; a mismatched pair throws ClassCastException. Id 0 saves the
 * low-time-warning flag and gates the settings screen's alert rows. Id 1 updates the byoyomi
 * controls and the clock's timing type. Other ids forward the change to the chip's internal
 * listener.
 */
package cn.garlavik.aq.clock.fragments.settings

import android.widget.CompoundButton
import app.settings.PreferenceUtil
import cn.garlavik.aq.clock.fragments.time_control_fragment.TimeControlFragment
import com.google.android.material.chip.Chip

class ToggleCheckListener(

    val id: Int,

    val clickListener: Any

) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (id) {

            0 -> {
                val fragment = clickListener as SettingsFragment
                PreferenceUtil.saveBoolean("KEY_LOW_TIME_WARNING", checked)
                fragment.setAlertControlsEnabled(checked)
            }

            1 -> {
                val fragment = clickListener as TimeControlFragment
                fragment.binding.byoyomiTimeLabel.isEnabled = checked
                fragment.binding.byoyomiTime.isEnabled = checked
                fragment.binding.byoyomiPeriodsLabel.isEnabled = checked
                fragment.binding.byoyomiPeriods.isEnabled = checked

                // For example, switching off while the Fischer switch is on gives timing type 1,
                // and switching off with it off gives 2.
                val viewModel = fragment.viewModel
                // 计时方式：开启时为 0，否则按所选延时方式取 1 或 2
                val timingType = if (checked) 0 else
                    if (fragment.binding.fischerRuleSwitch.isChecked) 1 else 2
                val clockLiveData = viewModel.clockLiveData
                val clock = clockLiveData.value
                clock?.timingType = timingType
                if (clock != null) {
                    // Assigning the same object back makes LiveData notify its observers of the
                    // changed type; when there is no clock, nothing is sent.
                    clockLiveData.value = clock
                }
            }

            else -> {
                val chip = clickListener as Chip
                chip.onCheckedChangeListenerInternal?.onCheckedChanged(button, checked)
            }
        }
    }
}
