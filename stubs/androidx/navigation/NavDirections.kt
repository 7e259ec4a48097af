// Stand-in for androidx.navigation.NavDirections (not served here): an action id with its arguments.
package androidx.navigation

import android.os.Bundle

interface NavDirections {
    val actionId: Int
    val arguments: Bundle
}
