// Stand-in for androidx.navigation.fragment's Fragment.findNavController() (not served here).
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/** The NavController of the NavHostFragment this fragment sits in (or is). */
fun Fragment.findNavController(): NavController {
    var fragment: Fragment? = this
    while (fragment != null) {
        if (fragment is NavHostFragment) return fragment.navController
        fragment = fragment.parentFragment
    }
    // Unlike the library, which also tries the primary navigation fragment and the view, this only
    // walks parent fragments.
    throw IllegalStateException("Fragment $this does not have a NavController set")
}
