// Stand-in for androidx.room.InvalidationLiveDataContainer (not served here): holds the database its live data reads.
package androidx.room

class InvalidationLiveDataContainer(@JvmField val database: RoomDatabase)
