// Stand-in for com.bumptech.glide.Glide (image loading; needs unserved androidx): a request source
// bound to a context that loads nothing.
package com.bumptech.glide

import android.content.Context

class Glide private constructor(val context: Context) {
    companion object {
        /**
         * Returns a Glide, unlike Glide, whose with gives a RequestManager.
         */
        @JvmStatic
        fun with(context: Context) = Glide(context)
    }
}
