// Stand-in for io.noties.markwon.image.glide.GlideImagesPlugin: a markwon plugin that adds nothing,
// so markdown renders as text without loading images.
package io.noties.markwon.image.glide

import com.bumptech.glide.Glide
import io.noties.markwon.AbstractMarkwonPlugin

class GlideImagesPlugin private constructor() : AbstractMarkwonPlugin() {
    companion object {
        @JvmStatic
        fun create(glide: Glide) = GlideImagesPlugin()
    }
}
