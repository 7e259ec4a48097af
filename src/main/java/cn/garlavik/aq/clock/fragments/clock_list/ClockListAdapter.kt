/*
 * Binds saved ChessClock rows into cards in a RecyclerView, turning each clock's stored
 * millisecond times into a text summary and a timing-type label, and highlighting the card whose
 * id equals selectedId. The owner assigns clocks and selectedId. onCreateViewHolder inflates a
 * card and hands it the shared ClockItemListener, and onBindViewHolder fills it from
 * clocks[position]. Each ClockViewHolder keeps the bound ChessClock, so its click and context-menu
 * listeners act on the clock it currently shows.
 */
package cn.garlavik.aq.clock.fragments.clock_list

import android.text.format.DateUtils
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.garlavik.aq.clock.R
import cn.garlavik.aq.clock.database.ChessClock
import com.google.android.material.card.MaterialCardView
import cn.garlavik.aq.clock.databinding.ChessClockItemListBinding

/**
 * Adapter that shows the list of saved clocks.
 */
class ClockListAdapter(
    var selectedId: Long, private val clickListener: ClockItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The owner replaces this list as a whole. Assigning it does not notify the RecyclerView, so
     * the caller must trigger the refresh that makes getItemCount and onBindViewHolder see the new
     * size.
     */
    var clocks: List<ChessClock> = listOf()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ClockViewHolder).apply {
            // Holders are reused across positions, so chessClock is overwritten on every bind. The
            // lateinit field is first set here, before any listener can read it.
            chessClock = clocks[position]
            val selected = selectedId

            // Game description.
            val resources = itemView.resources
            val clock = this.chessClock
            val mainTime1 = clock.mainTime1
            val mainTime2 = clock.mainTime2
            val timingType = clock.timingType
            val increment1 = clock.increment1
            val byoyomiPeriods1 = clock.byoyomiPeriods1
            val byoyomi1 = clock.byoyomi1
            // Default time description.
            val mainTime = DateUtils.formatElapsedTime(mainTime1 / 1000)
            val mainTime2Str = DateUtils.formatElapsedTime(mainTime2 / 1000)
            var timeDescription = "$mainTime vs $mainTime2Str"

            // Game settings: 0 is byoyomi, 1 is fischer, anything else is sudden death.
            when (timingType) {
                // Only player one's byoyomi and increment settings are described. Sudden death and
                // any other type keep just the two main times.
                0 -> {
                    var gameSettings = resources.getString(R.string.no_byoyomi_clock)
                    // If the byoyomi time is given
                    if (byoyomi1 > 0L && byoyomiPeriods1 > 0) {
                        // Byoyomi is described only when both the period length and the period
                        // count are positive; otherwise the no-byoyomi text stays.
                        gameSettings = resources.getString(R.string.byoyomi_clock, byoyomiPeriods1, DateUtils.formatElapsedTime(byoyomi1 / 1000))
                    }
                    timeDescription = "$timeDescription | $gameSettings"
                }
                1 -> {
                    var gameSettings = resources.getString(R.string.no_increment_clock)
                    // If the increment time is given
                    if (increment1 > 0L) {
                        // A zero or negative increment keeps the no-increment text.
                        gameSettings = resources.getString(R.string.increment_clock, DateUtils.formatElapsedTime(increment1 / 1000))
                    }
                    timeDescription = "$timeDescription | $gameSettings"
                }
            }
            gameTimesView.text = timeDescription
            // Type 0 maps to the byoyomi label, type 1 to the fischer label, and every other value
            // to sudden death.
            gameTypeView.text = resources.getString(
                when (clock.timingType) {
                    0 -> R.string.byoyomi_type
                    1 -> R.string.fischer_type
                    else -> R.string.sudden_death_type
                }
            )

            val textColor: Int
            val id = clock.id
            // The selected card gets a dark background with light text, and every other card the
            // reverse. Both colours are set on every bind, so a recycled card never keeps an
            // earlier highlight.
            if (selected == id) {
                cardView.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.grey_800))
                textColor = ContextCompat.getColor(itemView.context, R.color.grey_50)
            } else {
                cardView.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.grey_100))
                textColor = ContextCompat.getColor(itemView.context, R.color.grey_800)
            }
            gameTypeView.setTextColor(textColor)
            gameTimesView.setTextColor(textColor)
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the item view itself; the parent is passed
     * only to resolve layout parameters.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ClockViewHolder(
            ChessClockItemListBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            clickListener
        )

    override fun getItemCount(): Int = clocks.size

    class ClockViewHolder(binding: ChessClockItemListBinding, val clockItemListener: ClockItemListener) :
        RecyclerView.ViewHolder(binding.root), View.OnCreateContextMenuListener {

        lateinit var chessClock: ChessClock
        val cardView: MaterialCardView = binding.cardView
        val thumbnailView: ImageView = binding.clockItemThumbnail
        val gameTypeView: TextView = binding.clockItemGameType
        val gameTimesView: TextView = binding.clockItemGameTimes

        /**
         * The listeners are attached once per holder and receive the holder rather than a clock,
         * so they see whatever chessClock the latest bind stored.
         */
        init {
            itemView.setOnClickListener(SwitchingClickListener(0, this))
            itemView.setOnCreateContextMenuListener(this)
        }

        /**
         * The menu is rebuilt each time it opens, with an edit item and a delete item that both
         * get this holder. A null menu adds nothing.
         */
        override fun onCreateContextMenu(menu: ContextMenu?, view: View?, info: ContextMenu.ContextMenuInfo?) {
            menu?.add(R.string.edit_menu_item)?.apply {
                setOnMenuItemClickListener(EditMenuItemListener(this@ClockViewHolder))
            }
            menu?.add(R.string.delete_menu_item)?.apply {
                setOnMenuItemClickListener(DeleteMenuItemListener(this@ClockViewHolder))
            }
        }
    }
}
