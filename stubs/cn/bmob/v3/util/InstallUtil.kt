// Stand-in for cn.bmob.v3.util.InstallUtil (Bmob update agent, not served): where APKs are downloaded.
package cn.bmob.v3.util

import android.os.Environment

object InstallUtil {
    @JvmStatic
    fun getAppDir(): String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
}
