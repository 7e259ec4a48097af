// Stand-in for androidx.navigation.NavController (not served here): reads the navigation graph
// from res/xml and keeps a back stack of destination fragments in its NavHostFragment.
package androidx.navigation

import android.os.Bundle
import android.util.AttributeSet
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import org.xmlpull.v1.XmlPullParser

class NavController internal constructor(private val host: NavHostFragment) {

    private class Destination(val id: Int, val className: String) {
        val actions = HashMap<Int, Int>()
        /** Per action: the destination popped up to first, and whether it goes too. */
        val popUpTo = HashMap<Int, Pair<Int, Boolean>>()
        val defaultArguments = Bundle()
    }

    private val destinations = HashMap<Int, Destination>()
    private val backStack = ArrayList<Pair<Destination, Fragment>>()

    /** Enabled while there is something to pop. */
    internal val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            popBackStack()
        }
    }

    /**
     * Reads `<navigation app:startDestination>` with `<fragment android:id android:name>`
     * destinations, their `<action android:id app:destination>` and `<argument android:name
     * app:argType android:defaultValue>`, then shows the start destination.
     */
    fun setGraph(graphResId: Int) {
        var start = 0
        var current: Destination? = null
        host.requireContext().resources.getXml(graphResId).use { parser ->
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType != XmlPullParser.START_TAG) continue
                // Nested graphs are not supported; an inner navigation tag replaces start here.
                when (parser.name) {
                    "navigation" -> start = parser.getAttributeResourceValue(APP, "startDestination", 0)
                    "fragment" -> current = Destination(parser.getAttributeResourceValue(ANDROID, "id", 0),
                        parser.getAttributeValue(ANDROID, "name")).also { destinations[it.id] = it }
                    "action" -> parser.getAttributeResourceValue(ANDROID, "id", 0).let { id ->
                        current!!.actions[id] = parser.getAttributeResourceValue(APP, "destination", 0)
                        val popUpTo = parser.getAttributeResourceValue(APP, "popUpTo", 0)
                        if (popUpTo != 0) current!!.popUpTo[id] = popUpTo to parser.getAttributeBooleanValue(APP, "popUpToInclusive", false)
                    }
                    "argument" -> putDefault(current!!.defaultArguments, parser)
                }
            }
        }
        navigate(start, null)
    }

    private fun putDefault(arguments: Bundle, attrs: AttributeSet) {
        val name = attrs.getAttributeValue(ANDROID, "name")
        val value = attrs.getAttributeValue(ANDROID, "defaultValue") ?: return
        // Only long and boolean are typed; integer, float and other types stay strings, unlike the
        // navigation library.
        when (attrs.getAttributeValue(APP, "argType")) {
            "long" -> arguments.putLong(name, value.removeSuffix("L").toLong())
            "boolean" -> arguments.putBoolean(name, value.toBoolean())
            else -> arguments.putString(name, value)
        }
    }

    /**
     * Follows an action of the current destination (first popping up to its `app:popUpTo`), or goes
     * to a destination by its id; args go over the defaults.
     */
    fun navigate(resId: Int, args: Bundle? = null) {
        val current = backStack.lastOrNull()
        val destination = destinations[current?.first?.actions?.get(resId) ?: resId]
            ?: throw IllegalArgumentException(
                "Navigation action/destination $resId cannot be found from the current destination ${current?.second}")
        val fragment = Class.forName(destination.className, true, host.requireContext().classLoader)
            .getDeclaredConstructor().newInstance() as Fragment
        fragment.arguments = Bundle(destination.defaultArguments).apply { args?.let { putAll(it) } }
        val transaction = host.childFragmentManager.beginTransaction()
        current?.first?.popUpTo?.get(resId)?.let { (id, inclusive) ->
            while (backStack.size > 1 && backStack.any { it.first.id == id }) {
                val top = backStack.last()
                if (top.first.id == id && !inclusive) break
                transaction.remove(backStack.removeAt(backStack.lastIndex).second)
                if (top.first.id == id) break
            }
        }
        backStack.lastOrNull()?.let { transaction.detach(it.second) }
        transaction.add(host.mContainerId, fragment, null).commit()
        backStack += destination to fragment
        onBackPressedCallback.isEnabled = backStack.size > 1
    }

    fun navigate(directions: NavDirections) = navigate(directions.actionId, directions.arguments)

    /** Removes the top destination and shows the one below; false when only the start is left. */
    fun popBackStack(): Boolean {
        // Unlike NavController, the start destination is never popped.
        if (backStack.size < 2) return false
        val top = backStack.removeAt(backStack.lastIndex)
        host.childFragmentManager.beginTransaction().remove(top.second).attach(backStack.last().second).commit()
        onBackPressedCallback.isEnabled = backStack.size > 1
        return true
    }

    fun navigateUp(): Boolean = popBackStack()

    private companion object {
        const val ANDROID = "http://schemas.android.com/apk/res/android"
        const val APP = "http://schemas.android.com/apk/res-auto"
    }
}
