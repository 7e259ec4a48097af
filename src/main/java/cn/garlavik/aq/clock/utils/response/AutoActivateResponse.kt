package cn.garlavik.aq.clock.utils.response

import b4.b_2

import cn.garlavik.aq.clock.R
import cn.garlavik.aq.clock.utils.getString2

import java.io.Serializable

class AutoActivateResponse : Serializable {
    /**
     * Keys in the annotations must match the server field names.
     */
    @b_2("activeCode") var activeCode: String = ""
    @b_2("times") var times: Int = -1
    @b_2("date") var date: String = ""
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
        /**
         * Fixed so serialized instances stay readable while fields keep their types.
         */
        private const val serialVersionUID = 42L
    }

}
