// Stand-in for androidx.room.ColumnInfo (not served here): the annotation, read by nothing at run time.
package androidx.room

annotation class ColumnInfo(val name: String = "")
