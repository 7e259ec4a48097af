// Stand-in for androidx.core.content.ContextCompat (not served here): a colour from the context's theme.
package androidx.core.content

import android.content.Context

object ContextCompat {

    @JvmStatic
    fun getColor(context: Context, id: Int): Int = context.getColor(id)
}
