// Stand-in for androidx.room.DatabaseConfiguration (not served here): what the builder hands the generated _Impl.
package androidx.room

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

class DatabaseConfiguration(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val sqliteOpenHelperFactory: SupportSQLiteOpenHelper.Factory,
    @JvmField val callbacks: List<RoomDatabase.Callback>?
)
