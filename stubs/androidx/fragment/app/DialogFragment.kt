// Stand-in for androidx.fragment.app.DialogFragment (not served here): a fragment shown as the
// dialog its onCreateDialog returns; dismissing the dialog removes the fragment.
package androidx.fragment.app

import android.app.Dialog
import android.os.Bundle

/**
 * Unlike the library, the dialog is made at start and always gets a null saved state.
 */
open class DialogFragment : Fragment() {

    private var dialog: Dialog? = null

    open fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext())

    open fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().add(this, tag).commit()
    }

    open fun dismiss() {
        val manager = mFragmentManager ?: return
        manager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        val shown = dialog ?: onCreateDialog(null).also {
            it.setOnDismissListener { dismiss() }
            dialog = it
        }
        shown.show()
    }

    override fun onStop() {
        super.onStop()
        dialog?.hide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.setOnDismissListener(null)
        dialog?.dismiss()
        dialog = null
    }
}
