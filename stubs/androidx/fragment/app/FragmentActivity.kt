// Stand-in for androidx.fragment.app.FragmentActivity (not served here): an activity whose
// fragments follow its lifecycle and get the results of the activities they start.
package androidx.fragment.app

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

open class FragmentActivity : ComponentActivity() {

    val supportFragmentManager = FragmentManager(this, null)

    private val resultFragments = HashMap<Int, Fragment>()
    private var nextResultIndex = 1

    init {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            supportFragmentManager.dispatch(
                when (event) {
                    Lifecycle.Event.ON_CREATE -> CREATED
                    Lifecycle.Event.ON_START, Lifecycle.Event.ON_PAUSE -> STARTED
                    Lifecycle.Event.ON_RESUME -> RESUMED
                    Lifecycle.Event.ON_STOP -> VIEW_CREATED
                    else -> INITIALIZING
                }
            )
        })
    }

    /** The fragment's index rides in the upper 16 bits of the request code. */
    internal fun startActivityFromFragment(fragment: Fragment, intent: Intent, requestCode: Int, options: Bundle?) {
        val index = nextResultIndex++
        resultFragments[index] = fragment
        startActivityForResult(intent, (index shl 16) or (requestCode and 0xffff), options)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val fragment = resultFragments.remove(requestCode ushr 16)
        if (fragment != null) {
            fragment.onActivityResult(requestCode and 0xffff, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
