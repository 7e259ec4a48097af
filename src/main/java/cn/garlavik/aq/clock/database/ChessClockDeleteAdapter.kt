package cn.garlavik.aq.clock.database

import androidx.room.RoomDatabase
import androidx.room.h_2

class ChessClockDeleteAdapter(
    database: RoomDatabase
) : h_2(database, 0) {
    /**
     * Deletes by primary key, with the single argument being the id.
     */
    public override fun c(): String = "DELETE FROM `chess_clock` WHERE `id` = ?"
}
