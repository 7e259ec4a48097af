// Stand-in for cn.bmob.v3.update.UpdateResponse (Bmob update agent, not served): the offered APK.
package cn.bmob.v3.update

class UpdateResponse {
    @JvmField
    var path_md5: String? = null
}
