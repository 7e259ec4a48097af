package cn.garlavik.aq.clock.fragments.settings.theme_customization;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.w_2;

public final class ThemeViewModel extends ViewModel {

    /**
     * Holds the selected theme id; observers see each value passed to setThemeId.
     */
    public final w_2<Integer> selectedTheme = new w_2<>();

    public final void setThemeId(int themeId) {
        selectedTheme.j(themeId);
    }
}
