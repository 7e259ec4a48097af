// Stand-in for androidx.navigation.ActionOnlyNavDirections (not served here): an action without arguments.
package androidx.navigation

import android.os.Bundle

class ActionOnlyNavDirections(override val actionId: Int) : NavDirections {
    override val arguments: Bundle
        get() = Bundle()
}
