// Stand-in for androidx.room.RoomTrackingLiveData (not served here): LiveData that runs its query on the database's thread when observed, and again after each write while observed.
package androidx.room

import androidx.lifecycle.LiveData
import java.util.concurrent.Callable

class RoomTrackingLiveData<T>(
    private val database: RoomDatabase,
    container: InvalidationLiveDataContainer,
    private val computeFunction: Callable<T>,
    tableNames: Array<String>
) : LiveData<T>() {
    private val observer = object : InvalidationTracker.Observer(tableNames) {
        // The query runs on the thread that ended the transaction, not on the query executor as in
        // Room.
        override fun onInvalidated(tables: Set<String>) = refresh()
    }

    private fun refresh() = postValue(computeFunction.call())

    override fun onActive() {
        database.invalidationTracker.addObserver(observer)
        database.queryExecutor.execute { refresh() }
    }

    override fun onInactive() {
        database.invalidationTracker.removeObserver(observer)
    }
}
