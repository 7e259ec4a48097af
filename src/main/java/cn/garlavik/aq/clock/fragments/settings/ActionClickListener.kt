/*
 * Handles taps on settings-screen rows, choosing what to do from the integer action code given at
 * construction. Code 0 navigates back. Code 1 opens a minutes-and-seconds picker for the alert
 * time and saves the result. The other codes flip one of the fragment's switches, and that
 * switch's own checked-change listener carries the change onward.
 */
package cn.garlavik.aq.clock.fragments.settings

import android.view.View
import androidx.navigation.fragment.findNavController
import cn.garlavik.aq.clock.R
import cn.garlavik.aq.clock.utils.TimePickerDialog
import android.text.format.DateUtils
import app.settings.PreferenceUtil

class ActionClickListener(

    val fragment: SettingsFragment,

    val action: Int

) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {

            0 -> {
                fragment.findNavController().navigateUp()
            }

            1 -> {
                val dialog = TimePickerDialog()
                dialog.showHours = false
                // The alert time is stored in milliseconds with a default of 10000, so the picker
                // opens at ten seconds when nothing has been saved.
                val alertTime = PreferenceUtil.preferences.getLong("KEY_ALERT_TIME", 10000)
                dialog.setTimeMillis(alertTime)

                // Hours are hidden, so only minutes and seconds are combined: 1 min 30 s gives
                // 90000 ms, which the summary shows as 01:30 after dividing back to whole seconds.
                dialog.onTimeSetOption = { _, minutes, seconds ->
                    val alertTime = seconds * 1000L + minutes * 60000L
                    val editor = PreferenceUtil.preferences.edit()
                    editor.putLong("KEY_ALERT_TIME", alertTime)
                    editor.apply()
                    fragment.binding.alertTimeSummary.text = DateUtils.formatElapsedTime(alertTime / 1000)
                }

                dialog.okText = fragment.getString(R.string.dialog_ok)
                dialog.title = fragment.getString(R.string.timer_picker_title)
                dialog.show(fragment.parentFragmentManager, "time_picker")
            }

            2 -> {
                fragment.binding.soundSwitch.isChecked = !fragment.binding.soundSwitch.isChecked
            }

            3 -> {
                fragment.binding.lowTimeWarningSwitch.isChecked = !fragment.binding.lowTimeWarningSwitch.isChecked
            }

            4 -> {
                fragment.binding.alertVibrateSwitch.isChecked = !fragment.binding.alertVibrateSwitch.isChecked
            }

            5 -> {
                fragment.binding.alertSoundSwitch.isChecked = !fragment.binding.alertSoundSwitch.isChecked
            }

            else -> {
                // Any code not matched above lands here; the settings screen passes 6 for this
                // row.
                fragment.binding.alertAnimationSwitch.isChecked = !fragment.binding.alertAnimationSwitch.isChecked
            }
        }
    }
}
