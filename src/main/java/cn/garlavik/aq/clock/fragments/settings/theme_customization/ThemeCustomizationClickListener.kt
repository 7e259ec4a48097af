/*
 * Handles clicks on the theme customization screen by the action fixed at construction: 0 goes
 * back, 1 resets the theme and returns to settings, and 2, 3 and any other value select the even
 * theme ids 2, 4 and 6.
 */
package cn.garlavik.aq.clock.fragments.settings.theme_customization

import android.view.View
import androidx.navigation.fragment.findNavController
import cn.garlavik.aq.clock.MainActivity
import cn.garlavik.aq.clock.R

/**
 * 主题自定义屏幕点击监听器
 */
class ThemeCustomizationClickListener(private val fragment: ThemeCustomizationFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Pops back one destination and leaves the theme as it is.
                fragment.findNavController().navigateUp()
            }
            1 -> {  //回到设置
                fragment.apply {
                    // An empty observer keeps the selected-theme LiveData active while the theme is
                    // reset and the screen navigates away.
                    viewModel.selectedTheme.observe(viewLifecycleOwner, { })
                    (activity as MainActivity).resetTheme()
                    // Settings is reached through this navigation action, which runs only after
                    // the theme has been reset.
                    findNavController().navigate(R.id.action_themeCustomizationFragment_to_settingsFragment)
                }
            }
            2 -> {
                // The id is stored in the view model first, and then the fragment handler runs.
                fragment.viewModel.setThemeId(2)
                fragment.onThemeTwoChosen()
            }
            3 -> {
                fragment.viewModel.setThemeId(4)
                fragment.onThemeFourChosen()
            }
            else -> {
                // Any action above 3 lands here, so it selects theme 6.
                fragment.viewModel.setThemeId(6)
                fragment.onThemeSixChosen()
            }
        }
    }
}
