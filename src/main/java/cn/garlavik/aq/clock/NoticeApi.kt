/*
 * Fetches ClockProNotice records from the Bmob backend whose version is above the locally stored
 * KEY_NOTICE_VERSION. The query result goes to a NoticeFindListener that carries the caller's
 * callback. The object also holds an OkHttp client with a 15-second call timeout that never routes
 * through a proxy.
 */
package cn.garlavik.aq.clock

import app.settings.PreferenceUtil
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.garlavik.aq.clock.manager.ClockProNotice
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object NoticeApi {

    private val okHttpClient = OkHttpClient.Builder().callTimeout(15000, TimeUnit.MILLISECONDS)
        .proxy(Proxy.NO_PROXY)
        .proxySelector(object : ProxySelector() {

            override fun select(uri: URI?) = listOf(Proxy.NO_PROXY).toMutableList()

            override fun connectFailed(uri: URI?, address: SocketAddress?, exception: IOException?) {

            }

        })
        .build()

    /**
     * With no stored version the threshold is 1, so only notices of version 2 and above are
     * requested.
     */
    fun getAllNotice(timeUpdateCallback: (List<ClockProNotice>) -> Unit) {
        val onError: (BmobException) -> Unit = {}
        // 拉取新公告
        BmobQuery<ClockProNotice>().addWhereGreaterThan(
            "version",
            PreferenceUtil.preferences.getInt(
                "KEY_NOTICE_VERSION",
                1
            )
        ).findObjects(NoticeFindListener(onError, timeUpdateCallback))
    }
}
