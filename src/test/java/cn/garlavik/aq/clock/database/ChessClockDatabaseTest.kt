package cn.garlavik.aq.clock.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.lifecycle.LiveData
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChessClockDatabaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Compared as a set with ids zeroed, so neither the seeding order nor the ids it hands out
     * matter.
     */
    private val presets = setOf(
        ChessClock(0, 60000, 60000, 0, 0, 0, 3, 3, 20000, 20000),
        ChessClock(0, 300000, 300000, 0, 0, 0, 3, 3, 30000, 30000),
        ChessClock(0, 1200000, 1200000, 0, 0, 0, 3, 3, 60000, 60000),
        ChessClock(0, 180000, 180000, 1, 3000, 3000, 0, 0, 0, 0),
        ChessClock(0, 300000, 300000, 1, 5000, 5000, 0, 0, 0, 0),
        ChessClock(0, 600000, 600000, 1, 10000, 10000, 0, 0, 0, 0),
        ChessClock(0, 1500000, 1500000, 2, 0, 0, 0, 0, 0, 0)
    )

    /**
     * Has the same columns as the entity, so it can make a file that passes validation without
     * Room having created it.
     */
    private val table = "CREATE TABLE chess_clock (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        "mainTime1 INTEGER NOT NULL, mainTime2 INTEGER NOT NULL, gameType INTEGER NOT NULL, " +
        "increment1 INTEGER NOT NULL, increment2 INTEGER NOT NULL, byoyomiPeriods1 INTEGER NOT NULL, " +
        "byoyomiPeriods2 INTEGER NOT NULL, byoyomi1 INTEGER NOT NULL, byoyomi2 INTEGER NOT NULL)"

    // getInstance keeps one database per process: forget it, and its file, between cases.
    @After
    fun reset() {
        // Clears the private static singleton through reflection, so the next getInstance opens
        // the file again.
        ChessClockDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        context.deleteDatabase("chess_clock_list")
    }

    /** Opens the database as the app does and waits for the seeding its callback launches. */
    private fun open(): ChessClockDao = runBlocking {
        // coroutineScope returns only after the seeding launched in this scope has finished.
        // getCount makes Room open the file, which runs the callback.
        coroutineScope { ChessClockDatabase.getInstance(context, this).chessClockDao().also { it.getCount() } }
    }

    /**
     * observeForever keeps the LiveData active, so its query runs and a value is set.
     */
    private fun ChessClockDao.observe() = observeAllClocks().apply { observeForever {} }

    /** The observed list, once the database thread (one call at a time) has finished its query. */
    private fun ChessClockDao.now(live: LiveData<List<ChessClock>>): List<ChessClock> {
        // Queued behind the observer's query, so that query has finished once this returns. Idling
        // then delivers the value.
        runBlocking { getCount() }
        shadowOf(Looper.getMainLooper()).idle()
        return live.value!!
    }

    /** A database file Room has not opened, holding what the statements make. */
    private fun existing(vararg sql: String) {
        val file = context.getDatabasePath("chess_clock_list").apply { parentFile!!.mkdirs() }
        // Each statement runs on a plain connection, and use closes it before Room opens the file.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db -> sql.forEach(db::execSQL) }
    }

    @Test
    fun firstStartSeedsSevenPresetsShownByMainTime() {
        val dao = open()
        val list = dao.now(dao.observe())
        assertEquals(7, list.size)
        assertEquals(presets, list.map { it.copy(id = 0) }.toSet())
        // Rows arrive in ascending mainTime1 order.
        assertEquals(list.map { it.mainTime1 }.sorted(), list.map { it.mainTime1 })
    }

    @Test
    fun insertedClockIsReadBackAndObserved() {
        val dao = open()
        val live = dao.observe()
        dao.now(live)
        // Fields that are not named keep the constructor defaults, which are zero, as the
        // four-argument clock below shows.
        val clock = ChessClock(mainTime1 = 90000, mainTime2 = 120000, timingType = 1, increment1 = 2000, increment2 = 1000)
        val latest = runBlocking { dao.insert(clock); dao.getLatest() }
        // Ids 1 to 7 go to the presets, so the first insert gets 8.
        assertEquals(clock.copy(id = 8), latest)
        assertEquals(latest, runBlocking { dao.getClockById(8) })
        assertTrue(latest in dao.now(live))
    }

    @Test
    fun updateRewritesTheRow() {
        val dao = open()
        val live = dao.observe()
        // The entity's fields are mutable, so the fetched row is edited in place and written back
        // whole.
        val clock = runBlocking { dao.getClockById(1) }!!.apply { mainTime1 = 45000; byoyomiPeriods2 = 5 }
        runBlocking { dao.update(clock) }
        assertEquals(clock, runBlocking { dao.getClockById(1) })
        assertTrue(clock in dao.now(live))
    }

    @Test
    fun deleteByIdRemovesTheRowAndLowersTheCount() {
        val dao = open()
        val live = dao.observe()
        runBlocking { dao.deleteById(1) }
        assertNull(runBlocking { dao.getClockById(1) })
        assertEquals(6, runBlocking { dao.getCount() })
        assertFalse(dao.now(live).any { it.id == 1L })
    }

    @Test
    fun seedingRunsOnlyIntoAnEmptyTable() {
        existing(table)
        // An existing but empty table still gets the seven presets.
        assertEquals(7, runBlocking { open().getCount() })
        reset()
        // A table with even one row, here id 5, gets no presets at all.
        existing(table, "INSERT INTO chess_clock VALUES (5, 1000, 1000, 2, 0, 0, 0, 0, 0, 0)")
        val dao = open()
        assertEquals(1, runBlocking { dao.getCount() })
        assertEquals(ChessClock(5, 1000, 1000, 2), runBlocking { dao.getClockById(5) })
    }

    @Test
    fun existingDatabaseIsValidated() {
        // A table Room did not make must have the entity's columns.
        existing("CREATE TABLE chess_clock (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, mainTime1 INTEGER NOT NULL)")
        assertTrue(assertThrows(IllegalStateException::class.java) { open() }.message!!.contains("Expected"))
        reset()
        // One Room made for another schema carries another identity hash.
        existing(
            table, "CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
            "INSERT INTO room_master_table VALUES (42, 'other')", "PRAGMA user_version = 1"
        )
        // With the schema version set, Room treats the file as already made and checks its stored
        // identity hash, which does not match.
        assertTrue(assertThrows(IllegalStateException::class.java) { open() }.message!!.contains("data integrity"))
    }
}
