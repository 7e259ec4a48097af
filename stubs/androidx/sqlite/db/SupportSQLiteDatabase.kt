// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase (not served here): a thin wrapper over the framework's SQLiteDatabase.
package androidx.sqlite.db

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase

/**
 * This is a class here rather than the library's interface, and query binds its arguments as
 * toString text instead of by type.
 */
class SupportSQLiteDatabase(private val db: SQLiteDatabase) {
    fun execSQL(sql: String) = db.execSQL(sql)

    fun execSQL(sql: String, bindArgs: Array<out Any?>) = db.execSQL(sql, bindArgs)

    fun query(sql: String): Cursor = db.rawQuery(sql, null)

    fun query(sql: String, bindArgs: Array<out Any?>): Cursor = db.rawQuery(sql, Array(bindArgs.size) { bindArgs[it].toString() })

    fun query(query: SupportSQLiteQuery): Cursor = db.rawQueryWithFactory(
        { _, driver, table, program -> query.bindTo(program); SQLiteCursor(driver, table, program) }, query.sql, null, ""
    )

    fun compileStatement(sql: String) = SupportSQLiteStatement(db.compileStatement(sql))

    fun beginTransaction() = db.beginTransaction()

    fun setTransactionSuccessful() = db.setTransactionSuccessful()

    fun endTransaction() = db.endTransaction()

    fun inTransaction() = db.inTransaction()
}
