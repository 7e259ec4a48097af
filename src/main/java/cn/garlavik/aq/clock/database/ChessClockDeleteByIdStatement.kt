/*
 * Shared DELETE statement that removes the chess_clock row whose id is bound to its single
 * parameter.
 */
package cn.garlavik.aq.clock.database

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class ChessClockDeleteByIdStatement(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String = "DELETE FROM chess_clock WHERE id = ?"
}
