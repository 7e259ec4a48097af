package cn.garlavik.aq.clock.utils.response

import b4.b_2

import java.io.Serializable

class InviteCodeResponse : Serializable {
    /**
     * Defaults to empty text and zero counts when the fields are absent.
     */
    @b_2("invite_code") var inviteCode: String = ""
    @b_2("invited") var invited: Int = 0
    @b_2("award") var award: Int = 0

    override fun toString(): String {
        return "InviteCodeResponse(inviteCode='$inviteCode', invited=$invited, award=$award)"
    }

    companion object {
        private const val serialVersionUID = 42L
    }

}
