// Stand-in for cn.bmob.v3.BmobQuery (Bmob backend, not served): queries BmobStore, filtering for real.
package cn.bmob.v3

import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import java.lang.reflect.ParameterizedType

class BmobQuery<T> {

    private val conditions = mutableListOf<(Any) -> Boolean>()

    /** Keeps the records whose field [key] is greater than [value]. */
    fun addWhereGreaterThan(key: String, value: Any): BmobQuery<T> {
        conditions.add { row ->
            @Suppress("UNCHECKED_CAST")
            val field = fieldValue(row, key) as? Comparable<Any>
            field != null && field > value
        }
        return this
    }

    /** The table is the type argument of the listener's class, as the real SDK reads it. */
    fun findObjects(listener: FindListener<T>) {
        // Answers synchronously on the calling thread, unlike Bmob, which queries its server in
        // the background.
        val found = try {
            @Suppress("UNCHECKED_CAST")
            val table = (listener.javaClass.genericSuperclass as ParameterizedType)
                .actualTypeArguments[0] as Class<T>
            BmobStore.rowsOf(table).filter { row -> conditions.all { it(row as Any) } }
        } catch (e: Exception) {
            listener.done(null, BmobException(e.toString()))
            return
        }
        listener.done(found, null)
    }

    private fun fieldValue(row: Any, key: String): Any? {
        var type: Class<*>? = row.javaClass
        while (type != null) {
            try {
                return type.getDeclaredField(key).apply { isAccessible = true }.get(row)
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        return null
    }
}
