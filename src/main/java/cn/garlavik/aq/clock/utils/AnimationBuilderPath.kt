package cn.garlavik.aq.clock.utils

import android.graphics.PathMeasure
import android.view.View

class AnimationBuilderPath(private val pathMeasure: PathMeasure) : (View, Float) -> Unit {

    override fun invoke(view: View, distance: Float) {
        val pos = FloatArray(2)
        pathMeasure.getPosTan(distance, pos, null)
        view.x = pos[0]
        view.y = pos[1]
    }
}
