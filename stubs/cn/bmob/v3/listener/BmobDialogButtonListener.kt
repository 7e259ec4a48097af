// Stand-in for cn.bmob.v3.listener.BmobDialogButtonListener (Bmob update dialog, not served).
package cn.bmob.v3.listener

interface BmobDialogButtonListener {
    fun onClick(status: Int)
}
