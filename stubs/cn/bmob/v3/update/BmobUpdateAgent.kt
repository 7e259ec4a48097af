// Stand-in for cn.bmob.v3.update.BmobUpdateAgent: there is no update server here, so a check
// always answers "no update" (status 1, no info) to the listener.
package cn.bmob.v3.update

import android.content.Context
import cn.bmob.v3.listener.BmobDialogButtonListener
import cn.bmob.v3.listener.BmobUpdateListener

object BmobUpdateAgent {

    private var updateListener: BmobUpdateListener? = null
    private var dialogListener: BmobDialogButtonListener? = null

    @JvmStatic
    fun setUpdateListener(listener: BmobUpdateListener?) {
        updateListener = listener
    }

    @JvmStatic
    fun setDialogListener(listener: BmobDialogButtonListener?) {
        dialogListener = listener
    }

    /**
     * Shows no dialog; the dialog listener never fires.
     */
    @JvmStatic
    fun update(context: Context) {
        updateListener?.onUpdateReturned(1, null)
    }
}
