/*
 * Maps a tapped theme option to an odd theme id: the constructor's action 0 gives 1, 1 gives 3 and
 * any other value gives 5.
 */
package cn.garlavik.aq.clock.fragments.settings.theme_customization

import android.view.View

/**
 * 主题选项点击监听器
 */
class ThemeCustomizationActionListener(private val fragment: ThemeCustomizationFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The id is stored in the view model before the fragment's handler runs.
                fragment.viewModel.setThemeId(1)
                fragment.onThemeOneChosen()
            }
            1 -> {
                fragment.viewModel.setThemeId(3)
                fragment.onThemeThreeChosen()
            }
            else -> {
                fragment.viewModel.setThemeId(5)
                fragment.onThemeFiveChosen()
            }
        }
    }
}
