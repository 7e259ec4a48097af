// Stand-in for a minified text-field end-icon helper (widget.InputField): a field view and its edit text.
package widget

import android.view.View
import android.widget.EditText

class InputField(val view: View, val editText: EditText?) {
    fun refresh() = view.refreshDrawableState()
}
