// Stand-in for androidx.room.RoomOpenHelper (not served here): creates the tables, checks an existing database against the entities and the identity hash, then hands over to the delegate.
package androidx.room

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class RoomOpenHelper(
    configuration: DatabaseConfiguration,
    private val delegate: Delegate,
    private val identityHash: String,
    private val legacyHash: String
) : SupportSQLiteOpenHelper.Callback(delegate.version) {

    override fun onCreate(db: SupportSQLiteDatabase) {
        val isEmptyDatabase = db.query("SELECT count(*) FROM sqlite_master WHERE name != ?", arrayOf("android_metadata"))
            .use { it.moveToFirst() && it.getInt(0) == 0 }
        delegate.createAllTables(db)
        // Tables that were there before must match the entities.
        if (!isEmptyDatabase) validate(db)
        delegate.create(db)
    }

    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // The builder is given no migrations.
        throw IllegalStateException("A migration from $oldVersion to $newVersion was required but not found.")
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        val hasMasterTable = db.query("SELECT 1 FROM sqlite_master WHERE type = ? AND name = ?", arrayOf("table", "room_master_table"))
            .use { it.moveToFirst() }
        if (hasMasterTable) {
            val hash = db.query("SELECT identity_hash FROM room_master_table WHERE id = ? LIMIT 1", arrayOf(42))
                .use { if (it.moveToFirst()) it.getString(0) else null }
            check(hash == identityHash || hash == legacyHash) {
                "Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number. Expected identity hash: $identityHash, found: $hash"
            }
        } else {
            // A database Room did not write: its tables must match, then it is marked as Room's.
            validate(db)
            delegate.onPostMigrate(db)
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(?, ?)", arrayOf(42, identityHash))
        }
        delegate.onOpen(db)
    }

    private fun validate(db: SupportSQLiteDatabase) {
        val result = delegate.onValidateSchema(db)
        check(result.isValid) { "Pre-packaged database has an invalid schema: ${result.expectedFoundMsg}" }
    }

    abstract class Delegate(@JvmField val version: Int) {
        abstract fun createAllTables(db: SupportSQLiteDatabase)
        abstract fun dropAllTables(db: SupportSQLiteDatabase)
        protected abstract fun onCreate(db: SupportSQLiteDatabase)
        abstract fun onOpen(db: SupportSQLiteDatabase)
        abstract fun onPreMigrate(db: SupportSQLiteDatabase)
        abstract fun onPostMigrate(db: SupportSQLiteDatabase)
        abstract fun onValidateSchema(db: SupportSQLiteDatabase): ValidationResult

        // Lets RoomOpenHelper reach the protected onCreate.
        internal fun create(db: SupportSQLiteDatabase) = onCreate(db)
    }

    class ValidationResult(@JvmField val isValid: Boolean, @JvmField val expectedFoundMsg: String?)
}
