/*
 * Builds the settings screen by loading each stored flag and the alert time from preferences into
 * the switches and the summary. It then wires row clicks to ActionClickListener and switch changes
 * to checked-change listeners. Tapping a row only flips its switch, and the switch's listener
 * carries the change onward. The low-time-warning flag also gates the vibrate, voice, flashing and
 * alert-time rows through setAlertControlsEnabled, both at start-up and whenever that switch
 * changes.
 */
package cn.garlavik.aq.clock.fragments.settings

import android.text.format.DateUtils
import android.view.View
import app.settings.PreferenceUtil
import cn.garlavik.aq.clock.databinding.FragmentSettingsBinding
import cn.garlavik.app.clock.fragments.clock.IndexedClickListener
import cn.garlavik.aq.clock.utils.ViewBindingFragment

/**
 * 设置界面
 */
class SettingsFragment : ViewBindingFragment<FragmentSettingsBinding>(FragmentSettingsBinding::inflate) {

    companion object {

        const val DEFAULT_CODE = 0
    }

    override fun onViewCreated(view: View) {
        // 走子音效开关
        val soundAfterMove = PreferenceUtil.preferences.getBoolean("KEY_SOUND_AFTER_MOVE", true)
        // Checked states are set before any checked-change listener is attached, so restoring the
        // saved values here fires none of them.
        binding.soundSwitch.isChecked = soundAfterMove
        // 低时间预警开关
        val lowTimeWarning = PreferenceUtil.preferences.getBoolean("KEY_LOW_TIME_WARNING", true)
        binding.lowTimeWarningSwitch.isChecked = lowTimeWarning
        // 震动预警开关
        val alertVibrate = PreferenceUtil.preferences.getBoolean("KEY_ALERT_VIBRATE", true)
        binding.alertVibrateSwitch.isChecked = alertVibrate
        // 语音预警开关
        val alertSound = PreferenceUtil.preferences.getBoolean("KEY_ALERT_SOUND", true)
        binding.alertSoundSwitch.isChecked = alertSound
        // 闪烁预警开关
        val alertAnimation = PreferenceUtil.preferences.getBoolean("KEY_ALERT_ANIMATION", true)
        binding.alertAnimationSwitch.isChecked = alertAnimation
        // 触发预警时间
        val alertTime = PreferenceUtil.preferences.getLong("KEY_ALERT_TIME", 10000)
        // The default 10000 ms becomes 10 whole seconds and displays as 00:10; the picker formats
        // a newly saved value the same way.
        binding.alertTimeSummary.text = DateUtils.formatElapsedTime(alertTime / 1000)

        // 返回
        binding.toolbar.setNavigationOnClickListener(ActionClickListener(this, 0))

        // 走子音效
        binding.soundSettingContainer.setOnClickListener(ActionClickListener(this, 2))
        binding.soundSwitch.setOnCheckedChangeListener(AlertToggleListener(1))

        // 低时间预警
        binding.lowTimeWarningSettingContainer.setOnClickListener(ActionClickListener(this, 3))
        // Unlike the other switches, this one goes through ToggleCheckListener with id 0, which
        // saves the flag and re-applies setAlertControlsEnabled.
        binding.lowTimeWarningSwitch.setOnCheckedChangeListener(ToggleCheckListener(0, this))

        // 震动预警
        binding.alertVibrateSettingContainer.setOnClickListener(ActionClickListener(this, 4))
        binding.alertVibrateSwitch.setOnCheckedChangeListener(AlertToggleListener(2))

        // 语音预警
        binding.alertSoundSettingContainer.setOnClickListener(ActionClickListener(this, 5))
        binding.alertSoundSwitch.setOnCheckedChangeListener(AlertToggleListener(3))

        // 闪烁预警
        binding.alertAnimationSettingContainer.setOnClickListener(ActionClickListener(this, 6))
        binding.alertAnimationSwitch.setOnCheckedChangeListener(AlertToggleListener(0))

        // 触发预警时间
        binding.alertTimeSettingContainer.setOnClickListener(ActionClickListener(this, 1))

        // 主题设置
        binding.themeSettingsContainer.setOnClickListener(IndexedClickListener(1, this))

        // Runs after the click listeners are attached (attaching one makes a row clickable), so the
        // dependent alert rows start in the state that matches the stored warning flag.
        setAlertControlsEnabled(lowTimeWarning)
    }

    /**
     * 设置低时间预警功能可交互性
     */
    fun setAlertControlsEnabled(enabled: Boolean) {
        // The vibrate, voice and flashing rows are switched off by clearing isClickable on their
        // containers, while the alert-time row uses isEnabled; the sound-after-move row is left
        // untouched either way.
        binding.apply {
            alertVibrateSettingContainer.isClickable = enabled
            alertVibrateSettingsTitle.isEnabled = enabled
            alertVibrateSwitch.isEnabled = enabled
            alertSoundSettingContainer.isClickable = enabled
            alertSoundSettingsTitle.isEnabled = enabled
            alertSoundSwitch.isEnabled = enabled
            alertAnimationSettingContainer.isClickable = enabled
            alertAnimationSettingsTitle.isEnabled = enabled
            alertAnimationSwitch.isEnabled = enabled
            alertTimeSettingContainer.isEnabled = enabled
            alertTimeTitle.isEnabled = enabled
            alertTimeSummary.isEnabled = enabled
        }
    }

}
