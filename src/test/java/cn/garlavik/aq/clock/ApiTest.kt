/*
 * Robolectric tests of the network helpers against a local MockWebServer. The time address is read
 * from the TIME_STAMP_URL system property, so each test points it at the server, and tearDown
 * clears it and stops the server.
 */
package cn.garlavik.aq.clock

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ApiTest {

    private val server = MockWebServer()

    @After
    fun tearDown() {
        System.clearProperty("TIME_STAMP_URL")
        server.shutdown()
    }

    @Test
    fun serverTimeComesFromTheRemoteConfigAddress() {
        server.enqueue(MockResponse().setBody("""{"currentTime":1700000000000}"""))
        System.setProperty("TIME_STAMP_URL", server.url("/ct.do").toString())

        assertEquals(1700000000000L, runBlocking { getTimeStamp() })
        assertEquals("/ct.do", server.takeRequest().path)
        // ServerTime moves on with the main looper's clock: 1700000000000 plus 5 seconds idled
        // gives 1700000005000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(1700000005000L, ServerTime.get())
    }

    @Test
    fun failedTimeRequestKeepsTheClock() {
        server.enqueue(MockResponse().setResponseCode(500))
        System.setProperty("TIME_STAMP_URL", server.url("/ct.do").toString())
        val before = ServerTime.get()

        // After an HTTP 500, getTimeStamp returns ServerTime's current value unchanged.
        assertEquals(before, runBlocking { getTimeStamp() })
    }

    @Test
    fun licenceCallsAreRefused() {
        // No key can be made without the native core, and the licence hosts don't answer.
        assertEquals("", ApiHelper.encryptPassword(ApiHelper.currentTimestamp()))
        assertNull(runBlocking { autoActivate() })
        assertNull(runBlocking { inviteCode() })
        // Unlike the two calls above, which give null, resetCode reports the failure as the text
        // "500".
        assertEquals("500", runBlocking { resetCode() })
    }
}
