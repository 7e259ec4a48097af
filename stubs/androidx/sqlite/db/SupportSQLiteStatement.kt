// Stand-in for androidx.sqlite.db.SupportSQLiteStatement (not served here): the framework's SQLiteStatement.
package androidx.sqlite.db

import android.database.sqlite.SQLiteStatement

class SupportSQLiteStatement(private val statement: SQLiteStatement) {
    /** Indexes start at 1. */
    fun bindLong(index: Int, value: Long) = statement.bindLong(index, value)

    /** The new row id. */
    fun executeInsert(): Long = statement.executeInsert()

    /** The number of rows changed. */
    fun executeUpdateDelete(): Int = statement.executeUpdateDelete()
}
