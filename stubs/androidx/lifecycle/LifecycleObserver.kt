// Stand-in for androidx.lifecycle.LifecycleObserver (not served here): marks a lifecycle observer.
package androidx.lifecycle

interface LifecycleObserver
