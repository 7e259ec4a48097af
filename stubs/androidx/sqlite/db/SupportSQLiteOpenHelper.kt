// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper (not served here): the framework's SQLiteOpenHelper, driven by a Callback.
package androidx.sqlite.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * This wraps the framework SQLiteOpenHelper in a class, where the library has an interface. Its
 * Callback gets only onCreate, onUpgrade and onOpen, with no onConfigure, onDowngrade or
 * onCorruption.
 */
class SupportSQLiteOpenHelper(configuration: Configuration) {
    private val callback = configuration.callback
    private val helper = object : SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
        override fun onCreate(db: SQLiteDatabase) = callback.onCreate(SupportSQLiteDatabase(db))

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
            callback.onUpgrade(SupportSQLiteDatabase(db), oldVersion, newVersion)

        override fun onOpen(db: SQLiteDatabase) = callback.onOpen(SupportSQLiteDatabase(db))
    }

    fun getWritableDatabase() = SupportSQLiteDatabase(helper.writableDatabase)

    class Configuration(val context: Context, val name: String?, val callback: Callback) {
        class Builder(private val context: Context) {
            private var name: String? = null
            private lateinit var callback: Callback

            fun name(name: String?) = apply { this.name = name }

            fun callback(callback: Callback) = apply { this.callback = callback }

            fun build() = Configuration(context, name, callback)
        }

        companion object {
            @JvmStatic
            fun builder(context: Context) = Builder(context)
        }
    }

    abstract class Callback(@JvmField val version: Int) {
        abstract fun onCreate(db: SupportSQLiteDatabase)

        abstract fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int)

        open fun onOpen(db: SupportSQLiteDatabase) {}
    }

    fun interface Factory {
        fun create(configuration: Configuration): SupportSQLiteOpenHelper
    }
}
