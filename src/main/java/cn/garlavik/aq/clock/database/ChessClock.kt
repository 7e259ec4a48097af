/*
 * Holds one stored clock setup as a row of chess_clock: main time, increment, byoyomi period count
 * and byoyomi length for each of two sides, plus a timing type kept in column gameType.
 */
package cn.garlavik.aq.clock.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "chess_clock")
data class ChessClock(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @JvmField
    var mainTime1: Long = 0,
    @JvmField
    var mainTime2: Long = 0,
    @ColumnInfo(name = "gameType")
    @JvmField
    var timingType: Int = 0,
    @JvmField
    var increment1: Long = 0,
    @JvmField
    var increment2: Long = 0,
    @JvmField
    var byoyomiPeriods1: Int = 0,
    @JvmField
    var byoyomiPeriods2: Int = 0,
    @JvmField
    var byoyomi1: Long = 0,
    @JvmField
    var byoyomi2: Long = 0
) {

    companion object {
        /**
         * Built on first use; its values equal the first preset that ChessClockDatabase seeds.
         */
        val DEFAULT by lazy {
            ChessClock(
                mainTime1 = 60000L,
                mainTime2 = 60000L,
                byoyomiPeriods1 = 3,
                byoyomiPeriods2 = 3,
                byoyomi1 = 20000L,
                byoyomi2 = 20000L
            )
        }
    }
}
