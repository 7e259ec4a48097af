// Stand-in for androidx.room.PrimaryKey (not served here): the annotation, read by nothing at run time.
package androidx.room

annotation class PrimaryKey(val autoGenerate: Boolean = false)
