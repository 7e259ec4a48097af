package cn.garlavik.aq.clock.fragments.settings;

import android.widget.CompoundButton;

import app.settings.PreferenceUtil;

// Saves the alert-related switches of the settings screen; one listener instance per switch.
public final class AlertToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Position of the switch on the settings screen; it picks the preference key in
     * onCheckedChanged.
     */
    public final int index;

    public AlertToggleListener(int _index) {
        index = _index;
    }

    // the index will determine which preference is changed
    // 0: alert animations
    // 1: sound after move
    // 2: vibrate
    // otherwise: play sounds
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String prefKey;

        // Any index other than 0, 1 or 2, including negative ones, falls through to the
        // play-sounds key.
        switch (index) {
            case 0: prefKey = "KEY_ALERT_ANIMATION"; break;
            case 1: prefKey = "KEY_SOUND_AFTER_MOVE"; break;
            case 2: prefKey = "KEY_ALERT_VIBRATE"; break;
            default: prefKey = "KEY_ALERT_SOUND"; break;
        }

        PreferenceUtil.saveBoolean(prefKey, isChecked);
    }
}
