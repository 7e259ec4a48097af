// Stand-in for androidx.room.SharedSQLiteStatement (not served here): one compiled statement reused while free, a fresh one while it is in use.
package androidx.room

import java.util.concurrent.atomic.AtomicBoolean
import w0.f_2

abstract class SharedSQLiteStatement(private val database: RoomDatabase) {
    private val lock = AtomicBoolean(false)
    private var stmt: f_2? = null

    /** createQuery: the statement's SQL. */
    abstract fun c(): String

    /** acquire. */
    fun a(): f_2 =
        if (lock.compareAndSet(false, true)) stmt ?: database.compileStatement(c()).also { stmt = it }
        else database.compileStatement(c())

    /** release. */
    fun d(statement: f_2) {
        if (statement === stmt) lock.set(false)
    }
}
