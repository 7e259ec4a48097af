/*
 * Defines suspend functions that each make one HTTP call to an activation backend and turn the
 * reply into a typed result or a status code. Every backend call follows the same order: take one
 * timestamp from ApiHelper, pass it to encryptPassword and signParams to build the "key" and
 * "data" form fields, then POST. Success bodies go through ApiHelper.decodeResponse with that same
 * timestamp, so the request and reply are tied to one value. getTimeStamp is the exception: it
 * fetches a server clock and updates ServerTime's boot offset.
 */
package cn.garlavik.aq.clock

import android.os.SystemClock
import android.util.ArrayMap
import app.gson.GsonUtil
import cn.garlavik.aq.clock.manager.wechat.WechatPayOrder
import cn.garlavik.aq.clock.utils.response.AutoActivateResponse
import cn.garlavik.aq.clock.utils.response.InviteCodeResponse
import cn.garlavik.aq.clock.utils.response.ManualActivateResponse
import cn.garlavik.aq.clock.utils.response.QueryExtraResponse
import cn.garlavik.aq.clock.utils.response.QueryPhoneResponse
import cn.garlavik.aq.clock.utils.response.ResultResponse
import cn.garlavik.aq.clock.utils.response.TimeResponse
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.coroutines.awaitStringResponseResult
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.result.Result
import com.umeng.cconfig.UMRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns the decoded status code with the parsed payload, or null when the request fails or the
 * body cannot be decoded.
 */
suspend fun autoActivate(): Pair<Int, AutoActivateResponse?>? {
    // 调用API后端自动激活
    val params = ArrayMap<String, String?>()
    // Keys are present in the signed map even though their values are null.
    params["trade_no"] = null
    params["inviteCode"] = null
    // The same timestamp must reach encryptPassword, signParams and decodeResponse, since all
    // three take it.
    val now = ApiHelper.currentTimestamp()
    val encrypedPassword = ApiHelper.encryptPassword(now)
    val data = ApiHelper.signParams(params, now)
    // Fuel reports network and HTTP errors as Result.Failure instead of throwing, so they fall
    // through to the null return.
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
            // A null here means decodeResponse rejected the body, which is treated like a failed
            // call.
            if (response != null) {
                var data: AutoActivateResponse? = null
                try {
                    // A malformed payload only clears the data half, so the caller still gets the
                    // status code.
                    data = GsonUtil.gson.fromJson(response.data, AutoActivateResponse::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // For example, a decoded code of "200" with unparseable data yields Pair(200,
                // null).
                return Pair(response.code.toInt(), data)
            }
        }
        is Result.Failure -> {
        }
    }
    return null
}

/**
 * Returns the parsed order, or null on network failure, decode failure or a payload Gson cannot
 * map.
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
                    return GsonUtil.gson.fromJson(response.data, WechatPayOrder::class.java)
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
 * Sends an empty parameter map, so only the timestamp-derived fields carry information.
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
                    // Parsing is delegated to GsonUtil.parsePriceConfig, and its exceptions are
                    // caught and turned into a null return.
                    return GsonUtil.parsePriceConfig(response.data)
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
 * Refreshes the server-clock offset when a valid timestamp arrives, then always returns
 * ServerTime.get(), even if the fetch failed.
 */
suspend fun getTimeStamp(): Long {
    // A remote config value, when non-empty, replaces the default time endpoint.
    val mirrorUrl = UMRemoteConfig.getInstance().getConfigValue("TIME_STAMP_URL")
    val response = Fuel.get(
        if (mirrorUrl.isNullOrEmpty()) {
            "https://f.m.suning.com/api/ct.do"
        } else {
            mirrorUrl
        }
    ).awaitStringResponseResult()
    // Only a successful response can move the offset, so any failure keeps the previous
    // bootTimeMillis.
    response.third.let { result ->
        if (result is Result.Success) {
            try {
                // An empty body falls back to the local clock
                GsonUtil.gson.fromJson(
                    result.value,
                    TimeResponse::class.java
                )?.timeStamp ?: System.currentTimeMillis()
            } catch (e: Exception) {
                // A parse error yields null and skips the update, and the takeIf check also
                // discards zero or negative timestamps. Storing server time minus elapsedRealtime
                // gives a boot-based offset: a server time of 1,000,000 with 400,000 ms since boot
                // stores 600,000.
                e.printStackTrace()
                null
            }?.takeIf { it > 0 }?.let { timestamp ->
                ServerTime.bootTimeMillis = timestamp - SystemClock.elapsedRealtime()
            }
        }
    }
    return ServerTime.get()
}

/**
 * Uses the same pair shape as autoActivate: status code plus payload, with null when the call or
 * the decode fails.
 */
