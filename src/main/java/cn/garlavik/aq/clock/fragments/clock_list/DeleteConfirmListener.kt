package cn.garlavik.aq.clock.fragments.clock_list

import android.content.DialogInterface

/**
 * Deletes the clock once the user confirms the delete dialog.
 */
class DeleteConfirmListener(
    private val fragment: ClockListFragment,
    private val clockId: Long
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The button index is ignored since this listener is attached only to the positive button.
        fragment.viewModel.removeItem(clockId)
    }
}
