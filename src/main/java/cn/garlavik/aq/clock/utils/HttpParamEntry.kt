package cn.garlavik.aq.clock.utils

/**
 * map转字符串
 */
object HttpParamEntry : Function1<Map.Entry<String, String>, String> {
    override fun invoke(entry: Map.Entry<String, String>): String {
        return entry.key + "=" + entry.value
    }
}
