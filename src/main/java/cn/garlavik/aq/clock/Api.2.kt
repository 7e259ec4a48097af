package cn.garlavik.aq.clock

import android.os.SystemClock
import android.util.ArrayMap
import gson.GsonHolder
import cn.garlavik.aq.clock.utils.response.InviteCodeResponse
import cn.garlavik.aq.clock.utils.response.ManualActivateResponse
import cn.garlavik.aq.clock.utils.response.QueryExtraResponse
import cn.garlavik.aq.clock.utils.response.ResultResponse
import cn.garlavik.aq.clock.utils.response.TimeResponse
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.coroutines.awaitStringResponseResult
import com.github.kittinunf.result.Result
import com.umeng.cconfig.UMRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getTimeStamp(): Long {
    val mirrorUrl = UMRemoteConfig.getInstance().getConfigValue("TIME_STAMP_URL")
    val response = Fuel.get(
        if (mirrorUrl.isNullOrEmpty()) {
            "https://f.m.suning.com/api/ct.do"
        } else {
            mirrorUrl
        }
    ).awaitStringResponseResult()
    response.third.let { result ->
        if (result is Result.Success) {
            try {
                // An empty body falls back to the local clock
                GsonHolder.gson.fromJson(
                    result.value,
                    TimeResponse::class.java
                )?.timeStamp ?: System.currentTimeMillis()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }?.takeIf { it > 0 }?.let { timestamp ->
                ServerTime.offset = timestamp - SystemClock.elapsedRealtime()
            }
        }
    }
    return ServerTime.get()
}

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
                response.code to try {
                    GsonHolder.gson.fromJson(response.data, InviteCodeResponse::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }
    }
    return null
}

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
                response.code to try {
                    GsonHolder.gson.fromJson(response.data, ManualActivateResponse::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }
    }
    return null
}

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
                    GsonHolder.gson.fromJson(response.data, QueryExtraResponse::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                })?.extra
            }
        }
    }
    return null
}
