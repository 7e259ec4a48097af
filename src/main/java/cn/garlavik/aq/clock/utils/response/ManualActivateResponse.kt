/*
 * A Gson-mapped, serializable activation result with a times counter and a date. The expiry text
 * is the forever string resource when times is 0. In every other case, including the default -1,
 * it is the date string.
 */
package cn.garlavik.aq.clock.utils.response

import com.google.gson.annotations.SerializedName

import cn.garlavik.aq.clock.R
import cn.garlavik.aq.clock.utils.getString2

import java.io.Serializable

class ManualActivateResponse : Serializable {
    @SerializedName("times") var times: Int = -1
    @SerializedName("date") var date: String = ""

    val expiry: String
        get() = if (times == 0) {
            getString2(R.string.forever)
        } else {
            date
        }

    override fun toString(): String {
        return "ManualActivateResponse(times=$times, date='$date')"
    }

    companion object {
        private const val serialVersionUID = 42L
    }

}
