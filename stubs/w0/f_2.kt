// Stand-in for androidx.sqlite.db.SupportSQLiteStatement under its minified name w0.f_2 (not served here): the framework's SQLiteStatement.
package w0

import android.database.sqlite.SQLiteStatement

class f_2(private val statement: SQLiteStatement) {
    /** bindLong; indexes start at 1. */
    fun i0(index: Int, value: Long) = statement.bindLong(index, value)

    /** executeInsert: the new row id. */
    fun F0(): Long = statement.executeInsert()

    /** executeUpdateDelete: the number of rows changed. */
    fun B(): Int = statement.executeUpdateDelete()
}
