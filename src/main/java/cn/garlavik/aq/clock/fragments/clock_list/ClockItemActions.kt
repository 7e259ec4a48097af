package cn.garlavik.aq.clock.fragments.clock_list

import androidx.navigation.fragment.findNavController
import cn.garlavik.aq.clock.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

/**
 * Define actions that user can perform on a particular click item.
 */
class ClockItemActions(private val fragment: ClockListFragment) : ClockItemListener {

    override fun onEditClock(id: Long) {
        // Open the clock configuration for the clock with the given id in edit mode.
        val action = ActionClockListToTimeControl()
        // Together these keys open the existing clock for editing rather than creating a new one.
        action.arguments.put("clockId", id)
        action.arguments.put("edit_option", true)
        fragment.findNavController().navigate(action)
    }

    override fun onSelectClock(id: Long) {
        // Posting the id before leaving lets the previous screen observe it once this fragment is
        // popped.
        fragment.viewModel.removeId.value = id
        fragment.findNavController().navigateUp()
    }

    override fun onDeleteClock(id: Long) {
        // A list not yet loaded counts as empty, so the snackbar is shown instead of the dialog.
        val clocks = fragment.viewModel.clocks.value ?: listOf()
        // If we are asked to remove the clock and there is only one clock entry in the
        // database, we must ask user to create another clock. Otherwise we cannot
        // recover from this screen.
        if (1 < clocks.size) {
            with(MaterialAlertDialogBuilder(fragment.requireContext())) {
                setTitle(R.string.delete_clock_title)
                setMessage(R.string.delete_clock_message)
                setPositiveButton(R.string.dialog_ok, DeleteConfirmListener(fragment, id))
                setNegativeButton(R.string.dialog_cancel, ClockListDialogClickListener())
            }.create().show()
        } else {
            Snackbar.make(
                fragment.binding.getRoot(),
                fragment.binding.getRoot().getResources().getText(R.string.empty_clock_list_advice),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }
}
