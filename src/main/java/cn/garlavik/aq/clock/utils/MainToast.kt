/*
 * Shows a long toast from any thread by posting it to a handler on the main looper.
 */
package cn.garlavik.aq.clock.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object MainToast {

  val mainHandler: Handler = Handler(Looper.getMainLooper())

  fun showToast(context: Context, messageId: Int) {
    mainHandler.post { 
      Toast.makeText(context, messageId, Toast.LENGTH_LONG).show() 
    }
  }
}
