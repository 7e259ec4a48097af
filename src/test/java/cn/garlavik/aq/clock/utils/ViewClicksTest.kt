/*
 * Checks the click helpers on a bare View under Robolectric: a debounced click, a shrink-and-grow
 * click animation, the width and height properties, and the child click listener of the recyclical
 * item definitions. Time moves only when the main looper is idled, so every wait in these tests is
 * an idleFor.
 */
package cn.garlavik.aq.clock.utils

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.garlavik.aq.clock.R
import cn.garlavik.aq.clock.utils.ViewClicks.click
import com.afollestad.recyclical.itemdefinition.ChildClickListener
import com.afollestad.recyclical.itemdefinition.RealItemDefinition
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    // Both clicks happen at the same looper time, so the second is dropped.
    view.performClick()
    view.performClick()
    assertEquals(1, clicks)

    // 500 ms later a click passes again, so the blocking window is no longer than that.
    looper.idleFor(Duration.ofMillis(500))
    view.performClick()
    assertEquals(2, clicks)
  }

  @Test
  fun clickAnimationShrinksThenRunsTheBlockAsItGrowsBack() {
    var seen = 0f
    // The action is invoked at once with the view, but the block has not run yet, so seen is still
    // 0.
    ClickWithAnimAction(view, 0.8f, false) { seen = it.scaleY }(view)
    assertEquals(0f, seen, 0f)

    // After a second the block has run, seeing scaleY at 0.8, and the view is back at full size.
    looper.idleFor(Duration.ofSeconds(1))
    assertEquals(0.8f, seen, 0.01f)
    assertEquals(1f, view.scaleY, 0f)
  }

  @Test
  fun sizePropertiesAskForTheLayoutThatAppliesThem() {
    view.layoutParams = ViewGroup.LayoutParams(10, 10)
    for (property in listOf(ViewProperties.WIDTH, ViewProperties.HEIGHT)) {
      // forceLayout followed by layout leaves no layout pending, so isLayoutRequested after set
      // shows that the property asked for one.
      view.forceLayout()
      view.layout(0, 0, 10, 10)
      property.set(view, 20f)
      assertTrue(view.isLayoutRequested)
    }
  }

  @Test
  fun aChildClickReachesTheCallbackWithItsPosition() {
    val holder = object : RecyclerView.ViewHolder(view) {}
    // The listener finds the holder through the rec_view_item_view_holder tag. It must pass on the
    // holder's position 3 and the clicked child, not the item view.
    holder.adapterPosition = 3
    view.setTag(R.id.rec_view_item_view_holder, holder)
    val child = View(view.context)
    var seen: List<Any?> = emptyList()
    ChildClickListener(RealItemDefinition<Any, Any>(), holder) { definition, position, clicked ->
      seen = listOf(definition is RealItemDefinition<*, *>, position, clicked)
    }.invoke(child)
    assertEquals(listOf(true, 3, child), seen)
  }
}
