// Stand-in for androidx.sqlite.db.SupportSQLiteQuery (not served here): SQL and the arguments it binds.
package androidx.sqlite.db

import android.database.sqlite.SQLiteProgram

interface SupportSQLiteQuery {
    val sql: String

    fun bindTo(statement: SQLiteProgram)
}
