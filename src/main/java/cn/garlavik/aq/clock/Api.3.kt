package cn.garlavik.aq.clock

import android.util.ArrayMap
import app.gson.GsonHelper
import cn.garlavik.aq.clock.utils.response.QueryPhoneResponse
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.coroutines.awaitStringResponseResult
import com.github.kittinunf.result.Result

private const val BASE_URL = "https://license.example/active_code_manage/public/api"

suspend fun queryPhone(): String? {
    val params = ArrayMap<String, Any?>()
    params["code"] = null
    // The same timestamp feeds the key, the signature and decodeResponse, so it must be taken once
    // per request and reused for all three.
    val timestamp = ApiHelper.currentTimestamp()
    val key = ApiHelper.encryptPassword(timestamp)
    val data = ApiHelper.signParams(params, timestamp)
    val (_, _, result) = Fuel.post("$BASE_URL/phone", listOf("key" to key, "data" to data))
        .awaitStringResponseResult()
    when (result) {
        is Result.Success -> {
            // A success body that decodeResponse rejects falls through to null.
            ApiHelper.decodeResponse(result.value, timestamp)?.let { baseResponse ->
                return try {
                    GsonHelper.gson.fromJson(baseResponse.data, QueryPhoneResponse::class.java)?.phone
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }
    }
    return null
}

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
            // A decodable response without a code reports "200"; so does one decodeResponse
            // returns null for.
            return ApiHelper.decodeResponse(result.value, timestamp)?.code ?: "200"
        }
    }
    // Reached only when the request itself failed.
    return "500"
}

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
            return ApiHelper.decodeResponse(result.value, timestamp)?.code ?: "200"
        }
    }
    return "500"
}
