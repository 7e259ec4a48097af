package cn.garlavik.app.clock.fragments.clock;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Factory creating a view model.
 *
 * The factory is constructed with an application, which is necessary in order
 * for a model to be constructed.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {

    public final Application application;

    public ViewModelFactory(Application application) {
        this.application = application;
    }
    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // Matches ClockViewModel or any supertype of it, such as ViewModel. Subclasses of
        // ClockViewModel are rejected.
        if (cls.isAssignableFrom(ClockViewModel.class)) {
            return (T) new ClockViewModel(application);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras extras) {
        // The extras are ignored. The application given at construction is used instead.
        return create(cls);
    }
}
