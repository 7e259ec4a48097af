// Stand-in for androidx.fragment.app.Fragment (not served here): a part of an activity's screen,
// with its own lifecycle and its view's, moved through them by its FragmentManager.
package androidx.fragment.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

open class Fragment : LifecycleOwner, ViewModelStoreOwner {

    internal var mState = INITIALIZING
    internal var mFragmentManager: FragmentManager? = null
    internal var mContainerId = 0
    internal var mTag: String? = null
    internal var mRemoving = false
    internal var mDetached = false
    internal var mViewLifecycleOwner: ViewLifecycleOwner? = null
    internal var mChildFragmentManager: FragmentManager? = null

    override val lifecycle = Lifecycle(this)

    override val viewModelStore = ViewModelStore()

    var arguments: Bundle? = null

    var view: View? = null
        internal set

    /** The lifecycle of the current view: created after onViewCreated, destroyed before onDestroyView. */
    val viewLifecycleOwner: LifecycleOwner
        get() = mViewLifecycleOwner ?: throw IllegalStateException(
            "Can't access the Fragment View's LifecycleOwner for $this when getView() is null")

    val activity: FragmentActivity?
        get() = mFragmentManager?.activity

    val context: Context?
        get() = activity

    val parentFragmentManager: FragmentManager
        get() = mFragmentManager ?: throw IllegalStateException("Fragment $this not associated with a fragment manager.")

    val parentFragment: Fragment?
        get() = mFragmentManager?.parent

    val childFragmentManager: FragmentManager
        get() = mChildFragmentManager ?: FragmentManager(requireActivity(), this).also { mChildFragmentManager = it }

    fun requireContext(): Context = context ?: throw IllegalStateException("Fragment $this not attached to a context.")

    fun requireActivity(): FragmentActivity =
        activity ?: throw IllegalStateException("Fragment $this not attached to an activity.")

    fun requireArguments(): Bundle = arguments ?: throw IllegalStateException("Fragment $this does not have any arguments.")

    fun getString(resId: Int): String = requireContext().getString(resId)

    fun startActivity(intent: Intent) {
        requireContext().startActivity(intent)
    }

    /** The result comes back to this fragment's onActivityResult through the host activity. */
    fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        requireActivity().startActivityFromFragment(this, intent, requestCode, options)
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    /** Called with the layout attributes when a FragmentContainerView creates this fragment. */
    open fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {}

    /**
     * Overrides that leave out the super call go unnoticed here, while the library throws
     * SuperNotCalledException when onAttach, onCreate, onStart, onStop or onDestroyView does not
     * call super.
     */
    open fun onAttach(context: Context) {}

    open fun onCreate(savedInstanceState: Bundle?) {}

    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    open fun onViewCreated(view: View, savedInstanceState: Bundle?) {}

    open fun onStart() {}

    open fun onStop() {}

    open fun onDestroyView() {}

    internal class ViewLifecycleOwner : LifecycleOwner {
        override val lifecycle = Lifecycle(this)
    }
}
