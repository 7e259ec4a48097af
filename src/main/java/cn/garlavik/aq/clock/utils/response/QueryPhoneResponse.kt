/*
 * A Gson-mapped, serializable wrapper for a single phone string, which stays empty when the JSON
 * omits it.
 */
package cn.garlavik.aq.clock.utils.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class QueryPhoneResponse : Serializable {
    @SerializedName("phone") var phone: String = ""

    override fun toString(): String {
        return "QueryPhoneResponse(phone='$phone')"
    }

    companion object {
        private const val serialVersionUID = 42L
    }

}
