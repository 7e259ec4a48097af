// Stand-in for androidx.lifecycle.OnLifecycleEvent (not served here): marks an observer method to call on an event.
package androidx.lifecycle

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class OnLifecycleEvent(val value: Lifecycle.Event)
