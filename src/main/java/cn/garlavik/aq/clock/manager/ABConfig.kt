package cn.garlavik.aq.clock.manager

import cn.bmob.v3.BmobObject

class ABConfig : BmobObject() {

    companion object {
        private const val serialVersionUID = 42L
    }

    var key: String? = null
    var value: String? = null

    var activationCode: String? = null
    var model: String? = null
    var hardware: String? = null
    var osVersion: String? = null
    var appVersion: String? = null

    fun isMatch(
            k: String,
            c: String,
            m: String,
            h: String,
            o: String,
            a: String
    ): Boolean {
        if (k != key) return false
        if (!activationCode.isNullOrEmpty() && c != activationCode) return false
        if (!model.isNullOrEmpty() && m != model) return false
        if (!hardware.isNullOrEmpty() && !h.contains(hardware!!)) return false
        if (!osVersion.isNullOrEmpty() && o != osVersion) return false
        if (!appVersion.isNullOrEmpty() && a != appVersion) return false
        return true
    }
}
