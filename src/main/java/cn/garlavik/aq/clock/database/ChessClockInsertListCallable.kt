package cn.garlavik.aq.clock.database

import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import w0.f_2

/**
 * Inserts a list of clocks in one transaction, reusing a single prepared statement for every row.
 */
class ChessClockInsertListCallable(
    val dao: ChessClockDaoImpl,
    list: ArrayList<ChessClock>
) : Callable<Unit> {
    /**
     * The list is kept as given rather than copied, so changing it before the call runs changes
     * which rows are inserted.
     */
    val entities: List<ChessClock> = list

    override fun call() {
        val _db: RoomDatabase = dao.__db
        _db.a()
        _db.beginTransaction()
        try {
            val _adapter: ChessClockInsertAdapter = dao.insertAdapter
            val _statement: f_2 = _adapter.a()
            try {
                // The same statement is rebound for each entity; an empty list commits a
                // transaction that writes nothing.
                for (_entity in entities) {
                    _adapter.bind(_statement, _entity)
                    _statement.F0()
                }
            } finally {
                _adapter.d(_statement)
            }
            _db.setTransactionSuccessful()
        } finally {
            _db.endTransaction()
        }
    }
}
