// Stand-in for androidx.room.util.TableInfo (not served here): a table's columns, as the entity expects them or as read from the live schema, compared with equals.
package androidx.room.util

import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.Locale

data class TableInfo(
    @JvmField val name: String,
    @JvmField val columns: Map<String, Column>,
    @JvmField val foreignKeys: Set<ForeignKey>,
    @JvmField val indices: Set<Index>?
) {
    /**
     * Default values are never compared in this stub, while Room compares them in some cases.
     */
    data class Column(
        @JvmField val name: String,
        @JvmField val type: String?,
        @JvmField val notNull: Boolean,
        @JvmField val primaryKeyPosition: Int,
        @JvmField val defaultValue: String?,
        @JvmField val createdFrom: Int
    ) {
        // Columns match on name, not-null, primary-key position and SQLite type affinity.
        override fun equals(other: Any?) = other is Column && name == other.name && notNull == other.notNull &&
            primaryKeyPosition == other.primaryKeyPosition && affinity(type) == affinity(other.type)

        override fun hashCode() = name.hashCode()

        private fun affinity(type: String?): String {
            val t = type.orEmpty().uppercase(Locale.US)
            return when {
                "INT" in t -> "INTEGER"
                "CHAR" in t || "CLOB" in t || "TEXT" in t -> "TEXT"
                t.isEmpty() || "BLOB" in t -> "BLOB"
                "REAL" in t || "FLOA" in t || "DOUB" in t -> "REAL"
                else -> "NUMERIC"
            }
        }
    }

    class ForeignKey

    class Index

    companion object {
        const val CREATED_FROM_ENTITY = 1
        const val CREATED_FROM_DATABASE = 2

        @JvmStatic
        fun read(db: SupportSQLiteDatabase, tableName: String): TableInfo {
            val columns = HashMap<String, Column>()
            db.query("SELECT name, type, \"notnull\", pk, dflt_value FROM pragma_table_info(?)", arrayOf(tableName)).use { c ->
                while (c.moveToNext()) {
                    columns[c.getString(0)] = Column(c.getString(0), c.getString(1), c.getInt(2) != 0, c.getInt(3), c.getString(4), CREATED_FROM_DATABASE)
                }
            }
            // Foreign keys and indices are not read: the entities here declare none.
            return TableInfo(tableName, columns, emptySet(), emptySet())
        }
    }
}
