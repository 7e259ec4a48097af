/*
 * Runs a Fuel request in a coroutine and gets back its response together with the deserialized
 * string.
 */
package cn.garlavik.aq.clock

import com.github.kittinunf.fuel.core.Deserializable
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.coroutines.awaitResponseResult

/**
 * Suspends until the response arrives, then returns request, response and a Result holding the
 * string or a FuelError.
 */
private suspend fun updatePhoneResult(request: Request, deserializable: Deserializable<String>) =
    request.awaitResponseResult(deserializable)
