/*
 * Holds the chosen theme id as observable state for anything observing this ViewModel.
 */
package cn.garlavik.aq.clock.fragments.settings.theme_customization;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class ThemeViewModel extends ViewModel {

    public final MutableLiveData<Integer> selectedTheme = new MutableLiveData<>();

    public final void setThemeId(int themeId) {
        // postValue may be called from any thread, not only the main one.
        selectedTheme.postValue(themeId);
    }
}
