// Stand-in for androidx.cardview.widget.CardView (not served here): a FrameLayout whose card colour is its background.
package androidx.cardview.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class CardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun setCardBackgroundColor(color: Int) {
        setBackgroundColor(color)
    }
}
