/*
 * Reads the app's own label and package name through the package manager of the global application
 * context; each lookup catches any exception, prints it and returns an empty string instead.
 */
package cn.garlavik.aq.clock.utils

import android.content.pm.PackageManager
import cn.garlavik.aq.clock.AhQApplication

object AppInfoUtil {
    /**
     * 获取应用名
     */
    fun getAppName(): String {
        try {
            val packageManager: PackageManager = AhQApplication.ContextHolder.getGlobalContext().packageManager
            val packageInfo = packageManager.getPackageInfo(AhQApplication.ContextHolder.getGlobalContext().packageName, 0)
            // labelRes is a resource id; a label given as plain text leaves it 0, getString then
            // throws, and the caller gets the empty string.
            val labelResId = packageInfo.applicationInfo!!.labelRes
            return AhQApplication.ContextHolder.getGlobalContext().resources.getString(labelResId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 获取包名
     */
    fun getPackageName2(): String {
        try {
            val packageManager: PackageManager = AhQApplication.ContextHolder.getGlobalContext().packageManager
            val packageInfo = packageManager.getPackageInfo(AhQApplication.ContextHolder.getGlobalContext().packageName, 0)
            return packageInfo.packageName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
