/*
 * Holds the SQL for deleting one chess_clock row chosen by its id.
 */
package cn.garlavik.aq.clock.database

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase

class ChessClockDeleteAdapter(
    database: RoomDatabase
) : EntityDeletionOrUpdateAdapter<ChessClock>(database) {
    public override fun createQuery(): String = "DELETE FROM `chess_clock` WHERE `id` = ?"
}
