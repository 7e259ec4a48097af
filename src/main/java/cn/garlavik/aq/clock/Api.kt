package cn.garlavik.aq.clock

import android.util.ArrayMap
import cn.garlavik.aq.clock.manager.wechat.WechatPayOrder
import cn.garlavik.aq.clock.utils.response.AutoActivateResponse
import com.github.kittinunf.fuel.coroutines.awaitStringResponseResult
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.result.Result
import json.GsonUtils

/**
 * Returns null on transport failure or an undecodable response; otherwise the server code, with
 * body null if parsing failed.
 */
suspend fun autoActivate(): Pair<Int, AutoActivateResponse?>? {
    // 调用API后端自动激活
    val params = ArrayMap<String, String?>()
    params["trade_no"] = null
    params["inviteCode"] = null
    // The same timestamp feeds the key, the signature and the response decoding, so it must be
    // taken once per request.
    val now = ApiHelper.currentTimestamp()
    val encrypedPassword = ApiHelper.encryptPassword(now)
    val data = ApiHelper.signParams(params, now)
    // Fuel sends these pairs as form fields; the server expects exactly "key" and "data".
    val (_, _, result) = "https://api.service.example/active_code_manage/public/api/auto".httpPost(
        listOf(
            "key" to encrypedPassword,
            "data" to data
        )
    ).awaitStringResponseResult()
    when (result) {
        is Result.Success -> {
            val text = result.get()
            val response = ApiHelper.decodeResponse(text, now)
            if (response != null) {
                // A parse failure still returns the server code, so callers can act on it without
                // a body.
                var data: AutoActivateResponse? = null
                try {
                    data = GsonUtils.gson.d(AutoActivateResponse::class.java, response.data) as AutoActivateResponse?
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return Pair(response.code, data)
            }
        }
        is Result.Failure -> {
        }
    }
    return null
}

/**
 * Returns null on any failure: network, decoding or parsing alike.
 */
suspend fun generateOrder(): WechatPayOrder? {
    // 调用API后端生成订单
    val params = ArrayMap<String, String?>()
    params["openId"] = null
    // The price tag is sent as the string "0".
    params["priceTag"] = 0.toString()
    val now = ApiHelper.currentTimestamp()
    val encrypedPassword = ApiHelper.encryptPassword(now)
    val data = ApiHelper.signParams(params, now)
    val (_, _, result) = "https://api.service.example/active_code_manage/public/api/order".httpPost(
        listOf(
            "key" to encrypedPassword,
            "data" to data
        )
    ).awaitStringResponseResult()
    when (result) {
        is Result.Success -> {
            val text = result.get()
            val response = ApiHelper.decodeResponse(text, now)
            if (response != null) {
                try {
                    return GsonUtils.gson.d(WechatPayOrder::class.java, response.data) as WechatPayOrder?
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        is Result.Failure -> {
        }
    }
    return null
}

/**
 * Unlike the other calls, this one signs an empty parameter map.
 */
suspend fun getPriceConfig(): Any? {
    // 获取价格配置
    val params = ArrayMap<String, String>()
    val now = ApiHelper.currentTimestamp()
    val encrypedPassword = ApiHelper.encryptPassword(now)
    val data = ApiHelper.signParams(params, now)
    val (_, _, result) = "https://api.service.example/active_code_manage/public/api/configs".httpPost(
        listOf(
            "key" to encrypedPassword,
            "data" to data
        )
    ).awaitStringResponseResult()
    when (result) {
        is Result.Success -> {
            val text = result.get()
            val response = ApiHelper.decodeResponse(text, now)
            if (response != null) {
                try {
                    // Parsing errors are caught below and turn into a null result.
                    return GsonUtils.parsePriceConfig(response.data)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        is Result.Failure -> {
        }
    }
    return null
}
