package cn.garlavik.ezprotect

import org.json.JSONObject

/**
 * Calls into the native core through [NativeApi]. When the core can't be loaded or linked, every
 * call answers empty: an empty string, or an empty JSON object.
 */
class NProtector private constructor() {

    /**
     * A link failure while building leaves api null, and every call on this instance then answers
     * "".
     */
    private val api: NativeApi? = try {
        NativeApi()
    } catch (e: UnsatisfiedLinkError) {
        null
    }

    fun ii(value: String, salt: String): String = call { it.ii(value, salt) }

    fun lI(value: String, salt: String): String = call { it.lI(value, salt) }

    /**
     * Link errors can also come at call time, so they are caught here as well. A null native
     * answer also becomes "".
     */
    private inline fun call(native: (NativeApi) -> String?): String = try {
        api?.let(native) ?: ""
    } catch (e: UnsatisfiedLinkError) {
        ""
    }

    companion object {

        @JvmStatic
        val instance = NProtector()

        @JvmStatic
        fun a(value: String): String = instance.call { it.il(value) }

        @JvmStatic
        fun decode(value: String): String = instance.call { it.li(value) }

        @JvmStatic
        fun decryptString(value: String): String = instance.call { it.ll(value) }

        @JvmStatic
        fun d(): String = instance.call { it.iI() }

        @JvmStatic
        fun e(): JSONObject = json(d())

        @JvmStatic
        val integrityJson: JSONObject
            get() = json(d())

        /**
         * Empty text gives an empty object instead of a parse error. Any other text that isn't
         * JSON still throws JSONException.
         */
        private fun json(text: String) = if (text.isEmpty()) JSONObject() else JSONObject(text)
    }
}
