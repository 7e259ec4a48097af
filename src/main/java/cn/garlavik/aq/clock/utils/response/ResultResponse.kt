package cn.garlavik.aq.clock.utils.response

import b4.b_2

import java.io.Serializable

class ResultResponse : Serializable {
    /**
     * Both fields stay empty when absent, so callers cannot tell missing from empty.
     */
    @b_2("code") var code: String = ""
    @b_2("data") var data: String = ""

    override fun toString(): String {
        return "ResultResponse(code='$code', data='$data')"
    }

    companion object {
        private const val serialVersionUID = 42L
    }

}
