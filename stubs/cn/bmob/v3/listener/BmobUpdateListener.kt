// Stand-in for cn.bmob.v3.listener.BmobUpdateListener (Bmob update agent, not served).
package cn.bmob.v3.listener

import cn.bmob.v3.update.UpdateResponse

interface BmobUpdateListener {
    fun onUpdateReturned(updateStatus: Int, updateInfo: UpdateResponse?)
}
