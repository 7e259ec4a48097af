/*
 * Routes taps on the time control screen's time fields and its save control, chosen by the action
 * given at construction. Actions 0, 1 and 2 open a time picker for player two's main time, the
 * byo-yomi time and the increment. Each picker starts from the current clock in the view model and
 * reports back through its own callback. Any other action fires the save event.
 */
package cn.garlavik.aq.clock.fragments.time_control_fragment

import android.view.View
import cn.garlavik.aq.clock.R
import cn.garlavik.aq.clock.utils.TimePickerDialog

/**
 * Time click listener
 */
class TimeControlTimeClickListener(fragment: TimeControlFragment, action: Int) : View.OnClickListener {
    private val action = action
    private val fragment = fragment

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val timePickerDialog = TimePickerDialog()
                timePickerDialog.apply {
                    // Player two's main time may span hours, capped at nine, while the byo-yomi
                    // and increment pickers hide the hour field.
                    maxHour = 9
                    fragment.viewModel.clockLiveData.value?.let {
                        setTimeMillis(it.mainTime2)
                    }
                    onTimeSetOption = PlayerTwoTimePickerCallback(fragment)
                    okText = fragment.getString(R.string.dialog_ok)
                    title = fragment.getString(R.string.timer_picker_title)
                    show(fragment.parentFragmentManager, "time_picker")
                }
            }
            1 -> {
                val timePickerDialog = TimePickerDialog()
                timePickerDialog.apply {
                    showHours = false
                    fragment.viewModel.clockLiveData.value?.let {
                        // The dialog starts from the player-one byo-yomi field; with no clock
                        // loaded it opens with its own default.
                        setTimeMillis(it.byoyomi1)
                    }
                    onTimeSetOption = ByoyomiTimePickerCallback(fragment)
                    okText = fragment.getString(R.string.dialog_ok)
                    title = fragment.getString(R.string.timer_picker_title)
                    show(fragment.parentFragmentManager, "time_picker")
                }
            }
            2 -> {
                val timePickerDialog = TimePickerDialog()
                timePickerDialog.apply {
                    showHours = false
                    fragment.viewModel.clockLiveData.value?.let {
                        setTimeMillis(it.increment1)
                    }
                    onTimeSetOption = IncrementTimePickerCallback(fragment)
                    okText = fragment.getString(R.string.dialog_ok)
                    title = fragment.getString(R.string.timer_picker_title)
                    show(fragment.parentFragmentManager, "time_picker")
                }
            }
            else -> {
                fragment.viewModel.saveEvent.apply {
                    // Setting true and then false sends a one-shot pulse: active observers see
                    // true once, and the value is already false for any observer attached later.
                    value = true
                    value = false
                }
            }
        }
    }

}
