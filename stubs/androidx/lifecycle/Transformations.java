// Stand-in for androidx.lifecycle.Transformations (not served here): live data mapped from a source.
package androidx.lifecycle;

import androidx.arch.core.util.Function;

/**
 * There is only map here, not switchMap or distinctUntilChanged.
 */
public final class Transformations {

    private Transformations() {
    }

    /** Follows the source while the result has active observers, mapping each new source value. */
    public static <X, Y> LiveData<Y> map(LiveData<X> source, Function<? super X, ? extends Y> mapFunction) {
        return new MutableLiveData<Y>() {
            private int seenVersion = -1;
            private final Observer<X> sourceObserver = x -> {
                if (source.getVersion() != seenVersion) {
                    seenVersion = source.getVersion();
                    setValue(mapFunction.apply(x));
                }
            };

            @Override
            protected void onActive() {
                source.observeForever(sourceObserver);
            }

            @Override
            protected void onInactive() {
                source.removeObserver(sourceObserver);
            }
        };
    }
}
