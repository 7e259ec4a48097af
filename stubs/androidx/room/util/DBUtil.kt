// Stand-in for androidx.room.util.DBUtil (not served here): dropFtsSyncTriggers, run before a migration.
@file:JvmName("DBUtil")

package androidx.room.util

import androidx.sqlite.db.SupportSQLiteDatabase

fun dropFtsSyncTriggers(db: SupportSQLiteDatabase) {
    val names = db.query("SELECT name FROM sqlite_master WHERE type = ?", arrayOf("trigger"))
        .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
    for (name in names) if (name.startsWith("room_fts_content_sync_")) db.execSQL("DROP TRIGGER IF EXISTS $name")
}
