// Stand-in for a minified library click gate (widget.ClickGate, also named ui.ClickGate): passes a
// view's click to its listener only while the gate is open.
package widget

import android.view.View

class ClickGate(val view: View, private val listener: View.OnClickListener) {

    var gateOpen = true
    var lastClickTime = 0L

    fun fireClick() {
        if (gateOpen) listener.onClick(view)
    }
}
