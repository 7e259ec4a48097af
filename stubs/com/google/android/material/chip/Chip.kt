// Stand-in for material's Chip (not served here): a CheckBox with the internal checked-change listener slot.
package com.google.android.material.chip

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.CompoundButton

open class Chip @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CheckBox(context, attrs) {

    var onCheckedChangeListenerInternal: CompoundButton.OnCheckedChangeListener? = null
}
