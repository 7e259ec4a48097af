package cn.garlavik.aq.clock.utils.response

import b4.b_2

import java.io.Serializable

class QueryExtraResponse : Serializable {
    /**
     * Empty when the response carries no extra field.
     */
    @b_2("extra") var extra: String = ""

    override fun toString(): String {
        return "QueryExtraResponse(extra='$extra')"
    }

    companion object {
        private const val serialVersionUID = 42L
    }

}
