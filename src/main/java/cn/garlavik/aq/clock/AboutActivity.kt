/*
 * Shows the about screen: the app label with a fixed version suffix, a device summary, and a
 * filings view shown only for the CN country. The views are bound lazily, so they may only be read
 * after setContentView in onCreate. The up button in the toolbar goes back.
 */
package cn.garlavik.aq.clock

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import cn.garlavik.aq.clock.utils.DeviceUtil
import java.util.Locale

/**
 * 类描述：关于页
 *
 */
class AboutActivity : BaseActivity() {

    /**
     * Resolved on first access, which needs the layout from onCreate to be set already.
     */
    private val nameView: TextView by lazy { findViewById<TextView>(R.id.name) }
    private val deviceView: TextView by lazy { findViewById<TextView>(R.id.device) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_about)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(getString(R.string.menu_about))

        // 读取应用名称，失败时为空字符串
        val appName = try {
            // The name comes from the package's labelRes. A failure here, such as a zero labelRes
            // with no string, is caught and leaves the name empty.
            val labelRes = AhQApplication.ContextHolder.getGlobalContext()
                .packageManager
                .getPackageInfo(AhQApplication.ContextHolder.getGlobalContext().packageName, 0)
                .applicationInfo
                .labelRes
            AhQApplication.ContextHolder.getGlobalContext().resources.getString(labelRes)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // An empty name still yields " 1.0.5".
        nameView.text = "$appName 1.0.5"
        nameView.setOnLongClickListener(AboutLongClickListener(this))

        // The five DeviceUtil values fill the R.string.device format in this order, so the
        // placeholders in the string must follow the same order.
        deviceView.text = getString(
            R.string.device,
            DeviceUtil.model,
            DeviceUtil.osVersion,
            DeviceUtil.hardware,
            DeviceUtil.board,
            DeviceUtil.cpu
        )

        val filingsView = findViewById<View>(R.id.filings)
        // Only the default locale's country is checked. A device set to CN shows the filings, and
        // any other or empty country hides them.
        if (Locale.getDefault().country.uppercase(Locale.getDefault()) == "CN") {
            filingsView.visibility = View.VISIBLE
        } else {
            filingsView.visibility = View.GONE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow enabled in onCreate arrives as android.R.id.home and is handled like
            // the back button. Every other item goes to the superclass.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
