/*
 * Binding for the theme screen: inflate creates the layout, and bind looks up the toolbar, six
 * CheckedTextView theme options and a reset button. ThemeCustomizationFragment attaches its click
 * listeners to these fields and ticks the option matching the saved theme id.
 */
package cn.garlavik.aq.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

import cn.garlavik.aq.clock.R;

/**
 * View binding for res/layout/fragment_theme_customization.xml (written by hand, as generated).
 */
public final class FragmentThemeCustomizationBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * The framework Toolbar, the same type as the one in the settings binding.
     */
    public final Toolbar toolbar;

    /**
     * themeOne to themeSix correspond to theme ids 1 to 6 in
     * ThemeCustomizationFragment.showChosenTheme.
     */
    public final CheckedTextView themeOne;

    public final CheckedTextView themeTwo;

    public final CheckedTextView themeThree;

    public final CheckedTextView themeFour;

    public final CheckedTextView themeFive;

    public final CheckedTextView themeSix;

    public final Button resetButton;

    /**
     * All six options share one type, so swapped arguments here or in bind would still compile and
     * tick the wrong option.
     */
    private FragmentThemeCustomizationBinding(LinearLayout rootView, Toolbar toolbar, CheckedTextView themeOne, CheckedTextView themeTwo, CheckedTextView themeThree, CheckedTextView themeFour, CheckedTextView themeFive, CheckedTextView themeSix, Button resetButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.themeOne = themeOne;
        this.themeTwo = themeTwo;
        this.themeThree = themeThree;
        this.themeFour = themeFour;
        this.themeFive = themeFive;
        this.themeSix = themeSix;
        this.resetButton = resetButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentThemeCustomizationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that the new root is returned; parent is only used when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_theme_customization, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentThemeCustomizationBinding bind(View rootView) {
        // The root must be a LinearLayout or the cast throws. Missing ids leave their fields null.
        return new FragmentThemeCustomizationBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.theme_one),
                rootView.findViewById(R.id.theme_two),
                rootView.findViewById(R.id.theme_three),
                rootView.findViewById(R.id.theme_four),
                rootView.findViewById(R.id.theme_five),
                rootView.findViewById(R.id.theme_six),
                rootView.findViewById(R.id.reset_button));
    }
}
