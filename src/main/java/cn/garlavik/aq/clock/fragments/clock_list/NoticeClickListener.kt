/*
 * Handles a tap on the notice banner. It looks up the notice at the switcher's current position,
 * reports the tap with the notice's type and region-chosen schema, and then opens the notice
 * according to its type. Type 0 opens the schema as a URI with a VIEW intent, type 1 shows it in
 * MarkdownActivity, type 2 puts it into a QQ link, and type 3 splits it into a WeChat mini program
 * id and path. Any other type is only reported.
 */
package cn.garlavik.aq.clock.fragments.clock_list

import app.analytics.AnalyticsReporter
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import cn.garlavik.aq.clock.MarkdownActivity
import cn.garlavik.aq.clock.utils.LocaleUtil
import cn.garlavik.aq.clock.utils.widget.MyTextSwitcher
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Opens the notice currently shown in the notice switcher of the ClockListFragment.
 */
class NoticeClickListener(
    private val fragment: ClockListFragment,
    private val noticeSwitcher: MyTextSwitcher
) : View.OnClickListener {

    override fun onClick(v: View) {
        // getOrNull makes an out-of-range position, such as one in an empty notices list, a no-op:
        // nothing is reported or opened.
        val notice = fragment.notices.getOrNull(noticeSwitcher.getCurrentPosition())
        notice?.let {
            // The analytics event is sent before the type check, so it goes out even when a branch
            // below returns early on an empty schema.
            AnalyticsReporter().run {
                eventId = "4002"
                addParam("type", it.type.toString())
                // The same LocaleUtil.isChineseRegion() check picks schema or schemaEn here and in every branch below,
                // so the reported scheme matches the one opened.
                val scheme = if (LocaleUtil.isChineseRegion()) it.schema else it.schemaEn
                addParam("scheme", scheme.toString())
                reportDeviceInfo()
            }

            when (it.type) {
                // Plain link opened with a VIEW intent.
                0 -> {
                    val intent: Intent
                    if (LocaleUtil.isChineseRegion()) {
                        if (TextUtils.isEmpty(it.schema)) {
                            // If the schema for the current region is null or empty, the click
                            // ends without starting an activity.
                            return
                        }
                        intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.schema))
                    } else {
                        if (TextUtils.isEmpty(it.schemaEn)) {
                            return
                        }
                        intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.schemaEn))
                    }
                    fragment.startActivity(intent)
                }

                // Markdown text: the schema holds the page, the shown content its title.
                1 -> {
                    val schema = if (LocaleUtil.isChineseRegion()) it.schema else it.schemaEn
                    if (TextUtils.isEmpty(schema)) {
                        return
                    }
                    // MarkdownActivity receives the region's content text as its title and the
                    // schema as its body, under the KEY_TITLE and KEY_CONTENT extras.
                    fragment.startActivity(Intent(fragment.requireContext(), MarkdownActivity::class.java).apply {
                        putExtra("KEY_TITLE", if (LocaleUtil.isChineseRegion()) it.content else it.contentEn)
                        putExtra("KEY_CONTENT", schema)
                    })
                }

                // QQ group link.
                2 -> {
                    // This returns only when both variants are empty. The region's chosen schema
                    // can still be null, and the ?: below turns that into an empty key.
                    if (TextUtils.isEmpty(it.schema) && TextUtils.isEmpty(it.schemaEn)) {
                        return
                    }
                    val schema = if (LocaleUtil.isChineseRegion()) it.schema else it.schemaEn
                    val activity = fragment.requireActivity()
                    val key = schema ?: ""
                    // The intent carries only data, with no action or package. Any exception from
                    // startActivity, such as no app resolving the link, is caught, so the click
                    // then does nothing.
                    try {
                        activity.startActivity(Intent().apply {
                            data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")
                        })
                    } catch (e: Exception) {
                        // No app can handle the link.
                    }
                }

                // WeChat mini program, schema is "id|path".
                3 -> {
                    // As in type 2, the branch stops only when both variants are empty, so the
                    // chosen schema may still be null here.
                    if (TextUtils.isEmpty(it.schema) && TextUtils.isEmpty(it.schemaEn)) {
                        return
                    }
                    val schema = if (LocaleUtil.isChineseRegion()) it.schema else it.schemaEn
                    var miniId: String? = null
                    var miniPath: String? = null
                    if (schema != null) {
                        // Splitting on "|" gives the id and the path: "a|b/c" yields a and b/c.
                        // Without a "|", the path stays null and only the id is used.
                        miniId = schema.split("|").getOrNull(0)
                        miniPath = schema.split("|").getOrNull(1)
                    }
                    // 通过 AppId 跳转小程序
                    val api = WXAPIFactory.createWXAPI(fragment.requireActivity(), "YOUR_WECHAT_APP_ID")
                    // 小程序的原始id
                    val req = WXLaunchMiniProgram.Req()
                    // A null schema or a missing id leaves the user name empty.
                    req.userName = miniId ?: ""
                    if (miniPath != null && miniPath.isNotEmpty()) {
                        // 拉起的小程序页面的可带参路径，不填默认拉起小程序首页
                        req.path = miniPath
                    }
                    // 正式版:0，测试版:1，体验版:2
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE
                    api.sendReq(req)
                }
            }
        }
    }
}
