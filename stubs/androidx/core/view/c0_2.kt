// Stand-in for androidx.core.view.ViewCompat under its minified name c0_2 (performReceiveContent is l).
package androidx.core.view

import android.view.View

object c0_2 {

    /** Offers the content to the view; returns what it did not consume, or null. */
    @JvmStatic
    fun l(view: View, payload: e_2): e_2? = view.performReceiveContent(payload.info)?.let { e_2(it) }
}
