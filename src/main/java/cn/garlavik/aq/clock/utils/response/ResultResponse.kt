/*
 * A Gson-mapped, serializable pair of code and data strings; both stay empty when the JSON omits
 * them.
 */
package cn.garlavik.aq.clock.utils.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ResultResponse : Serializable {
    @SerializedName("code") var code: String = ""
    @SerializedName("data") var data: String = ""

    override fun toString(): String {
        return "ResultResponse(code='$code', data='$data')"
    }

    companion object {
        private const val serialVersionUID = 42L
    }

}
