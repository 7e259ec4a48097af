// Stand-in for androidx.room.RoomSQLiteQuery (not served here; minified q_2): a query with bound long arguments.
package androidx.room

import android.database.sqlite.SQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

class RoomSQLiteQuery private constructor(override val sql: String, argCount: Int) : SupportSQLiteQuery {
    private val args = arrayOfNulls<Long>(argCount)

    /** bindLong; indexes start at 1. */
    fun i0(index: Int, value: Long) {
        args[index - 1] = value
    }

    /** release: nothing is pooled here, so the query is left to the garbage collector. */
    fun j() {}

    override fun bindTo(statement: SQLiteProgram) {
        args.forEachIndexed { i, value -> if (value == null) statement.bindNull(i + 1) else statement.bindLong(i + 1, value) }
    }

    companion object {
        /** acquire. */
        @JvmStatic
        fun d(argCount: Int, sql: String) = RoomSQLiteQuery(sql, argCount)
    }
}
