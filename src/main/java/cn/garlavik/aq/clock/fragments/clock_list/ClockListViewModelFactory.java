/*
 * Builds a ClockListViewModel bound to the application and clock id given at construction. The
 * extras overload ignores its extras and goes through the same path.
 */
package cn.garlavik.aq.clock.fragments.clock_list;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Factory creating the clock list view model for a given clock id.
 */
public final class ClockListViewModelFactory implements ViewModelProvider.Factory {

    public final Application application;

    public final long clockId;

    public ClockListViewModelFactory(
            Application application, long clockId) {
        this.application = application;
        this.clockId = clockId;
    }
    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // Accepts the model class or any supertype such as ViewModel; any other class throws
        // IllegalArgumentException.
        if (cls.isAssignableFrom(ClockListViewModel.class)) {
            return (T) new ClockListViewModel(application, clockId);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras extras) {
        return create(cls);
    }
}
