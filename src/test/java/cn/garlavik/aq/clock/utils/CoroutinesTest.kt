/*
 * Checks three helpers of this package. The first is a Flow buffer that hands values on as lists.
 * The second is doAsync, whose failure must not reach the thread's uncaught exception handler. The
 * third is launch on a fragment whose view has been destroyed and built again.
 */
package cn.garlavik.aq.clock.utils

import android.os.Looper
import cn.garlavik.aq.clock.MainActivity
import cn.garlavik.aq.clock.fragments.settings.SettingsFragment
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoroutinesTest {

  private val looper = shadowOf(Looper.getMainLooper())

  @Test
  fun bufferEndsWithItsSourceAndPassesEveryValue() {
    // withTimeout turns a buffer that never ends into a failure after five seconds instead of a
    // hung test. Flattening the lists must give back 1, 2, 3 in order.
    val chunks = runBlocking { withTimeout(5000) { flowOf(1, 2, 3).buffer(2, 100).toList() } }
    assertEquals(listOf(1, 2, 3), chunks.flatten())
  }

  @Test
  fun aFailedDoAsyncLeavesItsFailureToTheCaller() {
    val uncaught = ArrayList<Throwable>()
    val thread = Thread.currentThread()
    val before = thread.uncaughtExceptionHandler
    // The handler is swapped for one that collects anything that escapes, and it is put back in
    // finally even when an assertion fails.
    thread.setUncaughtExceptionHandler { _, e -> uncaught += e }
    try {
      val deferred = doAsync { throw IllegalStateException("no data") }
      looper.idle()
      // The test expects await(null) to give null for the failed call.
      assertNull(runBlocking { deferred.await(null) })
    } finally {
      thread.uncaughtExceptionHandler = before
    }
    assertEquals(emptyList<Throwable>(), uncaught)
  }

  @Test
  fun aFragmentsCoroutinesRunForItsNextView() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val fragment = SettingsFragment()
    val fragments = activity.supportFragmentManager
    fragments.beginTransaction().add(android.R.id.content, fragment, null).commit()
    looper.idle()
    // Detaching destroys the fragment's view and attaching builds a new one, so the launch below
    // runs with the second view.
    fragments.beginTransaction().detach(fragment).commit()
    looper.idle()
    fragments.beginTransaction().attach(fragment).commit()
    looper.idle()
    var ran = false
    fragment.launch { ran = true }
    looper.idle()
    assertTrue(ran)
  }
}
