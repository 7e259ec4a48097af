// Stand-in for a minified password-toggle helper (widget.PasswordInput): a field view and its edit text.
package widget

import android.view.View
import android.widget.EditText

class PasswordInput(val view: View, val textView: EditText?) {
    fun refresh() = view.refreshDrawableState()
}
