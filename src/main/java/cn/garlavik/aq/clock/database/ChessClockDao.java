/*
 * Declares the saved-clock queries: a live list of all clocks that updates as the table changes,
 * plus one-shot reads and writes. Each one-shot method takes a Kotlin continuation and returns
 * Object, following the coroutine convention where either the result or a suspension marker comes
 * back.
 */
package cn.garlavik.aq.clock.database;

import androidx.room.RoomTrackingLiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for saved chess clocks.
 */
public interface ChessClockDao {
    RoomTrackingLiveData<List<ChessClock>> observeAllClocks();

    Object insert(ChessClock clock, Continuation<? super Unit> continuation);

    Object getLatest(Continuation<? super ChessClock> continuation);

    Object insertAll(ArrayList<ChessClock> list, Continuation<? super Unit> continuation);

    Object update(ChessClock chessClock, Continuation<? super Unit> continuation);

    Object deleteById(long id, Continuation<? super Unit> continuation);

    Object getClockById(long id, Continuation<? super ChessClock> continuation);

    Object getCount(Continuation<? super Integer> continuation);
}
