package cn.garlavik.aq.clock.utils.response

import b4.b_2

import cn.garlavik.aq.clock.R
import cn.garlavik.aq.clock.utils.getString2

import java.io.Serializable

class ValidateCodeResponse : Serializable {
    /**
     * Starts at -1, so only an explicit zero from the response counts as forever.
     */
    @b_2("times") var times: Int = -1
    @b_2("deviceId") var deviceId: String = ""
    @b_2("phone") var phone: String = ""
    @b_2("extra") var extra: String = ""
    @b_2("date") var date: String = ""
    @b_2("invited") var invited: Int = 0
    @b_2("award") var award: Int = 0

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
