/*
 * Drives the screen for creating or editing a clock's time control. It reads the navigation
 * arguments, builds a TimeControlViewModel from the clock id and edit flag, and observes the
 * model's LiveData to fill the text fields and switches. Click and check listeners send the user's
 * choices back, and the picker callbacks reach the model through the public viewModel field. The
 * toolbar save item asks the model to store the clock, and a true saveEvent navigates back up.
 */
package cn.garlavik.aq.clock.fragments.time_control_fragment

import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import cn.garlavik.aq.clock.R
import cn.garlavik.app.clock.fragments.clock.ClockFragmentObserver
import cn.garlavik.app.clock.fragments.clock.ClockFragmentObserverAlt
import cn.garlavik.aq.clock.fragments.settings.ToggleCheckListener
import cn.garlavik.aq.clock.utils.ViewBindingFragment
import cn.garlavik.aq.clock.databinding.TimeControlBinding

class TimeControlFragment : ViewBindingFragment<TimeControlBinding>(
        TimeControlBinding::inflate) {

    companion object {
        /**
         * Index 0, passed to the listeners of the player one time, player two time and same-time
         * switch.
         */
        const val DEFAULT_INDEX = 0
        /**
         * Only the save item is handled: it calls one of the model's two save paths, chosen by
         * isNewClock, and returns true; any other item returns false, leaving it to the toolbar.
         */
        fun handleMenuItemClick(
                timeControlFragment: TimeControlFragment,
                item: MenuItem
        ) = when (item.itemId) {
            R.id.save_option_menu -> {
                with(timeControlFragment.viewModel) {
                    // Update the clock when editing, otherwise create a new one
                    if (isNewClock) {
                        updateClock()
                    } else {
                        createClock()
                    }
                }
                true
            }
            else -> false
        }
    }

    /**
     * Assigned in onViewCreated; the picker callbacks and handleMenuItemClick read it through the
     * fragment, so calling them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TimeControlViewModel

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops receiving updates when the view is
     * destroyed and is attached again for each new view.
     */
    override fun onViewCreated(view: View) {
        // Get the bundle arguments
        val args = TimeControlFragmentArgs.fromBundle(requireArguments())

        // Set the toolbar title for edit or create mode
        binding.toolbar.setTitle(getString(if (args.editOption) R.string.app_bar_edit_title else R.string.app_bar_create_title))

        // Get the application
        val application = requireActivity().application
        // Create the viewModelFactory and the viewModel instance
        val timeControlViewModelFactory =
                TimeControlViewModelFactory(application, args.clockId, args.editOption)
        // Scoped to this fragment: the factory runs only when no model exists yet for this owner,
        // so after a configuration change the existing model is returned and the arguments are not
        // applied again.
        viewModel = ViewModelProvider(this, timeControlViewModelFactory).get(
                TimeControlViewModel::class.java)

        // Observes the player one main time and sets it when updated
        viewModel.playerOneTime.observe(viewLifecycleOwner,
                ClockFragmentObserverAlt(12) { playerOneMainTime ->
                    binding.playerOneTime.text = playerOneMainTime as String
                })

        // Observes the player two main time and sets it when updated
        viewModel.playerTwoTime.observe(viewLifecycleOwner,
                ClockFragmentObserver(13) { playerTwoMainTime ->
                    binding.playerTwoTime.text = playerTwoMainTime as String
                })

        // Same times flag
        viewModel.sameTimes.observe(viewLifecycleOwner,
                ClockFragmentObserverAlt(13) { sameTimes -> binding.sameTimeSwitch.isChecked = sameTimes as Boolean })

        // Time rule: 0 is byoyomi, 1 is fischer, anything else is none
        viewModel.timeRule.observe(viewLifecycleOwner,
                ClockFragmentObserver(14) { rule ->
                    when (rule) {
                        // The two rule switches are kept mutually exclusive, with the other switch
                        // cleared in the same update.
                        0 -> {
                            binding.byoyomiRuleSwitch.isChecked = true
                            binding.fischerRuleSwitch.isChecked = false
                        }
                        1 -> {
                            binding.byoyomiRuleSwitch.isChecked = false
                            binding.fischerRuleSwitch.isChecked = true
                        }
                        else -> {
                            // Any other value, null included, clears both switches.
                            binding.byoyomiRuleSwitch.isChecked = false
                            binding.fischerRuleSwitch.isChecked = false
                        }
                    }
                })

        // Observes the increment time to display it in the field
        viewModel.playerTwoIncrement.observe(viewLifecycleOwner,
                ClockFragmentObserverAlt(14) { incrementTime ->
                    binding.incrementTime.text = incrementTime as String
                })

        // Byoyomi periods
        viewModel.byoyomiPeriods.observe(viewLifecycleOwner,
                ClockFragmentObserver(15) { byoyomiPeriods ->
                    binding.byoyomiPeriods.text = byoyomiPeriods as String
                })

        // Byoyomi time
        viewModel.byoyomiTime.observe(viewLifecycleOwner,
                ClockFragmentObserverAlt(15) { byoyomiTime ->
                    binding.byoyomiTime.text = byoyomiTime as String
                })

        // Leave the screen once the clock has been saved
        viewModel.saveEvent.observe(viewLifecycleOwner,
                ClockFragmentObserver(16) { result -> if (result == true) findNavController().navigateUp() })

        // The navigation icon uses the same listener class as the time fields, told apart only by
        // the index 3.
        binding.toolbar.setNavigationOnClickListener(
                TimeControlTimeClickListener(this, 3))
        binding.toolbar.inflateMenu(R.menu.time_control_menu)
        // The lambda returns handleMenuItemClick's Boolean, telling the toolbar whether the click
        // was consumed.
        binding.toolbar.setOnMenuItemClickListener {
            handleMenuItemClick(this, it)
        }
        // Player one's time opens through the picker listener class, while player two's uses the
        // time listener class; both get index 0.
        binding.playerOneTime.setOnClickListener(
                TimeControlPickerClickListener(this, DEFAULT_INDEX))

        binding.playerTwoTime.setOnClickListener(
                TimeControlTimeClickListener(this, DEFAULT_INDEX))
        binding.sameTimeSwitch.setOnCheckedChangeListener(
                TimeControlCheckedChangeListener(this, DEFAULT_INDEX))
        // The byoyomi switch uses the settings package's ToggleCheckListener, while the fischer
        // switch uses TimeControlCheckedChangeListener with index 1.
        binding.byoyomiRuleSwitch.setOnCheckedChangeListener(
                ToggleCheckListener(1, this))
        binding.byoyomiPeriods.setOnClickListener(
                TimeControlPickerClickListener(this, 1))
        binding.byoyomiTime.setOnClickListener(
                TimeControlTimeClickListener(this, 1))
        binding.fischerRuleSwitch.setOnCheckedChangeListener(
                TimeControlCheckedChangeListener(this, 1))
        // The increment field takes index 2 of the time listener, and the byoyomi time field takes
        // index 1.
        binding.incrementTime.setOnClickListener(
                TimeControlTimeClickListener(this, 2))
    }
}
