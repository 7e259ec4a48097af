/*
 * Wraps the private "PreferenceUtil" preferences file, which is opened once on first access to
 * this object, so the global context must already be available then.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import cn.garlavik.aq.clock.AhQApplication

object PreferenceUtil {

  val preferences: SharedPreferences = AhQApplication.ContextHolder.getGlobalContext()
      .getSharedPreferences("PreferenceUtil", Context.MODE_PRIVATE)

  @JvmStatic
  fun saveBoolean(key: String, value: Boolean) {
    // With the default flag, the edit is applied asynchronously rather than committed.
    preferences.edit {
      putBoolean(key, value)
    }
  }
}
