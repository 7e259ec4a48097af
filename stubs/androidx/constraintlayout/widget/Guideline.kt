// Stand-in for androidx.constraintlayout.widget.Guideline (not served here): an invisible divider inside a LinearLayout; setGuidelinePercent(f) gives the sibling before it weight f and the sibling after it weight 1 - f (size 0 along the layout's orientation), so they split the space f : 1 - f.
package androidx.constraintlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class Guideline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    init {
        visibility = GONE
    }

    fun setGuidelinePercent(ratio: Float) {
        val parent = parent as? LinearLayout ?: return
        val index = parent.indexOfChild(this)
        setWeight(parent, parent.getChildAt(index - 1), ratio)
        setWeight(parent, parent.getChildAt(index + 1), 1f - ratio)
    }

    private fun setWeight(parent: LinearLayout, view: View?, weight: Float) {
        val params = view?.layoutParams as? LinearLayout.LayoutParams ?: return
        if (parent.orientation == LinearLayout.VERTICAL) params.height = 0 else params.width = 0
        params.weight = weight
        view.layoutParams = params
    }
}
