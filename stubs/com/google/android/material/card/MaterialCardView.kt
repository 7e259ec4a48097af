// Stand-in for material's MaterialCardView (not served here): a CardView.
package com.google.android.material.card

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

open class MaterialCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CardView(context, attrs)
