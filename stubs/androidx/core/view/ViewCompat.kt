// Stand-in for androidx.core.view.ViewCompat (not served here): content receiving.
package androidx.core.view

import android.view.View

object ViewCompat {

    /** Offers the content to the view; returns what it did not consume, or null. */
    @JvmStatic
    fun performReceiveContent(view: View, payload: ContentInfoCompat): ContentInfoCompat? =
        view.performReceiveContent(payload.info)?.let { ContentInfoCompat(it) }
}
