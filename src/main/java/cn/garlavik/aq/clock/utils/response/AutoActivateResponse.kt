/*
 * A Gson-mapped, serializable activation result holding an active code, a times counter and a
 * date. The expiry text is the forever string resource only when times is 0. Every other value,
 * including the default -1 used when times is absent, returns the raw date.
 */
package cn.garlavik.aq.clock.utils.response

import com.google.gson.annotations.SerializedName

import cn.garlavik.aq.clock.R
import cn.garlavik.aq.clock.utils.getString2

import java.io.Serializable

class AutoActivateResponse : Serializable {
    @SerializedName("activeCode") var activeCode: String = ""
    @SerializedName("times") var times: Int = -1
    @SerializedName("date") var date: String = ""
    val expiry: String
        get() = if (times == 0) {
            getString2(R.string.forever)
        } else {
            date
        }

    override fun toString(): String {
        return "AutoActivateResponse(activeCode='$activeCode', times=$times, date='$date')"
    }

    companion object {
        private const val serialVersionUID = 42L
    }

}
