/*
 * Reacts to a button press in the update dialog by showing the update tip when the status is 6,
 * then clears the agent's dialog listener. Either mode value behaves the same.
 */
package app.settings

import androidx.fragment.app.FragmentActivity
import cn.bmob.v3.listener.BmobDialogButtonListener
import cn.bmob.v3.update.BmobUpdateAgent
import cn.garlavik.aq.clock.R
import cn.garlavik.aq.clock.utils.MainToast

class UpdateDialogListener(val activity: FragmentActivity, val mode: Int) :
    BmobDialogButtonListener {

  override fun onClick(status: Int) {
    when (mode) {
      0 -> {
        if (status == 6) {
          MainToast.showToast(activity, R.string.toast_update_tip)
        }
        // Clearing the listener means later dialogs do not reach this instance.
        BmobUpdateAgent.setDialogListener(null)
      }
      else -> {
        if (status == 6) {
          MainToast.showToast(activity, R.string.toast_update_tip)
        }
        BmobUpdateAgent.setDialogListener(null)
      }
    }
  }
}
