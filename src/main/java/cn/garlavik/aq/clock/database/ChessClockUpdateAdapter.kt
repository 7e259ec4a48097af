package cn.garlavik.aq.clock.database

import androidx.room.RoomDatabase
import androidx.room.h_2
import w0.f_2

/**
 * Update adapter for ChessClock; the row is matched by id, and id is written back as part of the
 * SET clause.
 */
class ChessClockUpdateAdapter(
    database: RoomDatabase
) : h_2(database, 0) {
    /**
     * OR ABORT makes a constraint violation fail the update instead of replacing the row.
     */
    public override fun c(): String =
        "UPDATE OR ABORT `chess_clock` SET `id` = ?,`mainTime1` = ?,`mainTime2` = ?,`gameType` = ?,`increment1` = ?,`increment2` = ?,`byoyomiPeriods1` = ?,`byoyomiPeriods2` = ?,`byoyomi1` = ?,`byoyomi2` = ? WHERE `id` = ?"

    fun bind(statement: f_2, entity: Any) {
        val clock = entity as ChessClock
        statement.i0(1, clock.id)
        statement.i0(2, clock.mainTime1)
        statement.i0(3, clock.mainTime2)
        statement.i0(4, clock.timingType.toLong())
        statement.i0(5, clock.increment1)
        statement.i0(6, clock.increment2)
        statement.i0(7, clock.byoyomiPeriods1.toLong())
        statement.i0(8, clock.byoyomiPeriods2.toLong())
        statement.i0(9, clock.byoyomi1)
        statement.i0(10, clock.byoyomi2)
        // The eleventh argument is the WHERE id; it must be the same id bound first, or no row
        // will match.
        statement.i0(11, clock.id)
    }
}
