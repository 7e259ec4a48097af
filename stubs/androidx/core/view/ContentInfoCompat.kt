// Stand-in for androidx.core.view.ContentInfoCompat (not served here): content offered to a view,
// over the framework's ContentInfo.
package androidx.core.view

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo

class ContentInfoCompat(val info: ContentInfo) {

    interface BuilderCompat {
        fun setLinkUri(linkUri: Uri?)
        fun setExtras(extras: Bundle?)
        fun build(): ContentInfoCompat
    }

    open class BuilderCompat31Impl(clip: ClipData, source: Int) : BuilderCompat {
        private val builder = ContentInfo.Builder(clip, source)

        override fun setLinkUri(linkUri: Uri?) {
            builder.setLinkUri(linkUri)
        }

        override fun setExtras(extras: Bundle?) {
            builder.setExtras(extras)
        }

        override fun build(): ContentInfoCompat = ContentInfoCompat(builder.build())
    }

    /** The builder for SDKs before 31; the framework's builder serves here too. */
    class BuilderCompatImpl(clip: ClipData, source: Int) : BuilderCompat31Impl(clip, source)
}
