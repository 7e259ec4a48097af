// Stand-in for androidx.room.EntityDeletionOrUpdateAdapter (not served here): a shared statement for an entity's update or delete.
package androidx.room

abstract class EntityDeletionOrUpdateAdapter<T>(database: RoomDatabase) : SharedSQLiteStatement(database)
