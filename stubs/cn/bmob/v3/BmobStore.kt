// Stand-in for the Bmob backend's tables: a local in-memory store that a run or a test fills.
package cn.bmob.v3

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.File

object BmobStore {

    private val rows = mutableListOf<BmobObject>()

    /** A run fills the tables from the JSON file named by -Dbmob.store: {"record class": [{field: value}]}. */
    init {
        System.getProperty("bmob.store")?.let { path ->
            val gson = Gson()
            for ((name, records) in JsonParser.parseString(File(path).readText()).asJsonObject.entrySet()) {
                records.asJsonArray.forEach { rows.add(gson.fromJson(it, Class.forName(name)) as BmobObject) }
            }
        }
    }

    /** Adds a record to the table of its class. */
    @JvmStatic
    fun add(record: BmobObject) = synchronized(rows) { rows.add(record) }

    internal fun <T> rowsOf(table: Class<T>): List<T> =
        synchronized(rows) { rows.filter { table.isInstance(it) }.map { table.cast(it) } }
}
