/*
 * Builds a TimeControlViewModel with the application, clock id and edit flag captured at
 * construction, letting a ViewModelProvider pass constructor arguments it cannot supply itself.
 */
package cn.garlavik.aq.clock.fragments.time_control_fragment;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class TimeControlViewModelFactory implements ViewModelProvider.Factory {

    public final Application application;

    public final long clockId;

    public final boolean editOption;

    public TimeControlViewModelFactory(Application application, long clockId, boolean editOption) {
        this.application = application;
        this.clockId = clockId;
        this.editOption = editOption;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel itself; any
        // unrelated class throws.
        if (modelClass.isAssignableFrom(TimeControlViewModel.class)) {
            return (T) new TimeControlViewModel(application, clockId, editOption);
        }

        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    @Override
    @SuppressWarnings("unchecked")
    public ViewModel create(Class modelClass, CreationExtras extras) {
        // Ignores the extras and delegates, so both creation paths build the same model.
        return create(modelClass);
    }
}
