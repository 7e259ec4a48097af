/*
 * Provides one shared Room database for the chess_clock table and fills it with preset clocks when
 * the database file is first created. getInstance builds the database once under a lock, attaching
 * ChessDatabaseCallback, and stores it in instance. Room later calls the callback's onCreate,
 * which reads that same instance to get the DAO and inserts seven presets in a coroutine on the
 * caller's scope. Callers must therefore go through getInstance, and only the scope given on the
 * first call is used for seeding.
 */
package cn.garlavik.aq.clock.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Database(entities = [ChessClock::class], version = 1)
abstract class ChessClockDatabase : RoomDatabase() {

    abstract fun chessClockDao(): ChessClockDao

    private class ChessDatabaseCallback(private val scope: CoroutineScope) :
        RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            // Uses the stored singleton rather than db, so seeding depends on getInstance having
            // assigned instance before the first open; if it is null, nothing is seeded. launch
            // returns at once, so onCreate finishes before the rows are written.
            instance?.let { database ->
                scope.launch {
                    val dao = database.chessClockDao()
                    val count = dao.getCount()
                    // Seed the preset clocks only into an empty table
                    if (count == 0) {
                        // Entries here leave timingType and the increments at 0; the fischer list
                        // sets timingType 1 with byoyomi fields at 0, and randomGo sets timingType
                        // 2 with only main times.
                        val dualByoyomi = listOf(
                            ChessClock(
                                mainTime1 = 60000L,
                                mainTime2 = 60000L,
                                byoyomiPeriods1 = 3,
                                byoyomiPeriods2 = 3,
                                byoyomi1 = 20000L,
                                byoyomi2 = 20000L
                            ),
                            ChessClock(
                                mainTime1 = 300000L,
                                mainTime2 = 300000L,
                                byoyomiPeriods1 = 3,
                                byoyomiPeriods2 = 3,
                                byoyomi1 = 30000L,
                                byoyomi2 = 30000L
                            ),
                            ChessClock(
                                mainTime1 = 1200000L,
                                mainTime2 = 1200000L,
                                byoyomiPeriods1 = 3,
                                byoyomiPeriods2 = 3,
                                byoyomi1 = 60000L,
                                byoyomi2 = 60000L
                            )
                        )
                        val fischer = listOf(
                            ChessClock(
                                mainTime1 = 180000L,
                                mainTime2 = 180000L,
                                timingType = 1,
                                increment1 = 3000L,
                                increment2 = 3000L
                            ),
                            ChessClock(
                                mainTime1 = 300000L,
                                mainTime2 = 300000L,
                                timingType = 1,
                                increment1 = 5000L,
                                increment2 = 5000L
                            ),
                            ChessClock(
                                mainTime1 = 600000L,
                                mainTime2 = 600000L,
                                timingType = 1,
                                increment1 = 10000L,
                                increment2 = 10000L
                            )
                        )
                        val randomGo = listOf(
                            ChessClock(
                                mainTime1 = 1500000L,
                                mainTime2 = 1500000L,
                                timingType = 2
                            )
                        )
                        // The combined list keeps the order dualByoyomi, fischer, randomGo, seven
                        // rows in all.
                        dao.insertAll(ArrayList<ChessClock>().apply {
                            addAll(dualByoyomi)
                            addAll(fischer)
                            addAll(randomGo)
                        })
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Read by both getInstance and the callback; assigned once, only after build has returned.
         */
        private var instance: ChessClockDatabase? = null

        /**
         * The lock makes concurrent first calls build a single database; later calls return the
         * stored instance and ignore their context and scope. Passing applicationContext keeps the
         * singleton from holding a shorter-lived context such as an Activity.
         */
        fun getInstance(context: Context, scope: CoroutineScope): ChessClockDatabase {
            return synchronized(this) {
                instance ?: run {
                    val database = Room.databaseBuilder(
                        context.applicationContext,
                        ChessClockDatabase::class.java,
                        "chess_clock_list"
                    )
                        .addCallback(ChessDatabaseCallback(scope))
                        .build()
                    instance = database
                    database
                }
            }
        }
    }
}