suspend fun inviteCode(): Pair<Int, InviteCodeResponse?>? {
    val params = ArrayMap<String, String?>()
    params["code"] = null
    val timestamp = ApiHelper.currentTimestamp()
    val password = ApiHelper.encryptPassword(timestamp)
    val signedParams = ApiHelper.signParams(params, timestamp)
    val response = Fuel.post(
        "http://activation.example/active_code_manage/public/api/invite",
        listOf(
            "key" to password,
            "data" to signedParams
        )
    ).awaitStringResponseResult()
    response.third.let { result ->
        if (result is Result.Success) {
            return ApiHelper.decodeResponse(result.value, timestamp)?.let { response ->
                response.code.toInt() to try {
                    GsonUtil.gson.fromJson(response.data, InviteCodeResponse::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }
    }
    return null
}

/**
 * Returns the status code with the parsed manual-activation payload, or null if the request or
 * decode fails.
 */
suspend fun manualActivate(): Pair<Int, ManualActivateResponse?>? {
    val params = ArrayMap<String, String?>()
    params["code"] = null
    params["inviteCode"] = null
    val timestamp = ApiHelper.currentTimestamp()
    val password = ApiHelper.encryptPassword(timestamp)
    val signedParams = ApiHelper.signParams(params, timestamp)
    val response = Fuel.post(
        "http://activation.example/active_code_manage/public/api/manual",
        listOf(
            "key" to password,
            "data" to signedParams
        )
    ).awaitStringResponseResult()
    response.third.let { result ->
        if (result is Result.Success) {
            return ApiHelper.decodeResponse(result.value, timestamp)?.let { response ->
                response.code.toInt() to try {
                    GsonUtil.gson.fromJson(response.data, ManualActivateResponse::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }
    }
    return null
}

/**
 * Returns the extra field as a Long. Null is returned on failure, a missing field or text that is
 * not a whole number; "abc", for example, gives null through toLongOrNull.
 */
suspend fun queryExtra(): Long? {
    val params = ArrayMap<String, String?>()
    params["code"] = null
    val timestamp = ApiHelper.currentTimestamp()
    val password = ApiHelper.encryptPassword(timestamp)
    val signedParams = ApiHelper.signParams(params, timestamp)
    val response = Fuel.post(
        "http://activation.example/active_code_manage/public/api/my",
        listOf(
            "key" to password,
            "data" to signedParams
        )
    ).awaitStringResponseResult()
    response.third.let { result ->
        if (result is Result.Success) {
            return ApiHelper.decodeResponse(result.value, timestamp)?.let { response ->
                (try {
                    GsonUtil.gson.fromJson(response.data, QueryExtraResponse::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                })?.extra?.toLongOrNull()
            }
        }
    }
    return null
}

/**
 * The base used by queryPhone, resetCode and updateExtra; the other calls spell out their own full
 * URLs.
 */
private const val BASE_URL = "https://license.example/active_code_manage/public/api"

/**
 * Returns only the phone field, so any failure or missing field gives null.
 */
suspend fun queryPhone(): String? {
    val params = ArrayMap<String, Any?>()
    params["code"] = null
    val timestamp = ApiHelper.currentTimestamp()
    val key = ApiHelper.encryptPassword(timestamp)
    val data = ApiHelper.signParams(params, timestamp)
    val (_, _, result) = Fuel.post("$BASE_URL/phone", listOf("key" to key, "data" to data))
        .awaitStringResponseResult()
    when (result) {
        is Result.Success -> {
            ApiHelper.decodeResponse(result.value, timestamp)?.let { baseResponse ->
                return try {
                    GsonUtil.gson.fromJson(baseResponse.data, QueryPhoneResponse::class.java)?.phone
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }
        is Result.Failure -> {}
    }
    return null
}

/**
 * Returns the decoded code as a string. A decode failure after a successful request reports "200",
 * and a network failure reports "500".
 */
suspend fun resetCode(): String {
    val params = ArrayMap<String, Any?>()
    params["code"] = null
    val timestamp = ApiHelper.currentTimestamp()
    val key = ApiHelper.encryptPassword(timestamp)
    val data = ApiHelper.signParams(params, timestamp)
    val (_, _, result) = Fuel.post("$BASE_URL/reset", listOf("key" to key, "data" to data))
        .awaitStringResponseResult()
    when (result) {
        is Result.Success -> {
            // The elvis fallback treats an undecodable but delivered reply as success.
            return ApiHelper.decodeResponse(result.value, timestamp)?.code ?: "200"
        }
        is Result.Failure -> {}
    }
    return "500"
}

/**
 * Sends code and extra and reports the result with the same "200"/"500" rules as resetCode.
 */
suspend fun updateExtra(): String {
    val params = ArrayMap<String, Any?>()
    params["code"] = null
    params["extra"] = null
    val timestamp = ApiHelper.currentTimestamp()
    val key = ApiHelper.encryptPassword(timestamp)
    val data = ApiHelper.signParams(params, timestamp)
    val (_, _, result) = Fuel.post("$BASE_URL/extra", listOf("key" to key, "data" to data))
        .awaitStringResponseResult()
    when (result) {
        is Result.Success -> {
            // Callers cannot tell a real "200" from one substituted after decodeResponse returns
            // null.
            return ApiHelper.decodeResponse(result.value, timestamp)?.code ?: "200"
        }
        is Result.Failure -> {}
    }
    return "500"
}
