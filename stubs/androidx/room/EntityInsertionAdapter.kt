// Stand-in for androidx.room.EntityInsertionAdapter (not served here): a shared statement for an entity's insert.
package androidx.room

abstract class EntityInsertionAdapter<T>(database: RoomDatabase) : SharedSQLiteStatement(database)
