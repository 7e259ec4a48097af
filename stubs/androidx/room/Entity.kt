// Stand-in for androidx.room.Entity (not served here): the annotation, read by nothing at run time.
package androidx.room

annotation class Entity(val tableName: String = "")
