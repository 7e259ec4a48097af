// Stand-in for androidx.room.Room (not served here): the entry point that makes a database builder.
package androidx.room

import android.content.Context

object Room {
    @JvmStatic
    fun <T : RoomDatabase> databaseBuilder(context: Context, klass: Class<T>, name: String): RoomDatabase.Builder<T> =
        RoomDatabase.Builder(context, klass, name)
}
