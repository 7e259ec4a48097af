package cn.garlavik.aq.clock.utils

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import cn.garlavik.aq.clock.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class NumberPickerDialog() : DialogFragment() {

    companion object {

        private const val MIN_VALUE = 0
    }

    lateinit var numPickerLayout: View
    lateinit var numPicker: NumberPicker
    var value: Int = 0
    var message: String? = null
    var numberSetListener: (Int) -> Unit = {}
    var positiveButton: String = "Ok"
    val cancelListener: () -> Unit = {}
    val maxValue = 100

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val customActivity: FragmentActivity = activity ?: throw IllegalStateException("Activity cannot be null")
        val builder: MaterialAlertDialogBuilder
        numPickerLayout =
            requireActivity().layoutInflater.inflate(R.layout.number_picker_content, null)
        numPicker = numPickerLayout.findViewById(R.id.number)
        numPicker.maxValue = maxValue
        numPicker.minValue = MIN_VALUE
        numPicker.value = value
        builder = MaterialAlertDialogBuilder(customActivity).apply {
            setView(numPickerLayout)
            this.setMessage(message)
            this.setPositiveButton(
                positiveButton, PositiveClickListener {
                    numberSetListener.invoke(numPicker.value)
                })
            this.setNegativeButton(getString(R.string.dialog_cancel), ResetDialogListener(cancelListener))
        }
        return builder.create()
    }

    private class ResetDialogListener(private val cancelListener: () -> Unit) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
            cancelListener.invoke()
        }
    }

    private class PositiveClickListener(
        private val clickListener: () -> Unit
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
            clickListener.invoke()
        }
    }
}
