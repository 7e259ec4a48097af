/*
 * Lifecycle observer whose cancelCoroutine method is bound to the ON_DESTROY event of the
 * lifecycle it observes.
 */
package cn.garlavik.aq.clock.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class CoroutineLifecycleObserver implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void cancelCoroutine() {
        throw null;
    }
}
