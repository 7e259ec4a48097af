/*
 * A Gson-mapped, serializable holder for an invite code with its invited and award counts. Every
 * field keeps its initializer value (empty string or 0) when the JSON omits it.
 */
package cn.garlavik.aq.clock.utils.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class InviteCodeResponse : Serializable {
    @SerializedName("invite_code") var inviteCode: String = ""
    @SerializedName("invited") var invited: Int = 0
    @SerializedName("award") var award: Int = 0

    override fun toString(): String {
        return "InviteCodeResponse(inviteCode='$inviteCode', invited=$invited, award=$award)"
    }

    companion object {
        private const val serialVersionUID = 42L
    }

}
