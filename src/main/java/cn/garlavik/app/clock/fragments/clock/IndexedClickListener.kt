/*
 * Dispatches a click by finding onto the target, cast to match. 0 opens ClockFragment's reset
 * dialog, 1 navigates from settings to theme customization, 2 clears an InputField, and any other
 * value toggles a PasswordInput's masking. A target of the wrong type throws at the cast.
 */
package cn.garlavik.app.clock.fragments.clock

import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.navigation.fragment.findNavController
import cn.garlavik.aq.clock.R
import cn.garlavik.aq.clock.fragments.settings.SettingsFragment
import widget.InputField
import widget.PasswordInput

class IndexedClickListener(
    val finding: Int,
    val target: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when(finding) {
            0 -> {
                (target as ClockFragment).showResetDialog()
            }
            1 -> {
                (target as SettingsFragment).findNavController()
                    .navigate(R.id.action_settingsFragment_to_themeCustomizationFragment)
            }
            2 -> {
                val field = (target as InputField)
                // Nothing is cleared or refreshed when the field has no edit text.
                field.editText?.let {
                    it.text?.clear()
                    field.refresh()
                }
            }
            else -> {
                val field = (target as PasswordInput)
                field.textView?.let {
                    // The cursor end is read before the transformation swap so it can be restored.
                    // It is -1 when there is no selection, and the check below skips that case.
                    val selection = it.selectionEnd
                    // Toggle between masked and plain text
                    field.textView?.apply {
                        transformationMethod =
                            if (transformationMethod is PasswordTransformationMethod) null
                            else PasswordTransformationMethod.getInstance()
                    }
                    if (selection >= 0) {
                        field.textView?.setSelection(selection)
                    }
                    field.refresh()
                }
            }
        }
    }
}
