/*
 * In-app browser. The launching intent supplies KEY_URL and an optional KEY_TITLE, and the
 * activity finishes at once when the URL is empty. PageClient loads URLs that start with http
 * inside the WebView and sends every other link to an outside app. ChromeClient drives the
 * progress bar and the title. DownloadHandler passes downloads to an outside app. Back steps
 * through the page history before closing the screen.
 */
package cn.garlavik.aq.clock

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout

class WebViewActivity : BaseActivity() {

    companion object {
        /**
         * 0 serves as the starting progress and as the first argument to both SSL dialog
         * listeners.
         */
        const val DEFAULT_VALUE = 0
        /**
         * The title changes only when the new title is non-empty and no KEY_TITLE was given. For
         * example, with pageTitle "" from WebViewLauncher and a page title "News", the screen
         * shows "News". A non-empty KEY_TITLE is never replaced.
         */
        private fun updateTitle(getMe: WebViewActivity, title: String?) {
            if (!TextUtils.isEmpty(title) && getMe.pageTitle.isNullOrEmpty()) {
                getMe.setTitle(title)
            }
        }
    }

    private lateinit var webView: WebView
    private lateinit var parentView: RelativeLayout
    private lateinit var progressBar: ProgressBar
    private var url: String? = null
    /**
     * Null or empty lets updateTitle use the page's own title.
     */
    private var pageTitle: String? = null

    // ssl错误
    private var sslErrorDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        intent?.apply {
            url = intent.getStringExtra("KEY_URL")
            pageTitle = getStringExtra("KEY_TITLE")
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        pageTitle?.apply {
            title = this
        }
        parentView = findViewById(R.id.web_layout)
        progressBar = findViewById(R.id.web_progress)
        // The bar starts visible at 0 and is updated by ChromeClient.onProgressChanged.
        with(progressBar) {
            visibility = View.VISIBLE
            progress = DEFAULT_VALUE
        }
        webView = findViewById(R.id.web_view)
        // 配置webview
        webView.settings.apply {
            javaScriptEnabled = true
            webView.removeJavascriptInterface("searchBoxJavaBridge_")
            javaScriptCanOpenWindowsAutomatically = true
            setSupportZoom(true)
            domStorageEnabled = true
            databaseEnabled = true
            allowFileAccess = true
            cacheMode = WebSettings.LOAD_DEFAULT
            setGeolocationEnabled(true)
            useWideViewPort = true
            loadWithOverviewMode = true
            // Pages loaded over HTTPS are not allowed to pull in HTTP subresources.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            textZoom = 100
        }
        // 打开网页不使用系统webview
        webView.webViewClient = PageClient()
        // 设置WebChromeClient
        webView.webChromeClient = ChromeClient()
        // 设置下载监听器
        webView.setDownloadListener(DownloadHandler())

        // TextUtils.isEmpty treats null and "" alike, so the !! below cannot throw.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url!!)
        } else {
            finish()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is detached from its parent and its callbacks are cleared before destroy().
        // The try keeps any exception here from escaping onDestroy.
        try {
            sslErrorDialog?.dismiss()
            // 防止泄露
            parentView.removeView(webView)
            webView.webChromeClient = null
            webView.setDownloadListener(null)
            webView.removeAllViews()
            webView.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // 返回
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onBackPressed() {
        var wv = false
        // Goes back one page when there is history. The activity finishes only when no history is
        // left.
        if (webView.canGoBack()) {
            webView.goBack()
            wv = true
        }
        if (!wv) {
            finish()
        }
    }

    /**
     * WebChromeClient
     */
    private inner class ChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // At 100 the bar is hidden. A later load that reports a lower value shows it again.
            if (newProgress == 100) {
                progressBar.visibility = View.GONE
            } else {
                progressBar.visibility = View.VISIBLE
                progressBar.progress = newProgress
            }
        }

        // 不向网页授予地理定位权限
        override fun onGeolocationPermissionsShowPrompt(
            origin: String,
            callback: GeolocationPermissions.Callback
        ) {
            // Denies the request without retaining the answer, so a later request from the page is
            // asked again.
            callback.invoke(origin, false, false)
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }

        // 设置标题
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            updateTitle(this@WebViewActivity, title)
        }
    }

    /**
     * WebViewClient
     */
    private inner class PageClient : WebViewClient() {

        // 不使用系统WebView，使用应用内WebView
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val uri = request.url.toString()
            if (!uri.startsWith("http")) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, request.url).apply {
                        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // 表示处理过url
                return true
            }
            view.loadUrl(uri)
            return true
        }

        /**
         * String-based overload with the same rules, for platforms that call it instead of the
         * request-based one.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (!url.startsWith("http")) {
                try {
                    val intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // 表示处理过url
                return true

            }
            view.loadUrl(url)
            return true
        }

        // 页面加载完成
        override fun onPageFinished(view: WebView, url: String) {
            // view.title may be null. "" is passed in that case, and updateTitle ignores it.
            updateTitle(this@WebViewActivity, view.title ?: "")
            super.onPageFinished(view, url)
        }

        override fun onReceivedSslError(
            webView: WebView,
            sslErrorHandler: SslErrorHandler,
            sslError: SslError
        ) {
            // ssl错误处理
            sslErrorDialog?.dismiss()
            AlertDialog.Builder(this@WebViewActivity).apply {
                setMessage(getString(R.string.ssl_error))
                // Both buttons' listeners receive the SslErrorHandler, and the page load waits
                // until that handler is answered.
                setPositiveButton(
                    R.string.dialog_ok,
                    ResetDialogListener(
                        DEFAULT_VALUE,
                        sslErrorHandler
                    )
                )
                setNegativeButton(
                    R.string.dialog_cancel,
                    SslCancelListener(
                        DEFAULT_VALUE,
                        sslErrorHandler
                    )
                )
            }.also {
                sslErrorDialog = it.create()
                sslErrorDialog?.show()
            }
        }
    }

    /**
     * 下载处理
     */
    private inner class DownloadHandler : DownloadListener {
        override fun onDownloadStart(
            url: String, userAgent: String,
            contentDisposition: String, mimetype: String,
            contentLength: Long
        ) {
            // 交给外部应用下载
            Uri.parse(url).apply {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, this).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    object WebViewLauncher {

        /**
         * Passes an empty KEY_TITLE so that updateTitle shows the page's own title. A null url
         * makes the activity finish in onCreate.
         */
        fun launch(context: Context, url: String?) {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra("KEY_TITLE", "")
                putExtra("KEY_URL", url)
            }
            context.startActivity(intent)
        }
    }
}
