// Stand-in for androidx.lifecycle.LifecycleOwner (not served here): something with a Lifecycle.
package androidx.lifecycle

interface LifecycleOwner {
    val lifecycle: Lifecycle
}
