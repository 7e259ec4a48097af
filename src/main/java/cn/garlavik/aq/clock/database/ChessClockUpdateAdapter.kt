/*
 * Updates a chess_clock row from a ChessClock by binding all ten fields to SET and the id again to
 * the WHERE clause. UPDATE OR ABORT makes a constraint conflict fail the statement instead of
 * changing data.
 */
package cn.garlavik.aq.clock.database

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

class ChessClockUpdateAdapter(
    database: RoomDatabase
) : EntityDeletionOrUpdateAdapter<ChessClock>(database) {
    public override fun createQuery(): String =
        "UPDATE OR ABORT `chess_clock` SET `id` = ?,`mainTime1` = ?,`mainTime2` = ?,`gameType` = ?,`increment1` = ?,`increment2` = ?,`byoyomiPeriods1` = ?,`byoyomiPeriods2` = ?,`byoyomi1` = ?,`byoyomi2` = ? WHERE `id` = ?"

    fun bind(statement: SupportSQLiteStatement, entity: Any) {
        // The cast throws ClassCastException if anything other than a ChessClock is passed.
        val clock = entity as ChessClock
        statement.bindLong(1, clock.id)
        statement.bindLong(2, clock.mainTime1)
        statement.bindLong(3, clock.mainTime2)
        statement.bindLong(4, clock.timingType.toLong())
        statement.bindLong(5, clock.increment1)
        statement.bindLong(6, clock.increment2)
        statement.bindLong(7, clock.byoyomiPeriods1.toLong())
        statement.bindLong(8, clock.byoyomiPeriods2.toLong())
        statement.bindLong(9, clock.byoyomi1)
        statement.bindLong(10, clock.byoyomi2)
        // Parameter 11 is the WHERE id; both 1 and 11 take clock.id, e.g. id 5 gives SET id = 5
        // WHERE id = 5, so the key stays unchanged.
        statement.bindLong(11, clock.id)
    }
}
