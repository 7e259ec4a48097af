/*
 * A Gson-mapped, serializable result that combines the activation fields (times and date) with
 * device, phone, extra and invite details in one object. The expiry text is the forever string
 * resource only when times is 0. Otherwise it returns date, so a missing times (default -1) yields
 * the date string. Counts default to 0 and strings to empty when their keys are absent.
 */
package cn.garlavik.aq.clock.utils.response

import com.google.gson.annotations.SerializedName

import cn.garlavik.aq.clock.R
import cn.garlavik.aq.clock.utils.getString2

import java.io.Serializable

class ValidateCodeResponse : Serializable {
    @SerializedName("times") var times: Int = -1
    @SerializedName("deviceId") var deviceId: String = ""
    @SerializedName("phone") var phone: String = ""
    @SerializedName("extra") var extra: String = ""
    @SerializedName("date") var date: String = ""
    @SerializedName("invited") var invited: Int = 0
    @SerializedName("award") var award: Int = 0

    val expiry: String
        get() = if (times == 0) {
            getString2(R.string.forever)
        } else {
            date
        }

    override fun toString(): String {
        return "ValidateCodeResponse(times=$times, deviceId='$deviceId', phone='$phone', extra='$extra', date='$date', invited=$invited, award=$award)"
    }

    companion object {
        private const val serialVersionUID = 42L
    }
}
