package cn.garlavik.aq.clock.utils

import android.view.View

class ClickWithAnimAction(
        private val view: View,
        private val scale: Float,
        private val after: Boolean,
        private val block: (View) -> Unit
) : (View) -> Unit {

    override fun invoke(it: View) {
        val nextSequence = AnimationSequence()
        AnimationSequence().apply {
            withAnimation(view) {
                scaleY(1f, scale)
            }.duration(100)
            next(nextSequence.apply {
                withAnimation(view) {
                    scaleY(scale, 1f)
                }.duration(100).setOnStart(ClickWithAnimStart(after, block, view))
                        .setOnEnd(ClickWithAnimEnd(after, block, view))
            })
        }
        nextSequence.start()
    }
}
