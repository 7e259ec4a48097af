/*
 * Implements ChessClockDao for the chess_clock table on top of a RoomDatabase, with every suspend
 * call run through CoroutinesRoom.execute. Writes bind a ChessClock or an id into statements held
 * by the adapter fields and run them inside an explicit transaction. Reads acquire a
 * RoomSQLiteQuery, map cursor columns by name into ChessClock, and release the query when done.
 * observeAllClocks instead returns LiveData that the invalidation tracker refreshes when
 * chess_clock changes. The adapters are built once in init and reused; insertAll hands this object
 * to ChessClockInsertListCallable, which reads __db and insertAdapter from it.
 */
package cn.garlavik.aq.clock.database

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.InvalidationLiveDataContainer
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomTrackingLiveData
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.Locale
import java.util.concurrent.Callable

class ChessClockDaoImpl(
    val __db: RoomDatabase
) : ChessClockDao {
    /**
     * Built once and reused by insert and by ChessClockInsertListCallable; each acquire of its
     * statement must be paired with release so the cached statement can be handed out again.
     */
    val insertAdapter: ChessClockInsertAdapter

    val updateAdapter: ChessClockUpdateAdapter

    /**
     * One compiled DELETE shared by every deleteById call, with the id bound again on each call.
     */
    val __preparedStmtOfDeleteById: ChessClockDeleteByIdStatement

    init {
        this.insertAdapter = ChessClockInsertAdapter(__db)
        // The delete adapter is created but not kept
        ChessClockDeleteAdapter(__db)
        this.updateAdapter = ChessClockUpdateAdapter(__db)
        this.__preparedStmtOfDeleteById = ChessClockDeleteByIdStatement(__db)
    }

    /**
     * Inserts one row in its own transaction; if the insert throws, nothing is committed and the
     * exception reaches the caller.
     */
    override suspend fun insert(clock: ChessClock) {
        return CoroutinesRoom.execute(__db, Callable {
            // Room check made before opening this blocking transaction, so it does not collide
            // with a suspending transaction.
            __db.assertNotSuspendingTransaction()
            __db.beginTransaction()
            try {
                val _statement: SupportSQLiteStatement = insertAdapter.acquire()
                try {
                    insertAdapter.bind(_statement, clock)
                    _statement.executeInsert()
                } finally {
                    // Released in an inner finally so the statement goes back to the adapter even
                    // when executeInsert throws.
                    insertAdapter.release(_statement)
                }
                // Reached only when the insert did not throw; without this mark, endTransaction
                // rolls the insert back.
                __db.setTransactionSuccessful()
                Unit
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * All rows go in one transaction, so if one insert fails none are kept; an empty list commits
     * nothing.
     */
    override suspend fun insertAll(clocks: ArrayList<ChessClock>) {
        return CoroutinesRoom.execute(__db, ChessClockInsertListCallable(this, clocks))
    }

    /**
     * Matches the row by clock.id; if no row has that id, zero rows change and the call still
     * returns normally.
     */
    override suspend fun update(clock: ChessClock) {
        return CoroutinesRoom.execute(__db, Callable {
            __db.assertNotSuspendingTransaction()
            __db.beginTransaction()
            try {
                val _statement: SupportSQLiteStatement = updateAdapter.acquire()
                try {
                    updateAdapter.bind(_statement, clock)
                    _statement.executeUpdateDelete()
                } finally {
                    updateAdapter.release(_statement)
                }
                __db.setTransactionSuccessful()
                Unit
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * Deleting an id that is not present affects zero rows and is not an error.
     */
    override suspend fun deleteById(id: Long) {
        return CoroutinesRoom.execute(__db, Callable {
            val _shared: SharedSQLiteStatement = __preparedStmtOfDeleteById
            // Acquired before the transaction opens and released only after endTransaction, in the
            // finally, so a failed delete still frees the shared statement.
            val _statement: SupportSQLiteStatement = _shared.acquire()
            // Bind index 1 is the single ? in the DELETE, since SQLite parameters are 1-based.
            _statement.bindLong(1, id)
            __db.assertNotSuspendingTransaction()
            __db.beginTransaction()
            try {
                _statement.executeUpdateDelete()
                __db.setTransactionSuccessful()
                Unit
            } finally {
                __db.endTransaction()
                _shared.release(_statement)
            }
        })
    }

    /**
     * Builds LiveData whose value is produced by ChessClockFlowQuery with the statement below and
     * recomputed when the tracker reports a change to chess_clock; rows come sorted by mainTime1
     * from smallest to largest.
     */
    override fun observeAllClocks(): RoomTrackingLiveData<List<ChessClock>> {
        val _sql: String = "SELECT * FROM chess_clock ORDER BY mainTime1 ASC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _tracker: InvalidationTracker = __db.invalidationTracker
        val _tableNames: Array<String> = arrayOf<String>("chess_clock")
        val _computeFunction = ChessClockFlowQuery(this, _statement)
        // Maps any view names to the tables behind them, so the tracker watches real tables.
        val _resolvedTableNames: Array<String> = _tracker.resolveViews(_tableNames)
        // Every observed table has to be known to the tracker
        for (_tableName in _resolvedTableNames) {
            // Tracker keys are lowercase; Locale.US keeps the case mapping the same on every
            // device locale. The check runs when this method is called, so a bad table name fails
            // here rather than later when the LiveData is observed.
            if (!_tracker.tableIdLookup.containsKey(_tableName.lowercase(Locale.US))) {
                throw IllegalArgumentException("There is no table with name $_tableName")
            }
        }
        val _container: InvalidationLiveDataContainer = _tracker.invalidationLiveDataContainer
        return RoomTrackingLiveData(_container.database, _container, _computeFunction, _resolvedTableNames)
    }

    /**
     * Returns the clock with this id, or null when no row matches.
     */
    override suspend fun getClockById(id: Long): ChessClock? {
        val _sql: String = "SELECT * FROM chess_clock WHERE id=?"
        // The 1 is the number of bind arguments the query holds, matching the one ? in the SQL.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, id)
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, _cancellationSignal, Callable<ChessClock?> {
            val _cursor: Cursor = query(__db, _statement)
            try {
                // Columns are found by name, so the column order of SELECT * does not matter; a
                // missing column throws.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                val _columnIndexOfMainTime1: Int = getColumnIndexOrThrow(_cursor, "mainTime1")
                val _columnIndexOfMainTime2: Int = getColumnIndexOrThrow(_cursor, "mainTime2")
                val _columnIndexOfGameType: Int = getColumnIndexOrThrow(_cursor, "gameType")
                val _columnIndexOfIncrement1: Int = getColumnIndexOrThrow(_cursor, "increment1")
                val _columnIndexOfIncrement2: Int = getColumnIndexOrThrow(_cursor, "increment2")
                val _columnIndexOfByoyomiPeriods1: Int = getColumnIndexOrThrow(_cursor, "byoyomiPeriods1")
                val _columnIndexOfByoyomiPeriods2: Int = getColumnIndexOrThrow(_cursor, "byoyomiPeriods2")
                val _columnIndexOfByoyomi1: Int = getColumnIndexOrThrow(_cursor, "byoyomi1")
                val _columnIndexOfByoyomi2: Int = getColumnIndexOrThrow(_cursor, "byoyomi2")
                val _result: ChessClock?
                if (_cursor.moveToFirst()) {
                    val _tmpId: Long
                    _tmpId = _cursor.getLong(_columnIndexOfId)
                    val _tmpMainTime1: Long
                    _tmpMainTime1 = _cursor.getLong(_columnIndexOfMainTime1)
                    val _tmpMainTime2: Long
                    _tmpMainTime2 = _cursor.getLong(_columnIndexOfMainTime2)
                    val _tmpGameType: Int
                    // The gameType column is read as an Int and passed as the fourth ChessClock
                    // argument; the insert and update adapters fill this column from timingType.
                    _tmpGameType = _cursor.getInt(_columnIndexOfGameType)
                    val _tmpIncrement1: Long
                    _tmpIncrement1 = _cursor.getLong(_columnIndexOfIncrement1)
                    val _tmpIncrement2: Long
                    _tmpIncrement2 = _cursor.getLong(_columnIndexOfIncrement2)
                    val _tmpByoyomiPeriods1: Int
                    _tmpByoyomiPeriods1 = _cursor.getInt(_columnIndexOfByoyomiPeriods1)
                    val _tmpByoyomiPeriods2: Int
                    _tmpByoyomiPeriods2 = _cursor.getInt(_columnIndexOfByoyomiPeriods2)
                    val _tmpByoyomi1: Long
                    _tmpByoyomi1 = _cursor.getLong(_columnIndexOfByoyomi1)
                    val _tmpByoyomi2: Long
                    _tmpByoyomi2 = _cursor.getLong(_columnIndexOfByoyomi2)
                    _result = ChessClock(_tmpId,_tmpMainTime1,_tmpMainTime2,_tmpGameType,_tmpIncrement1,_tmpIncrement2,_tmpByoyomiPeriods1,_tmpByoyomiPeriods2,_tmpByoyomi1,_tmpByoyomi2)
                } else {
                    _result = null
                }
                _result
            } finally {
                // Cursor is closed and the query released even when mapping throws, so the pooled
                // query is not leaked.
                _cursor.close()
                _statement.release()
            }
        })
    }

    /**
     * Returns the row with the highest id, e.g. ids 3, 7 and 9 give the clock with id 9; an empty
     * table gives null.
     */
    override suspend fun getLatest(): ChessClock? {
        val _sql: String = "SELECT * FROM chess_clock ORDER BY id DESC LIMIT 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, _cancellationSignal, Callable<ChessClock?> {
            val _cursor: Cursor = query(__db, _statement)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                val _columnIndexOfMainTime1: Int = getColumnIndexOrThrow(_cursor, "mainTime1")
                val _columnIndexOfMainTime2: Int = getColumnIndexOrThrow(_cursor, "mainTime2")
                val _columnIndexOfGameType: Int = getColumnIndexOrThrow(_cursor, "gameType")
                val _columnIndexOfIncrement1: Int = getColumnIndexOrThrow(_cursor, "increment1")
                val _columnIndexOfIncrement2: Int = getColumnIndexOrThrow(_cursor, "increment2")
                val _columnIndexOfByoyomiPeriods1: Int = getColumnIndexOrThrow(_cursor, "byoyomiPeriods1")
                val _columnIndexOfByoyomiPeriods2: Int = getColumnIndexOrThrow(_cursor, "byoyomiPeriods2")
                val _columnIndexOfByoyomi1: Int = getColumnIndexOrThrow(_cursor, "byoyomi1")
                val _columnIndexOfByoyomi2: Int = getColumnIndexOrThrow(_cursor, "byoyomi2")
                val _result: ChessClock?
                if (_cursor.moveToFirst()) {
                    val _tmpId: Long
                    _tmpId = _cursor.getLong(_columnIndexOfId)
                    val _tmpMainTime1: Long
                    _tmpMainTime1 = _cursor.getLong(_columnIndexOfMainTime1)
                    val _tmpMainTime2: Long
                    _tmpMainTime2 = _cursor.getLong(_columnIndexOfMainTime2)
                    val _tmpGameType: Int
                    _tmpGameType = _cursor.getInt(_columnIndexOfGameType)
                    val _tmpIncrement1: Long
                    _tmpIncrement1 = _cursor.getLong(_columnIndexOfIncrement1)
                    val _tmpIncrement2: Long
                    _tmpIncrement2 = _cursor.getLong(_columnIndexOfIncrement2)
                    val _tmpByoyomiPeriods1: Int
                    _tmpByoyomiPeriods1 = _cursor.getInt(_columnIndexOfByoyomiPeriods1)
                    val _tmpByoyomiPeriods2: Int
                    _tmpByoyomiPeriods2 = _cursor.getInt(_columnIndexOfByoyomiPeriods2)
                    val _tmpByoyomi1: Long
                    _tmpByoyomi1 = _cursor.getLong(_columnIndexOfByoyomi1)
                    val _tmpByoyomi2: Long
                    _tmpByoyomi2 = _cursor.getLong(_columnIndexOfByoyomi2)
                    _result = ChessClock(_tmpId,_tmpMainTime1,_tmpMainTime2,_tmpGameType,_tmpIncrement1,_tmpIncrement2,_tmpByoyomiPeriods1,_tmpByoyomiPeriods2,_tmpByoyomi1,_tmpByoyomi2)
                } else {
                    _result = null
                }
                _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    /**
     * Returns the number of rows read from column 0 of the single result row, e.g. 4 stored clocks
     * give 4 and an empty table gives 0.
     */
    override suspend fun getCount(): Int? {
        val _sql: String = "SELECT COUNT(*) FROM chess_clock"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, _cancellationSignal, Callable<Int?> {
            val _cursor: Cursor = query(__db, _statement)
            try {
                val _result: Int?
                if (_cursor.moveToFirst()) {
                    if (_cursor.isNull(0)) {
                        _result = null
                    } else {
                        _result = _cursor.getInt(0)
                    }
                } else {
                    _result = null
                }
                _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    companion object {
        // The entity uses no type converters.
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
