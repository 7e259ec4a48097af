/*
 * Reads the LICENSE file from the app's files directory and returns its third "|"-separated field
 * after NProtector.a.
 */
package app.settings

import cn.garlavik.aq.clock.AhQApplication
import cn.garlavik.ezprotect.NProtector
import java.io.File

object LicenseReader {

  @JvmStatic
  fun readLicenseToken(): String {
    val licenseFile = File(
      AhQApplication.ContextHolder.getGlobalContext().filesDir,
      "LICENSE"
    )

    val strings = if (licenseFile.exists() && licenseFile.isFile) {
      NProtector.a(licenseFile.readText()).split("|")
    } else {
      ArrayList()
    }

    // A missing file or too few fields gives an empty string, as with "a|b", which has only two
    // fields.
    return if (strings.size < 3) {
      ""
    } else {
      strings[2]
    }
  }
}
