// Stand-in for androidx.room.RoomDatabase (not served here): opens through the generated _Impl's open helper, runs transactions on the framework's SQLite and tells the invalidation tracker of writes.
package androidx.room

import android.content.Context
import android.database.Cursor
import android.os.Looper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteQuery
import java.util.concurrent.Executors
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.asCoroutineDispatcher

abstract class RoomDatabase {
    protected var mCallbacks: List<Callback>? = null
    protected var mDatabase: SupportSQLiteDatabase? = null
    private lateinit var mOpenHelper: SupportSQLiteOpenHelper

    lateinit var invalidationTracker: InvalidationTracker

    /** One background thread for the DAO's calls and the live data's queries, so they run in order. */
    internal val queryExecutor = Executors.newSingleThreadExecutor { Thread(it, "room-query").apply { isDaemon = true } }
    internal val dispatcher = queryExecutor.asCoroutineDispatcher()

    protected abstract fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper
    protected abstract fun createInvalidationTracker(): InvalidationTracker
    abstract fun clearAllTables()
    protected abstract fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>>
    abstract fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>>
    abstract fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration>

    internal fun init(config: DatabaseConfiguration) {
        mCallbacks = config.callbacks
        mOpenHelper = createOpenHelper(config)
        invalidationTracker = createInvalidationTracker()
    }

    fun getOpenHelper(): SupportSQLiteOpenHelper = mOpenHelper

    /** Writes are seen when a transaction ends (endTransaction), so there are no triggers to install. */
    protected fun internalInitInvalidationTracker(db: SupportSQLiteDatabase) {}

    fun assertNotMainThread() {
        check(Looper.getMainLooper().thread !== Thread.currentThread()) { "Cannot access database on the main thread" }
    }

    /** No suspending transactions are offered here, so there is nothing to check. */
    fun assertNotSuspendingTransaction() {}

    fun query(query: SupportSQLiteQuery): Cursor = mOpenHelper.getWritableDatabase().query(query)

    fun compileStatement(sql: String): SupportSQLiteStatement = mOpenHelper.getWritableDatabase().compileStatement(sql)

    fun beginTransaction() = mOpenHelper.getWritableDatabase().beginTransaction()

    fun setTransactionSuccessful() = mOpenHelper.getWritableDatabase().setTransactionSuccessful()

    fun endTransaction() {
        val db = mOpenHelper.getWritableDatabase()
        // Here even a rolled-back transaction notifies observers, while Room only tells of tables
        // whose rows changed.
        db.endTransaction()
        // Observers hear of the write once the outermost transaction has ended.
        if (!db.inTransaction()) invalidationTracker.refreshVersions()
    }

    abstract class Callback {
        open fun onCreate(db: SupportSQLiteDatabase) {}
        open fun onOpen(db: SupportSQLiteDatabase) {}
        open fun onDestructiveMigration(db: SupportSQLiteDatabase) {}
    }

    class Builder<T : RoomDatabase>(private val context: Context, private val klass: Class<T>, private val name: String) {
        private val callbacks = ArrayList<Callback>()

        fun addCallback(callback: Callback): Builder<T> = apply { callbacks.add(callback) }

        @Suppress("UNCHECKED_CAST")
        fun build(): T {
            // The generated class sits beside the declared one as <Name>_Impl.
            val db = Class.forName(klass.name + "_Impl", true, klass.classLoader).getDeclaredConstructor().newInstance() as T
            db.init(DatabaseConfiguration(context, name, SupportSQLiteOpenHelper.Factory { SupportSQLiteOpenHelper(it) }, callbacks))
            return db
        }
    }
}
