package cn.garlavik.aq.clock.database

import androidx.room.RoomDatabase
import androidx.room.h_2
import w0.f_2

/**
 * Insert adapter for ChessClock, with ten bind positions that follow the column order of the SQL.
 */
class ChessClockInsertAdapter(
    database: RoomDatabase
) : h_2(database, 1) {
    /**
     * nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new id; for example, a clock
     * with id 0 receives the next row id. OR ABORT makes a duplicate id fail the insert.
     */
    public override fun c(): String =
        "INSERT OR ABORT INTO `chess_clock` (`id`,`mainTime1`,`mainTime2`,`gameType`,`increment1`,`increment2`,`byoyomiPeriods1`,`byoyomiPeriods2`,`byoyomi1`,`byoyomi2`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

    fun bind(statement: f_2, entity: Any) {
        val clock = entity as ChessClock
        statement.i0(1, clock.id)
        statement.i0(2, clock.mainTime1)
        statement.i0(3, clock.mainTime2)
        // Int fields are widened to Long, since every value is bound as an integer.
        statement.i0(4, clock.timingType.toLong())
        statement.i0(5, clock.increment1)
        statement.i0(6, clock.increment2)
        statement.i0(7, clock.byoyomiPeriods1.toLong())
        statement.i0(8, clock.byoyomiPeriods2.toLong())
        statement.i0(9, clock.byoyomi1)
        statement.i0(10, clock.byoyomi2)
    }
}
