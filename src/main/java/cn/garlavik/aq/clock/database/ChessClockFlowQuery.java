/*
 * Runs one Room query and maps every row it returns into a ChessClock, collecting them into a
 * list. The query object is kept across calls and is released only when this callable is
 * finalized, so each call reuses the same statement.
 */
package cn.garlavik.aq.clock.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads every saved clock returned by the given query.
 */
public final class ChessClockFlowQuery implements Callable<List<ChessClock>> {
    public final RoomSQLiteQuery statement;
    public final ChessClockDaoImpl dao;

    public ChessClockFlowQuery(ChessClockDaoImpl dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = dao;
        this.statement = roomSQLiteQuery;
    }

    /**
     * Release waits for finalization rather than the end of call, so the statement stays valid for
     * repeated calls.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public List<ChessClock> call() {
        Cursor cursor = DBUtil.query(this.dao.get__db(), this.statement);
        try {
            int column;
            int column1;
            int column2;
            int column3;
            int column4;
            int column5;
            int column6;
            int column7;
            int column8;
            int column9;
            // Columns are looked up by name, so their order in the result does not matter, but a
            // missing column throws before any row is read.
            column = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            column1 = CursorUtil.getColumnIndexOrThrow(cursor, "mainTime1");
            column2 = CursorUtil.getColumnIndexOrThrow(cursor, "mainTime2");
            column3 = CursorUtil.getColumnIndexOrThrow(cursor, "gameType");
            column4 = CursorUtil.getColumnIndexOrThrow(cursor, "increment1");
            column5 = CursorUtil.getColumnIndexOrThrow(cursor, "increment2");
            column6 = CursorUtil.getColumnIndexOrThrow(cursor, "byoyomiPeriods1");
            column7 = CursorUtil.getColumnIndexOrThrow(cursor, "byoyomiPeriods2");
            column8 = CursorUtil.getColumnIndexOrThrow(cursor, "byoyomi1");
            column9 = CursorUtil.getColumnIndexOrThrow(cursor, "byoyomi2");
            // The list is sized by the row count, and an empty result yields an empty list, never
            // null.
            ArrayList<ChessClock> clocks = new ArrayList<ChessClock>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments follow the constructor's order: id, the two main times, gameType, the
                // two increments, the two byoyomi period counts, then the two byoyomi times.
                ChessClock chess = new ChessClock(
                        cursor.getLong(column), cursor.getLong(column1), cursor.getLong(column2),
                        cursor.getInt(column3), cursor.getLong(column4), cursor.getLong(column5),
                        cursor.getInt(column6), cursor.getInt(column7), cursor.getLong(column8),
                        cursor.getLong(column9));
                clocks.add(chess);
            }
            return clocks;
        } finally {
            // Closing in finally keeps an exception while reading rows from leaving the cursor
            // open.
            cursor.close();
        }
    }
}
