// Stand-in for androidx.room.util.DBUtil (not served here): a query run, and dropFtsSyncTriggers, run before a migration.
@file:JvmName("DBUtil")

package androidx.room.util

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery

/** Runs the query on the database. */
fun query(db: RoomDatabase, sqLiteQuery: SupportSQLiteQuery): Cursor = db.query(sqLiteQuery)

fun dropFtsSyncTriggers(db: SupportSQLiteDatabase) {
    val names = db.query("SELECT name FROM sqlite_master WHERE type = ?", arrayOf("trigger"))
        .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
    for (name in names) if (name.startsWith("room_fts_content_sync_")) db.execSQL("DROP TRIGGER IF EXISTS $name")
}
