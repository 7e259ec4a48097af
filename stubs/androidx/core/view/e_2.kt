// Stand-in for androidx.core.view.ContentInfoCompat under its minified name e_2: content offered to
// a view, over the framework's ContentInfo (builders a_2/c_2 under b_2: c link uri, b extras, a build).
package androidx.core.view

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo

class e_2(val info: ContentInfo) {

    interface b_2 {
        fun c(linkUri: Uri?)
        fun b(extras: Bundle?)
        fun a(): e_2
    }

    open class a_2(clip: ClipData, source: Int) : b_2 {
        private val builder = ContentInfo.Builder(clip, source)

        override fun c(linkUri: Uri?) {
            builder.setLinkUri(linkUri)
        }

        override fun b(extras: Bundle?) {
            builder.setExtras(extras)
        }

        override fun a(): e_2 = e_2(builder.build())
    }

    /** The builder for SDKs before 31; the framework's builder serves here too. */
    class c_2(clip: ClipData, source: Int) : a_2(clip, source)
}
