// Stand-in for androidx.lifecycle.LifecycleEventObserver (not served here): told of every lifecycle event.
package androidx.lifecycle

fun interface LifecycleEventObserver : LifecycleObserver {
    fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event)
}
