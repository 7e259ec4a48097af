/*
 * Binding for the settings screen: inflate creates the layout, and bind looks up the toolbar and
 * one row per setting. Each row is a container plus its switch, title or summary. All fields are
 * final and set once, so the binding reflects only the view tree it was bound to.
 */
package cn.garlavik.aq.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

import cn.garlavik.aq.clock.R;

/**
 * View binding for res/layout/fragment_settings.xml (written by hand, as generated).
 */
public final class FragmentSettingsBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * The framework android.widget.Toolbar, not the androidx one in FragmentClockListBinding, so
     * androidx listener types do not fit it.
     */
    public final Toolbar toolbar;

    /**
     * The sound and low-time rows hold only a container and a switch.
     */
    public final LinearLayout soundSettingContainer;

    public final Switch soundSwitch;

    public final LinearLayout lowTimeWarningSettingContainer;

    public final Switch lowTimeWarningSwitch;

    /**
     * Each of the three alert rows (vibrate, sound, animation) adds a title view next to its
     * switch.
     */
    public final LinearLayout alertVibrateSettingContainer;

    public final TextView alertVibrateSettingsTitle;

    public final Switch alertVibrateSwitch;

    public final LinearLayout alertSoundSettingContainer;

    public final TextView alertSoundSettingsTitle;

    public final Switch alertSoundSwitch;

    public final LinearLayout alertAnimationSettingContainer;

    public final TextView alertAnimationSettingsTitle;

    public final Switch alertAnimationSwitch;

    /**
     * The alert-time row has a title and a summary instead of a switch, and the theme row is only
     * its container.
     */
    public final LinearLayout alertTimeSettingContainer;

    public final TextView alertTimeTitle;

    public final TextView alertTimeSummary;

    public final LinearLayout themeSettingsContainer;

    /**
     * Parameters must stay in the order bind passes them. Many share a type, so a swapped pair
     * still compiles and binds the wrong view.
     */
    private FragmentSettingsBinding(LinearLayout rootView, Toolbar toolbar, LinearLayout soundSettingContainer, Switch soundSwitch, LinearLayout lowTimeWarningSettingContainer, Switch lowTimeWarningSwitch, LinearLayout alertVibrateSettingContainer, TextView alertVibrateSettingsTitle, Switch alertVibrateSwitch, LinearLayout alertSoundSettingContainer, TextView alertSoundSettingsTitle, Switch alertSoundSwitch, LinearLayout alertAnimationSettingContainer, TextView alertAnimationSettingsTitle, Switch alertAnimationSwitch, LinearLayout alertTimeSettingContainer, TextView alertTimeTitle, TextView alertTimeSummary, LinearLayout themeSettingsContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.soundSettingContainer = soundSettingContainer;
        this.soundSwitch = soundSwitch;
        this.lowTimeWarningSettingContainer = lowTimeWarningSettingContainer;
        this.lowTimeWarningSwitch = lowTimeWarningSwitch;
        this.alertVibrateSettingContainer = alertVibrateSettingContainer;
        this.alertVibrateSettingsTitle = alertVibrateSettingsTitle;
        this.alertVibrateSwitch = alertVibrateSwitch;
        this.alertSoundSettingContainer = alertSoundSettingContainer;
        this.alertSoundSettingsTitle = alertSoundSettingsTitle;
        this.alertSoundSwitch = alertSoundSwitch;
        this.alertAnimationSettingContainer = alertAnimationSettingContainer;
        this.alertAnimationSettingsTitle = alertAnimationSettingsTitle;
        this.alertAnimationSwitch = alertAnimationSwitch;
        this.alertTimeSettingContainer = alertTimeSettingContainer;
        this.alertTimeTitle = alertTimeTitle;
        this.alertTimeSummary = alertTimeSummary;
        this.themeSettingsContainer = themeSettingsContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that the new root is returned; it is added to parent only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSettingsBinding bind(View rootView) {
        // The root must be a LinearLayout or the cast throws. Every lookup starts from the root,
        // and an id absent from the layout leaves its field null.
        return new FragmentSettingsBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.sound_setting_container),
                rootView.findViewById(R.id.sound_switch),
                rootView.findViewById(R.id.low_time_warning_setting_container),
                rootView.findViewById(R.id.low_time_warning_switch),
                rootView.findViewById(R.id.alert_vibrate_setting_container),
                rootView.findViewById(R.id.alert_vibrate_settings_title),
                rootView.findViewById(R.id.alert_vibrate_switch),
                rootView.findViewById(R.id.alert_sound_setting_container),
                rootView.findViewById(R.id.alert_sound_settings_title),
                rootView.findViewById(R.id.alert_sound_switch),
                rootView.findViewById(R.id.alert_animation_setting_container),
                rootView.findViewById(R.id.alert_animation_settings_title),
                rootView.findViewById(R.id.alert_animation_switch),
                rootView.findViewById(R.id.alert_time_setting_container),
                rootView.findViewById(R.id.alert_time_title),
                rootView.findViewById(R.id.alert_time_summary),
                rootView.findViewById(R.id.theme_settings_container));
    }
}
