/*
 * Inserts a list of ChessClock rows in one transaction, using the DAO's database and insert
 * adapter. One acquired statement is rebound and executed for each entity, then released before
 * the transaction is marked successful. If any insert throws, the successful mark is skipped and
 * endTransaction rolls back all rows.
 */
package cn.garlavik.aq.clock.database

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class ChessClockInsertListCallable(
    val dao: ChessClockDaoImpl,
    list: ArrayList<ChessClock>
) : Callable<Unit> {
    /**
     * The list is kept by reference, so changes made to it before call runs are what gets
     * inserted.
     */
    val entities: List<ChessClock> = list

    override fun call() {
        val _db: RoomDatabase = dao.__db
        _db.assertNotSuspendingTransaction()
        _db.beginTransaction()
        try {
            val _adapter: ChessClockInsertAdapter = dao.insertAdapter
            val _statement: SupportSQLiteStatement = _adapter.acquire()
            try {
                for (_entity in entities) {
                    _adapter.bind(_statement, _entity)
                    _statement.executeInsert()
                }
            } finally {
                _adapter.release(_statement)
            }
            _db.setTransactionSuccessful()
        } finally {
            _db.endTransaction()
        }
    }
}
