// Stand-in for androidx.room.InvalidationTracker (not served here): knows the database's tables and tells observers after each write transaction.
package androidx.room

import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

class InvalidationTracker(
    database: RoomDatabase,
    shadowTablesMap: Map<String, String>,
    private val viewTables: Map<String, Set<String>>,
    vararg tableNames: String
) {
    /** Table id by lower-case table name. */
    @JvmField
    val tableIdLookup: Map<String, Int> = tableNames.withIndex().associate { it.value.lowercase(Locale.US) to it.index }

    @JvmField
    val invalidationLiveDataContainer = InvalidationLiveDataContainer(database)

    private val observers = CopyOnWriteArrayList<Observer>()

    /** A view stands for the tables it reads. */
    fun resolveViews(names: Array<String>): Array<String> =
        names.flatMap { viewTables[it.lowercase(Locale.US)] ?: setOf(it) }.toTypedArray()

    fun addObserver(observer: Observer) {
        observers.add(observer)
    }

    fun removeObserver(observer: Observer) {
        observers.remove(observer)
    }

    /** Called when a write transaction has ended: every observed table may have changed. */
    internal fun refreshVersions() {
        // Unlike Room, every observer hears of every write, whatever tables the write touched.
        for (observer in observers) observer.onInvalidated(observer.tables.toSet())
    }

    abstract class Observer(@JvmField val tables: Array<String>) {
        abstract fun onInvalidated(tables: Set<String>)
    }
}
