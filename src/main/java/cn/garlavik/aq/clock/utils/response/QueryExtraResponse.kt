/*
 * A Gson-mapped, serializable wrapper for a single extra string, which stays empty when the JSON
 * omits it.
 */
package cn.garlavik.aq.clock.utils.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class QueryExtraResponse : Serializable {
    @SerializedName("extra") var extra: String = ""

    override fun toString(): String {
        return "QueryExtraResponse(extra='$extra')"
    }

    companion object {
        private const val serialVersionUID = 42L
    }

}
