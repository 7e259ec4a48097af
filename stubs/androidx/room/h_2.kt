// Stand-in for Room's entity insertion / deletion-or-update adapter under its minified name h_2 (not served here): a shared statement; kind is 1 for insertion, 0 otherwise.
package androidx.room

abstract class h_2(database: RoomDatabase, @JvmField val kind: Int) : SharedSQLiteStatement(database)
