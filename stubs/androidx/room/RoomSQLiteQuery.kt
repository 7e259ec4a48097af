// Stand-in for androidx.room.RoomSQLiteQuery (not served here): a query with bound long arguments.
package androidx.room

import android.database.sqlite.SQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Unlike Room's, this binds only longs: no strings, doubles or blobs.
 */
class RoomSQLiteQuery private constructor(override val sql: String, argCount: Int) : SupportSQLiteQuery {
    private val args = arrayOfNulls<Long>(argCount)

    /** Indexes start at 1. */
    fun bindLong(index: Int, value: Long) {
        args[index - 1] = value
    }

    /** Nothing is pooled here, so the query is left to the garbage collector. */
    fun release() {}

    override fun bindTo(statement: SQLiteProgram) {
        args.forEachIndexed { i, value -> if (value == null) statement.bindNull(i + 1) else statement.bindLong(i + 1, value) }
    }

    companion object {
        @JvmStatic
        fun acquire(sql: String, argCount: Int) = RoomSQLiteQuery(sql, argCount)
    }
}
