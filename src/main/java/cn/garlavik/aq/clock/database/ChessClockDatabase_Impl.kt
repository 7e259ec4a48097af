/*
 * Implements ChessClockDatabase for Room. createOpenHelper wires a RoomOpenHelper delegate that
 * creates chess_clock and Room's master table, checks on open that the existing table matches the
 * ChessClock entity, and forwards create, open and destructive-migration events to the builder's
 * callbacks, which is how ChessDatabaseCallback's seeding runs. onOpen stores the database and
 * starts an invalidation tracker covering only chess_clock, and the DAO is made lazily once per
 * database object.
 */
package cn.garlavik.aq.clock.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ChessClockDatabase_Impl : ChessClockDatabase() {
  /**
   * Built on the first chessClockDao call; the same object is returned afterwards.
   */
  private val _chessClockDao: Lazy<ChessClockDao> = lazy {
    ChessClockDaoImpl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Column names follow the entity fields except gameType, which comes from the @ColumnInfo
        // on timingType; every column is NOT NULL because each field has a non-null type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chess_clock` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mainTime1` INTEGER NOT NULL, `mainTime2` INTEGER NOT NULL, `gameType` INTEGER NOT NULL, `increment1` INTEGER NOT NULL, `increment2` INTEGER NOT NULL, `byoyomiPeriods1` INTEGER NOT NULL, `byoyomiPeriods2` INTEGER NOT NULL, `byoyomi1` INTEGER NOT NULL, `byoyomi2` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the same identity hash that is passed to RoomOpenHelper below, so later opens can
        // compare it with the schema in use.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1c55faf30b9800858178e7b8df4d01b5')")
      }

      // Used when the schema is recreated destructively; each registered callback hears of it
      // through onDestructiveMigration after the table is dropped.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `chess_clock`")
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onDestructiveMigration(db)
          }
        }
      }

      // Reached once the tables exist on first creation; this is where
      // ChessDatabaseCallback.onCreate, and so the preset seeding, is called.
      protected override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase and the invalidation tracker are set before the callbacks run, so a callback's
        // onOpen already sees an opened database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes any full-text-search sync triggers before migrations run; chess_clock is not an
        // FTS table.
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Builds the expected TableInfo and compares it with TableInfo.read of the real table; any
      // difference in columns, foreign keys or indices gives a failed result whose message shows
      // both, and the open does not go ahead.
      public override fun onValidateSchema(db: SupportSQLiteDatabase):
          RoomOpenHelper.ValidationResult {
        val _columnsChessClockList: HashMap<String, TableInfo.Column> = HashMap(10)
        // Arguments are name, type, not-null, primary-key position, default and origin; id is the
        // only key column at position 1, every other column has 0.
        _columnsChessClockList.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChessClockList.put("mainTime1", TableInfo.Column("mainTime1", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChessClockList.put("mainTime2", TableInfo.Column("mainTime2", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChessClockList.put("gameType", TableInfo.Column("gameType", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChessClockList.put("increment1", TableInfo.Column("increment1", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChessClockList.put("increment2", TableInfo.Column("increment2", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChessClockList.put("byoyomiPeriods1", TableInfo.Column("byoyomiPeriods1",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChessClockList.put("byoyomiPeriods2", TableInfo.Column("byoyomiPeriods2",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChessClockList.put("byoyomi1", TableInfo.Column("byoyomi1", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChessClockList.put("byoyomi2", TableInfo.Column("byoyomi2", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // The entity declares no foreign keys or indices, so both sets are empty; adding either to
        // ChessClock changes this expectation too.
        val _foreignKeysChessClockList: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesChessClockList: HashSet<TableInfo.Index> = HashSet(0)
        val _infoChessClockList: TableInfo = TableInfo("chess_clock", _columnsChessClockList,
            _foreignKeysChessClockList, _indicesChessClockList)
        val _existingChessClockList: TableInfo = TableInfo.read(db, "chess_clock")
        if (!_infoChessClockList.equals(_existingChessClockList)) {
          return RoomOpenHelper.ValidationResult(false,
              "chess_clock(cn.garlavik.aq.clock.database.ChessClock).\n Expected:\n" +
              _infoChessClockList + "\n Found:\n" + _existingChessClockList)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "1c55faf30b9800858178e7b8df4d01b5", "b34f89ebe5254c18f6cf64df53248dcc")
    // The file name, chess_clock_list, comes from the builder's config, and the open callback is
    // the RoomOpenHelper above.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // No shadow tables or views, so only chess_clock is tracked for change notifications.
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "chess_clock")
  }

  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.getOpenHelper().getWritableDatabase()
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `chess_clock`")
      super.setTransactionSuccessful()
    } finally {
      // Ending the transaction in finally releases it even if the delete throws; the full WAL
      // checkpoint and VACUUM then shrink the file, and VACUUM is skipped while an outer
      // transaction is still open because SQLite cannot vacuum inside one.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(ChessClockDao::class.java, ChessClockDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Version 1 has no auto-migration specs or auto-migrations, so this set and the list below are
   * both empty.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun chessClockDao(): ChessClockDao = _chessClockDao.value
}
