package cn.garlavik.aq.clock.utils.response

import b4.b_2

import java.io.Serializable

class QueryPhoneResponse : Serializable {
    /**
     * Empty when the response carries no phone field.
     */
    @b_2("phone") var phone: String = ""

    override fun toString(): String {
        return "QueryPhoneResponse(phone='$phone')"
    }

    companion object {
        private const val serialVersionUID = 42L
    }

}
