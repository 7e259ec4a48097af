/*
 * A transaction step that adds the InlineFragment without a view, tagged by request code; for
 * example, code 5 gives the tag inline_activity_result_5.
 */
package cn.garlavik.aq.clock.utils.intent

import androidx.fragment.app.FragmentTransaction

internal class ScheduleInlineFragmentAction(private val fragment: InlineFragment, private val requestCode: Int) :
    (FragmentTransaction) -> Unit {

    override fun invoke(ft: FragmentTransaction) {
        ft.add(fragment, "inline_activity_result_$requestCode")
    }
}
