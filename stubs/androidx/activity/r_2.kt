// Stand-in for minified androidx/Room helpers gathered under r_2 (not served here): a query run
// (Room's DBUtil), cursor column lookup (Room's CursorUtil) and a duration text.
package androidx.activity

import android.database.Cursor
import android.text.format.DateUtils
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery

object r_2 {

    /** Runs the query on the database (Room's DBUtil.query). */
    @JvmStatic
    fun j0(db: RoomDatabase, query: SupportSQLiteQuery): Cursor = db.query(query)

    /** The column's index; IllegalArgumentException when the cursor has no such column. */
    @JvmStatic
    fun L(cursor: Cursor, name: String): Int = cursor.getColumnIndexOrThrow(name)

    /** Milliseconds as elapsed time, whole seconds, e.g. 90000 -> "01:30". */
    @JvmStatic
    fun O(millis: Long): String = DateUtils.formatElapsedTime(millis / 1000)
}
