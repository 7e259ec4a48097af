/*
 * Shows a modal privacy consent dialog whose text has two bold, tappable phrases that open the
 * user agreement and privacy policy pages in a web view. The constructor builds the view and its
 * spans up front. show() displays the dialog only when a live host activity exists, and it sets
 * the window size. onCreate attaches the view and blocks cancelling. Agreeing stores a consent
 * flag, runs app initialization and then calls onAllow; denying only dismisses and calls onDeny.
 */
package cn.garlavik.aq.clock.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.garlavik.aq.clock.AhQApplication
import cn.garlavik.aq.clock.AppInitializer
import cn.garlavik.aq.clock.R
import cn.garlavik.aq.clock.WebViewActivity
import cn.garlavik.aq.clock.utils.span.SelectableLinkSpan
import cn.garlavik.aq.clock.utils.span.SpanTouchMovementMethod
import cn.garlavik.aq.clock.utils.ViewClicks.click
import java.util.Locale
import app.settings.PreferenceUtil

/**
 * 隐私协议对话框
 */
class PrivacyDialog(
    context: Context,
    onAllow: () -> Unit = {},
    onDeny: () -> Unit = {}
) : Dialog(context, R.style.Dialog_Alert) {

    private val view: View =
        LayoutInflater.from(context)
            .inflate(R.layout.dialog_privacy, null, false)

    init {
        // 隐私条款
        val privacyDes = view.findViewById<TextView>(R.id.description)
        var description = AhQApplication.ContextHolder.getGlobalContext().getString(R.string.privacy_des, getString2(R.string.app_name))
        // The filing notice is added only when the default locale's country, compared in upper
        // case, is CN.
        if ("CN" == Locale.getDefault().country.uppercase(Locale.getDefault())) {
            description += "\n\n" + getString2(R.string.filings)
        }
        val secUA = getString2(R.string.user_agreement)
        val secPP = getString2(R.string.privacy_policy)
        // Matching ignores case and takes the first hit; both phrases must appear in the final
        // text, because a miss yields -1 and setSpan does not accept a negative start.
        val aIndex = description.indexOf(secUA, 0, true)
        val bIndex = description.indexOf(secPP, 0, true)
        val aEnd = aIndex + secUA.length
        val bEnd = bIndex + secPP.length
        privacyDes.movementMethod = SpanTouchMovementMethod()
        val spannedDes = SpannableString(description)
        val highlightColor = ContextCompat.getColor(AhQApplication.ContextHolder.getGlobalContext(), R.color.colorPrimary)
        // Each phrase gets two spans over one range: bold styling, then a clickable span in the
        // primary color that launches the web view.
        spannedDes.setSpan(
            StyleSpan(Typeface.BOLD),
            aIndex,
            aEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannedDes.setSpan(
            SelectableLinkSpan(
                highlightColor = highlightColor,
                onClick = { WebViewActivity.WebViewLauncher.launch(context, "https://docs.example/protocol-clock.html") }
            ),
            aIndex,
            aEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannedDes.setSpan(
            StyleSpan(Typeface.BOLD),
            bIndex,
            bEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannedDes.setSpan(
            SelectableLinkSpan(
                highlightColor = highlightColor,
                onClick = { WebViewActivity.WebViewLauncher.launch(context, "https://docs.example/privacy-clock.html") }
            ),
            bIndex,
            bEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        privacyDes.setText(spannedDes)

        // 同意按钮
        view.findViewById<View>(R.id.agree).click { v ->
            PreferenceUtil.saveBoolean("KEY_AGREE_PRIVACY", true)
            // Consent is stored before initialization runs, and the caller's callback fires only
            // after the dialog is dismissed.
            AppInitializer.init(v.context.applicationContext)
            dismiss()
            onAllow.invoke()
        }

        // 拒绝按钮
        view.findViewById<View>(R.id.deny).click {
            dismiss()
            onDeny.invoke()
        }
    }

    override fun show() {
        // 宿主 Activity 不存在或已结束时不显示
        val hostActivity = (context as? Activity)
            ?: (context as? ContextWrapper)?.baseContext as? Activity
        // The host is the context itself or, one wrapper level down, its base context; if neither
        // is an Activity, the null result also skips showing.
        if (hostActivity?.isValid() != true) {
            return
        }
        super.show()
        window?.apply {
            setDimAmount(0.6f)
            // Width is three quarters of the full screen width, e.g. 1080 px gives 810 px.
            val widthMargin = (Resources.getSystem().displayMetrics.widthPixels * 0.75f).toInt()
            attributes.width = widthMargin
            // Reassigning the attributes hands the edited layout params back to the window so the
            // new width takes effect.
            attributes = attributes
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(view)
        // With both touch-outside and back cancelling turned off, only the two buttons can close
        // the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
