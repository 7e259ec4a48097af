/*
 * Base fragment that inflates a ViewBinding through the constructor's inflate function and exposes
 * it only while the view exists. It also serves as a main-thread coroutine scope whose child jobs
 * are cancelled when the view is destroyed. Its helpers resolve color resource ids against the
 * attached context.
 */
package cn.garlavik.aq.clock.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren

/**
 * ViewBinding的Fragment，简化ViewBinding的使用
 */
abstract class ViewBindingFragment<VB : ViewBinding>(val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) :
    Fragment(), CoroutineScope by MainScope() {

    /** 视图ViewBinding */
    private var bindingOrNull: VB? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access fails on the non-null
     * assertion.
     */
    val binding: VB get() = bindingOrNull!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        bindingOrNull = inflate.invoke(inflater, container, false)
        return binding.root
    }

    /**
     * Forwards to the one-argument hook so subclasses can ignore the saved state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = onViewCreated(view)

    /** 视图创建后调用，子类在此使用 binding */
    open fun onViewCreated(view: View) {}

    /**
     * 设置控件背景颜色
     */
    protected fun setCardColor(view: CardView, colorValue: Int) {
        // colorValue is a color resource id; requireContext throws if the fragment is detached.
        view.setCardBackgroundColor(ContextCompat.getColor(requireContext(), colorValue))
    }

    /**
     * 设置控件文字颜色
     */
    protected fun setTextColor(view: TextView, colorValue: Int) {
        view.setTextColor(ContextCompat.getColor(requireContext(), colorValue))

    }

    /**
     * 设置布局背景颜色
     */
    protected fun setLayoutColor(view: LinearLayout, colorValue: Int) {
        view.setBackgroundColor(ContextCompat.getColor(requireContext(), colorValue))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindingOrNull = null
        // Cancels the MainScope's coroutines when the view is destroyed, so they stop with the
        // view; the scope itself stays active for the coroutines of a new view.
        coroutineContext.cancelChildren()
    }
}
