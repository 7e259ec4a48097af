// Stand-in for androidx.room.CoroutinesRoom (not served here): runs a DAO's Callable on the database's background thread.
package androidx.room

import android.os.CancellationSignal
import java.util.concurrent.Callable
import kotlinx.coroutines.withContext

object CoroutinesRoom {
    @JvmStatic
    suspend fun <R> execute(db: RoomDatabase, callable: Callable<R>): R = withContext(db.dispatcher) { callable.call() }

    /** The queries here are not given the signal, so it goes unused. */
    @JvmStatic
    suspend fun <R> execute(db: RoomDatabase, cancellationSignal: CancellationSignal, callable: Callable<R>): R = execute(db, callable)
}
