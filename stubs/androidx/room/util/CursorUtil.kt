// Stand-in for androidx.room.util.CursorUtil (not served here): cursor column lookup.
@file:JvmName("CursorUtil")

package androidx.room.util

import android.database.Cursor

/** The column's index; IllegalArgumentException when the cursor has no such column. */
fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int = cursor.getColumnIndexOrThrow(name)
