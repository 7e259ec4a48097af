// Stand-in for androidx.activity.OnBackPressedDispatcher and OnBackPressedCallback (not served
// here): a back press goes to the last enabled callback, else to the activity's own handling.
package androidx.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

abstract class OnBackPressedCallback(var isEnabled: Boolean) {
    abstract fun handleOnBackPressed()
}

class OnBackPressedDispatcher(private val fallbackOnBackPressed: Runnable) {

    private val callbacks = ArrayList<OnBackPressedCallback>()

    /** The callback is dropped when its owner is destroyed. */
    fun addCallback(owner: LifecycleOwner, callback: OnBackPressedCallback) {
        // This stub adds it at once; androidx adds it only once the owner starts.
        callbacks += callback
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) callbacks -= callback
        })
    }

    fun onBackPressed() {
        val callback = callbacks.lastOrNull { it.isEnabled }
        if (callback != null) callback.handleOnBackPressed() else fallbackOnBackPressed.run()
    }
}
