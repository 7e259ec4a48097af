/*
 * Theme picker screen: it wires the toolbar, the reset button and six theme options to listener
 * objects, and ticks the option matching the id saved under KEY_THEME_ID. The onTheme…Chosen
 * methods write ids 1 to 6 to the same key that MainActivity.resetTheme reads. selectedTheme in
 * the view model decides which option is shown as checked.
 */
package cn.garlavik.aq.clock.fragments.settings.theme_customization

import android.view.View
import androidx.lifecycle.Observer
import app.settings.PreferenceUtil
import cn.garlavik.aq.clock.databinding.FragmentThemeCustomizationBinding
import cn.garlavik.aq.clock.utils.ViewBindingFragment

/**
 * 主题设置界面，六个计时器主题（1..6）
 */
class ThemeCustomizationFragment :
    ViewBindingFragment<FragmentThemeCustomizationBinding>(FragmentThemeCustomizationBinding::inflate) {

    /**
     * Created along with each fragment instance rather than obtained from a provider, so it lives
     * and dies with that instance.
     */
    val viewModel = ThemeViewModel()

    override fun onViewCreated(view: View) {
        // 返回
        binding.toolbar.setNavigationOnClickListener(ThemeCustomizationClickListener(this, 0))
        // 应用主题并回到设置
        binding.resetButton.setOnClickListener(ThemeCustomizationClickListener(this, 1))

        // 主题选项
        binding.themeOne.setOnClickListener(ThemeCustomizationActionListener(this, 0))
        binding.themeTwo.setOnClickListener(ThemeCustomizationClickListener(this, 2))
        binding.themeThree.setOnClickListener(ThemeCustomizationActionListener(this, 1))
        binding.themeFour.setOnClickListener(ThemeCustomizationClickListener(this, 3))
        binding.themeFive.setOnClickListener(ThemeCustomizationActionListener(this, 2))
        binding.themeSix.setOnClickListener(ThemeCustomizationClickListener(this, 4))

        // 勾选已选主题
        viewModel.selectedTheme.observe(viewLifecycleOwner, Observer { showChosenTheme(it) })
        // Seeds the view model with the saved id, defaulting to 2 as MainActivity.resetTheme does,
        // so the current theme is ticked when the screen opens.
        viewModel.setThemeId(PreferenceUtil.preferences.getInt("KEY_THEME_ID", 2))
    }

    /**
     * These only store the id and leave viewModel untouched, so the tick marks do not change here.
     */
    fun onThemeOneChosen() = saveThemeId(1)

    fun onThemeTwoChosen() = saveThemeId(2)

    fun onThemeThreeChosen() = saveThemeId(3)

    fun onThemeFourChosen() = saveThemeId(4)

    fun onThemeFiveChosen() = saveThemeId(5)

    fun onThemeSixChosen() = saveThemeId(6)

    /**
     * 保存所选主题，计时界面按它取颜色和按钮图片
     */
    private fun saveThemeId(themeId: Int) {
        // apply writes asynchronously. MainActivity reads this key in onCreate, so the new theme
        // shows only in activities created afterwards.
        PreferenceUtil.preferences.edit().putInt("KEY_THEME_ID", themeId).apply()
    }

    /**
     * For an id in 1..6 exactly one option is checked; any other id unchecks all six.
     */
    private fun showChosenTheme(themeId: Int) {
        binding.apply {
            themeOne.isChecked = themeId == 1
            themeTwo.isChecked = themeId == 2
            themeThree.isChecked = themeId == 3
            themeFour.isChecked = themeId == 4
            themeFive.isChecked = themeId == 5
            themeSix.isChecked = themeId == 6
        }
    }
}
