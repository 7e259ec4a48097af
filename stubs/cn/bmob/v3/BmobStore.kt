// Stand-in for the Bmob backend's tables: a local in-memory store that a run or a test fills.
package cn.bmob.v3

object BmobStore {

    private val rows = mutableListOf<BmobObject>()

    /** Adds a record to the table of its class. */
    @JvmStatic
    fun add(record: BmobObject) = synchronized(rows) { rows.add(record) }

    internal fun <T> rowsOf(table: Class<T>): List<T> =
        synchronized(rows) { rows.filter { table.isInstance(it) }.map { table.cast(it) } }
}
