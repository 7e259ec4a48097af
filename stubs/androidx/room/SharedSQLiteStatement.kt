// Stand-in for androidx.room.SharedSQLiteStatement (not served here): one compiled statement reused while free, a fresh one while it is in use.
package androidx.room

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.atomic.AtomicBoolean

abstract class SharedSQLiteStatement(private val database: RoomDatabase) {
    private val lock = AtomicBoolean(false)
    private var stmt: SupportSQLiteStatement? = null

    /** The statement's SQL. */
    abstract fun createQuery(): String

    /**
     * Unlike Room, acquiring does not check for the main thread.
     */
    fun acquire(): SupportSQLiteStatement =
        if (lock.compareAndSet(false, true)) stmt ?: database.compileStatement(createQuery()).also { stmt = it }
        else database.compileStatement(createQuery())

    fun release(statement: SupportSQLiteStatement) {
        if (statement === stmt) lock.set(false)
    }
}
