/*
 * Prepares and reads server traffic. Request parameters get shared fields, are serialized to JSON
 * and are passed with a key to NProtector. Responses are parsed from JSON and their data field is
 * passed to NProtector with a password. Passwords are RSA-encrypted with a public key that
 * NProtector produces on first use. Failures are caught and returned as null or empty strings
 * instead of being thrown.
 */
package cn.garlavik.aq.clock

import android.os.SystemClock
import android.util.ArrayMap
import android.util.Base64
import app.gson.GsonUtil
import cn.garlavik.aq.clock.utils.DeviceUtil
import cn.garlavik.aq.clock.utils.response.ResultResponse
import cn.garlavik.ezprotect.NProtector
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object ApiHelper {

    /**
     * Computed once, on the first access by encryptPassword.
     */
    private val publicKeyPem: String by lazy {
        NProtector.decryptString(
            "S9S5JUsEM5oJXSHOKgi/6pzIvtczroizhxC3Kkd3cJmLefsTITPFTQA9BvoRSXaSjulUi3Q/7+E2/bR7FDyb0yYpBgJaaISk4XI7yzFfnjvSNtg80WukBEa0Ri/bPfBlKJE0rV1wm8GtRv9c2swuImE7kzLaL+n3kmV/5tIIUJ8aZX3QbvUg4CWr4XxUEptUL+4FQezjqN3bSs8gPukXiG1n8x6a6CLURmTOTGtmxCmOwy1/aaXInc8T/8CEHpvhptEN8c4t190l2fOl/bxc/CnLYTtVB7xECuFD+NLPVQy7/wLTCqv85xPVtIeN/dhvLPdt5lPL6fyzSyF3kbkj972TI2lxdPfrhC99oXpTPd9dCUvw+dQpOnJDJGx12bEF"
        )
    }

    fun decodeResponse(data: String, password: String): ResultResponse? {
        try {
            val resultResponse = GsonUtil.gson.fromJson(
                data,
                ResultResponse::class.java
            )
            if (resultResponse != null) {
                // A null or empty data field becomes an empty string without calling NProtector.
                // The parsed object is changed in place.
                val keyData = resultResponse.data ?: ""
                resultResponse.data = if (keyData.isNotEmpty()) {
                    NProtector.instance.lI(keyData, password)
                } else {
                    ""
                }
            }
            // Null when Gson yields no object, as with empty input, or when parsing or NProtector
            // throws.
            return resultResponse
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 添加公共参数，序列化后交由 NProtector 处理
     */
    fun signParams(paramMap: ArrayMap<String, in String>, key: String): String {
        // Writes into the caller's map, so these three keys overwrite any the caller set and
        // remain in the map afterwards.
        paramMap["production"] = "clock"
        paramMap["deviceId"] = DeviceUtil.getDeviceIdentifier()
        // Falls back to 0 when the package info can't be read, so versionCode is then sent as "0".
        val versionCode = try {
            AhQApplication.ContextHolder.getGlobalContext()
                .packageManager
                .getPackageInfo(
                    AhQApplication.ContextHolder.getGlobalContext().packageName,
                    0
                )
                .versionCode
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        paramMap["versionCode"] = versionCode.toString()

        val params = GsonUtil.gson.toJson(paramMap)
        return if (params.isNotEmpty()) NProtector.instance.ii(params, key) else ""
    }

    fun currentTimestamp(): String {
        // The sum of both values is multiplied by 1000. For example, 1500 plus 2500 gives
        // "4000000".
        return ((ServerTime.bootTimeMillis + SystemClock.elapsedRealtime()) * 1000).toString()
    }

    fun encryptPassword(password: String): String {
        val plainBytes = password.toByteArray()
        // Drops lines starting with '-', such as PEM BEGIN and END markers, and trailing empty
        // lines. The remaining body is then Base64-decoded into key bytes.
        val keyBytes = Base64.decode(
            publicKeyPem
                .split("\n".toRegex())
                .dropLastWhile { it.isEmpty() }
                .asSequence()
                .filter { it[0] != '-' }
                .joinToString(separator = "\n"),
            Base64.DEFAULT
        )
        // Empty key bytes, or bytes that don't form a valid X.509 RSA public key, leave publicKey
        // null.
        val publicKey = if (keyBytes.isNotEmpty()) {
            try {
                KeyFactory
                    .getInstance("RSA")
                    .generatePublic(X509EncodedKeySpec(keyBytes)) as RSAPublicKey
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        // An empty password, a null key or any cipher failure all end in an empty string rather
        // than an exception.
        return try {
            if (plainBytes.isEmpty()) {
                throw IllegalArgumentException("plain SecretKey is empty")
            }
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            // With PKCS#1 padding the ciphertext is as long as the key modulus. Base64.DEFAULT
            // wraps the output into lines and ends it with a newline.
            Base64.encodeToString(cipher.doFinal(plainBytes), Base64.DEFAULT)
        } catch (e: Exception) {
            ""
        }
    }
}
