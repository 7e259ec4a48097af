package cn.garlavik.aq.clock.utils.response

import b4.b_2

import cn.garlavik.aq.clock.R
import cn.garlavik.aq.clock.utils.getString2

import java.io.Serializable

class ManualActivateResponse : Serializable {
    @b_2("times") var times: Int = -1
    @b_2("date") var date: String = ""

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
