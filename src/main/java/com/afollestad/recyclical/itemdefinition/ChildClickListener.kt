/*
 * A click handler for a child view inside a list item passes the item definition, the holder's
 * adapter position and the clicked child to `callback`. It throws IllegalStateException when the
 * item view has no holder tag or the definition is not a RealItemDefinition.
 */
package com.afollestad.recyclical.itemdefinition

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.garlavik.aq.clock.R
import com.afollestad.recyclical.ItemDefinition
import kotlin.jvm.internal.Lambda

internal class ChildClickListener(
  private val itemDefinition: ItemDefinition<*, *>,
  private val viewHolder: RecyclerView.ViewHolder,
  val callback: (Any?, Any?, Any?) -> Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

  override fun invoke(child: Any?): Any? {
    // The untyped entry casts its argument to View, so any other argument throws
    // ClassCastException; the result is always Unit.
    invoke(child as View)
    return Unit
  }

  fun invoke(child: View) {
    val itemView = viewHolder.itemView

    // The holder is read from the item view's tag when the click happens, not taken from the
    // constructor's `viewHolder`.
    val holder = itemView.getTag(R.id.rec_view_item_view_holder) as? RecyclerView.ViewHolder
        ?: throw IllegalStateException("Didn't find view holder in itemView tag.")
    // The position is read at click time and can be RecyclerView.NO_POSITION (-1) while the item
    // is being removed.
    val position = holder.adapterPosition

    itemDefinition.let {
      if (it is RealItemDefinition<*, *>) {
        // The callback gets the item definition, the holder's position and the clicked child.
        callback(it, position, child)
        return
      }
      throw IllegalStateException("$it is not a RealItemDefinition")
    }
  }
}
