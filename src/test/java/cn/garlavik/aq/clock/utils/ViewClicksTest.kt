package cn.garlavik.aq.clock.utils

import android.os.Looper
import android.view.View
import cn.garlavik.aq.clock.utils.ViewClicks.click
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewClicksTest {

  private val view = View(RuntimeEnvironment.getApplication())
  private val looper = shadowOf(Looper.getMainLooper())

  @Test
  fun twoQuickClicksPassOnce() {
    var clicks = 0
    // the device has been up a while (the debounce starts from time 0)
    looper.idleFor(Duration.ofSeconds(1))
    view.click { clicks++ }

    view.performClick()
    view.performClick()
    assertEquals(1, clicks)

    looper.idleFor(Duration.ofMillis(500))
    view.performClick()
    assertEquals(2, clicks)
  }

  @Test
  fun clickAnimationShrinksThenRunsTheBlockAsItGrowsBack() {
    var seen = 0f
    ClickWithAnimAction(view, 0.8f, false) { seen = it.scaleY }(view)
    assertEquals(0f, seen, 0f)

    looper.idleFor(Duration.ofSeconds(1))
    assertEquals(0.8f, seen, 0.01f)
    assertEquals(1f, view.scaleY, 0f)
  }
}
