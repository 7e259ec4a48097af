package cn.garlavik.aq.clock

import android.app.AlertDialog
import android.content.Intent
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Looper
import android.text.Spanned
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import app.settings.PreferenceUtil
import cn.garlavik.aq.clock.utils.span.SelectableLinkSpan
import java.time.Duration
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Splash with the privacy dialog, About and the web page. */
@RunWith(RobolectricTestRunner::class)
class ShellScreensTest {

    /**
     * Read on every use instead of being held in a field.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * Taken when the test is built and restored after each test, because the About test changes
     * the default locale.
     */
    private val locale = Locale.getDefault()

    @Before
    fun setUp() {
        // Each test starts as a first launch, with no stored consent.
        PreferenceUtil.preferences.edit().clear().commit()
    }

    @After
    fun tearDown() = Locale.setDefault(locale)

    /** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity. */
    private fun splash(): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        // The test runs only if the manifest still makes the splash the launcher entry.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        looper.idleFor(Duration.ofSeconds(1)) // clicks closer than 500 ms to the start are dropped
        return splash
    }

    private fun privacyView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    @Test
    fun firstLaunchAgreeStoresConsentAndOpensTheClock() {
        val splash = splash()
        privacyView(R.id.agree).performClick()
        // Moves the looper clock forward so anything the agree click posted with a delay has run
        // before the checks.
        looper.idleFor(Duration.ofMillis(300))
        assertTrue(PreferenceUtil.preferences.getBoolean("KEY_AGREE_PRIVACY", false))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun denyFinishesWithoutConsentAndASecondLaunchSkipsTheDialog() {
        val splash = splash()
        privacyView(R.id.deny).performClick()
        assertTrue(splash.isFinishing)
        assertFalse(PreferenceUtil.preferences.contains("KEY_AGREE_PRIVACY"))

        // Stores consent by hand to act as a later launch after an earlier agree.
        PreferenceUtil.preferences.edit().putBoolean("KEY_AGREE_PRIVACY", true).commit()
        // Without this, the first launch's dialog would still count as the latest one.
        ShadowDialog.reset()
        val second = splash()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
    }

    @Test
    fun agreementLinkOpensTheWebPage() {
        val splash = splash()
        val description = privacyView(R.id.description) as TextView
        val text = description.text as Spanned
        // Calls the first link span directly, because a plain click on the TextView would not
        // reach a span.
        text.getSpans(0, text.length, SelectableLinkSpan::class.java)[0].onClick(description)
        val started = shadowOf(splash).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        assertEquals("https://docs.example/protocol-clock.html", started.getStringExtra("KEY_URL"))
    }

    @Test
    fun aboutShowsNameVersionDeviceAndChannelWithTheFilingOnlyInChina() {
        // One pass per locale, each with a fresh activity. The filing row is visible for China and
        // gone for the US.
        for ((country, filing) in listOf(Locale.CHINA to View.VISIBLE, Locale.US to View.GONE)) {
            // Set before the activity is built so that the screen reads it.
            Locale.setDefault(country)
            val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
            val name = about.findViewById<TextView>(R.id.name)
            assertEquals("Go Clock 1.0.5", name.text.toString())
            assertTrue(about.findViewById<TextView>(R.id.device).text.startsWith("Model:"))
            assertEquals(filing, about.findViewById<View>(R.id.filings).visibility)
            // A long press on the name shows the channel as a toast, the same "Default" the
            // analytics event carries.
            name.performLongClick()
            looper.idle()
            assertEquals("Default", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun sslErrorDialogCancelsOrContinues() {
        val web = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent().putExtra("KEY_URL", "https://example.com")).setup().get()
        val webView = web.findViewById<WebView>(R.id.web_view)
        // Each pass uses a new handler and raises a new error, so each dialog answers only its own
        // handler.
        for ((button, expected) in listOf(AlertDialog.BUTTON_NEGATIVE to "cancel", AlertDialog.BUTTON_POSITIVE to "proceed")) {
            var answer = ""
            val handler = object : SslErrorHandler() {
                override fun cancel() { answer = "cancel" }
                override fun proceed() { answer = "proceed" }
            }
            // The null certificate is cast so the constructor that takes a certificate is chosen.
            shadowOf(webView).webViewClient.onReceivedSslError(webView, handler,
                SslError(SslError.SSL_UNTRUSTED, null as SslCertificate?, "https://example.com"))
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals(web.getString(R.string.ssl_error), shadowOf(dialog).message.toString())
            dialog.getButton(button).performClick()
            looper.idle()
            assertEquals(expected, answer)
        }
    }

    @Test
    fun webPageGetsNoLocationAndNoPlainHttpContent() {
        val web = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent().putExtra("KEY_URL", "https://example.com")).setup().get()
        val webView = web.findViewById<WebView>(R.id.web_view)
        var allowed: Boolean? = null
        // The callback records the allow flag. False means the page is denied location.
        shadowOf(webView).webChromeClient.onGeolocationPermissionsShowPrompt("https://example.com") { _, allow, _ -> allowed = allow }
        assertEquals(false, allowed)
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.settings.mixedContentMode)
    }

    @Test
    fun webPageShowsProgressAndTitleHandsOtherAppsToTheSystemAndGoesBackThroughHistory() {
        val web = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent().putExtra("KEY_URL", "https://example.com/a")).setup().get()
        val webView = web.findViewById<WebView>(R.id.web_view)
        val progress = web.findViewById<ProgressBar>(R.id.web_progress)
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 40)
        assertEquals(40, progress.progress)
        // At 100 the bar is hidden rather than left full.
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 100)
        assertEquals(View.GONE, progress.visibility)
        shadowOf(webView).webChromeClient.onReceivedTitle(webView, "Rules")
        assertEquals("Rules", web.title)

        val client = shadowOf(webView).webViewClient
        // True means the WebView does not load the link itself. It goes out as an ACTION_VIEW
        // intent instead.
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://dl/chat"))
        val handed = shadowOf(web).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "weixin://dl/chat", handed.action to handed.dataString)
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.com/b")) // loaded here, once
        assertEquals("https://example.com/b", shadowOf(webView).lastLoadedUrl)

        // The back key follows the WebView's own history while one exists, and closes the screen
        // once it doesn't.
        shadowOf(webView).setCanGoBack(true)
        web.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(web.isFinishing)
        shadowOf(webView).setCanGoBack(false)
        web.onBackPressed()
        assertTrue(web.isFinishing)
    }
}
