/*
 * Opens one of two pickers on the time control screen, chosen by the action given at construction:
 * 0 shows a time dialog for player one's main time, and any other value shows a number dialog for
 * byo-yomi periods. Each dialog starts from the clock currently held in the view model's LiveData.
 * It hands the chosen value to a callback built with the fragment, and it is shown through the
 * parent fragment manager.
 */
package cn.garlavik.aq.clock.fragments.time_control_fragment

import android.view.View
import cn.garlavik.aq.clock.R
import cn.garlavik.aq.clock.utils.NumberPickerDialog
import cn.garlavik.aq.clock.utils.TimePickerDialog

/**
 * Picker click listener
 */
class TimeControlPickerClickListener(fragment: TimeControlFragment, action: Int) : View.OnClickListener {
    private val action = action
    private val fragment = fragment

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val timePickerDialog = TimePickerDialog()
                timePickerDialog.apply {
                    // The hour field is limited to nine.
                    maxHour = 9
                    fragment.viewModel.clockLiveData.value?.let {
                        setTimeMillis(it.mainTime1)
                    }
                    onTimeSetOption = PlayerOneTimePickerCallback(fragment)
                    okText = fragment.getString(R.string.dialog_ok)
                    title = fragment.getString(R.string.timer_picker_title)
                    show(fragment.parentFragmentManager, "time_picker")
                }
            }
            else -> {
                val numberPickerDialog = NumberPickerDialog()
                numberPickerDialog.apply {
                    // If no clock is loaded yet, the picker keeps its own starting value.
                    fragment.viewModel.clockLiveData.value?.let {
                        value = it.byoyomiPeriods1
                    }
                    numberSetListener = ByoyomiPeriodsPickerCallback(fragment)
                    positiveButton = fragment.getString(R.string.dialog_ok)
                    message = fragment.getString(R.string.number_picker_title)
                    show(fragment.parentFragmentManager, "number_picker")
                }
            }
        }
    }

}
