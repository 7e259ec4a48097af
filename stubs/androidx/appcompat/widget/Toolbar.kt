// Stand-in for androidx.appcompat.widget.Toolbar (not served here): the framework Toolbar (title,
// navigation click, inflateMenu, menu item clicks).
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet

open class Toolbar(context: Context, attrs: AttributeSet?) : android.widget.Toolbar(context, attrs) {

    interface OnMenuItemClickListener : android.widget.Toolbar.OnMenuItemClickListener
}
