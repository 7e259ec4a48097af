package cn.garlavik.aq.clock.database;

import androidx.room.s_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;

/**
 * Data access for saved chess clocks.
 */
public interface ChessClockDao {
    s_2 observeAll();

    /**
     * Each Continuation-taking method is a compiled Kotlin suspend function. It returns either its
     * result or a suspension marker.
     */
    Object insert(ChessClock clock, Continuation<? super Unit> continuation);

    Object getLatest(Continuation<? super ChessClock> continuation);

    Object insertAll(ArrayList list, Continuation continuation);

    Object update(ChessClock chessClock, Continuation<? super Unit> continuation);

    Object delete(long id, Continuation<? super Unit> continuation);

    Object getById(long id, Continuation<? super ChessClock> continuation);

    Object count(Continuation<? super Integer> continuation);
}
