/*
 * Inserts a ChessClock into chess_clock by binding its ten fields, in column order, to the
 * parameters of one prepared INSERT. The INSERT OR ABORT conflict clause makes a constraint
 * conflict end the statement with an error, which the calling transaction then rolls back.
 */
package cn.garlavik.aq.clock.database

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

class ChessClockInsertAdapter(
    database: RoomDatabase
) : EntityInsertionAdapter<ChessClock>(database) {
    /**
     * nullif turns an id of 0 into NULL, so a clock whose id is 0 is inserted without that value
     * as its key.
     */
    public override fun createQuery(): String =
        "INSERT OR ABORT INTO `chess_clock` (`id`,`mainTime1`,`mainTime2`,`gameType`,`increment1`,`increment2`,`byoyomiPeriods1`,`byoyomiPeriods2`,`byoyomi1`,`byoyomi2`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

    fun bind(statement: SupportSQLiteStatement, entity: Any) {
        // The cast throws ClassCastException if anything other than a ChessClock is passed.
        val clock = entity as ChessClock
        statement.bindLong(1, clock.id)
        statement.bindLong(2, clock.mainTime1)
        statement.bindLong(3, clock.mainTime2)
        // The gameType column gets timingType widened to Long.
        statement.bindLong(4, clock.timingType.toLong())
        statement.bindLong(5, clock.increment1)
        statement.bindLong(6, clock.increment2)
        statement.bindLong(7, clock.byoyomiPeriods1.toLong())
        statement.bindLong(8, clock.byoyomiPeriods2.toLong())
        statement.bindLong(9, clock.byoyomi1)
        statement.bindLong(10, clock.byoyomi2)
    }
}
