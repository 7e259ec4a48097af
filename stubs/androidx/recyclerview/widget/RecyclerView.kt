// Stand-in for androidx.recyclerview.widget.RecyclerView (not served here): a ScrollView holding a vertical list of the adapter's rows, rebuilt on notifyDataSetChanged.
package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView

/**
 * Unlike the library's RecyclerView, a ViewGroup that needs a LayoutManager and binds only the
 * rows in view, this stub is a ScrollView that creates and binds a view for every item and always
 * passes view type 0.
 */
open class RecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs) {

    private val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val holders = ArrayList<ViewHolder>()

    init {
        addView(rows, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    var adapter: Adapter<*>? = null
        set(value) {
            field?.host = null
            field = value
            value?.host = this
            holders.clear()
            rows.removeAllViews()
            rebuild()
        }

    /** Makes one row per item, reusing the rows already made, and binds each to its position. */
    internal fun rebuild() {
        @Suppress("UNCHECKED_CAST")
        val adapter = adapter as Adapter<ViewHolder>? ?: return
        val count = adapter.getItemCount()
        while (holders.size > count) {
            val holder = holders.removeAt(holders.size - 1)
            holder.adapterPosition = NO_POSITION
            rows.removeView(holder.itemView)
        }
        while (holders.size < count) {
            val holder = adapter.onCreateViewHolder(rows, 0)
            holders.add(holder)
            rows.addView(holder.itemView)
        }
        holders.forEachIndexed { position, holder ->
            holder.adapterPosition = position
            adapter.onBindViewHolder(holder, position)
        }
    }

    abstract class Adapter<VH : ViewHolder> {
        internal var host: RecyclerView? = null

        abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH
        abstract fun onBindViewHolder(holder: VH, position: Int)
        abstract fun getItemCount(): Int

        fun notifyDataSetChanged() {
            host?.rebuild()
        }
    }

    abstract class ViewHolder(@JvmField val itemView: View) {
        var adapterPosition: Int = NO_POSITION
            internal set
    }

    companion object {
        const val NO_POSITION = -1
    }
}
