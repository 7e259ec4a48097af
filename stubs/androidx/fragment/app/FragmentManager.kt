// Stand-in for androidx.fragment.app.FragmentManager (not served here): the fragments of an
// activity (or of a parent fragment), each kept at its host's state; views go in their containers.
package androidx.fragment.app

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle

internal const val INITIALIZING = 0
internal const val CREATED = 1
internal const val VIEW_CREATED = 2
internal const val STARTED = 3
internal const val RESUMED = 4

class FragmentManager internal constructor(internal val activity: FragmentActivity, internal val parent: Fragment?) {

    private val fragments = ArrayList<Fragment>()
    private val pending = ArrayList<FragmentTransaction>()
    private val handler = Handler(Looper.getMainLooper())
    private var hostState = parent?.mState ?: INITIALIZING
    private var executing = false

    fun beginTransaction() = FragmentTransaction(this)

    internal fun enqueue(transaction: FragmentTransaction) {
        pending += transaction
        handler.post { execPendingActions() }
    }

    private fun execPendingActions() {
        if (executing) return
        while (pending.isNotEmpty()) execute(pending.removeAt(0))
    }

    /**
     * Nothing stops a transaction from running at once inside another one here, while the library
     * throws IllegalStateException when it is already executing transactions.
     */
    internal fun execute(transaction: FragmentTransaction) {
        executing = true
        try {
            for ((op, fragment) in transaction.ops) {
                when (op) {
                    FragmentTransaction.OP_ADD -> {
                        fragment.mFragmentManager = this
                        fragment.mRemoving = false
                        fragments += fragment
                    }
                    FragmentTransaction.OP_REMOVE -> {
                        fragment.mRemoving = true
                        fragments -= fragment
                    }
                    FragmentTransaction.OP_DETACH -> fragment.mDetached = true
                    FragmentTransaction.OP_ATTACH -> fragment.mDetached = false
                }
                moveToState(fragment)
            }
        } finally {
            executing = false
        }
    }

    /** Moves every fragment to the host's new state (and runs waiting transactions first). */
    internal fun dispatch(state: Int) {
        hostState = state
        execPendingActions()
        for (fragment in fragments.toList()) moveToState(fragment)
    }

    private fun moveToState(f: Fragment) {
        val target = when {
            f.mRemoving -> INITIALIZING
            f.mDetached -> minOf(hostState, CREATED)
            else -> hostState
        }
        while (f.mState < target) {
            when (f.mState) {
                INITIALIZING -> {
                    f.onAttach(activity)
                    // The saved state is always null here, for onCreate, onCreateView and
                    // onViewCreated alike, while the library passes a restored fragment its saved
                    // state.
                    f.onCreate(null)
                    f.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
                }
                CREATED -> createView(f)
                VIEW_CREATED -> {
                    f.onStart()
                    f.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
                    f.mViewLifecycleOwner?.lifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_START)
                }
                STARTED -> {
                    f.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                    f.mViewLifecycleOwner?.lifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                }
            }
            f.mState++
            f.mChildFragmentManager?.dispatch(f.mState)
        }
        while (f.mState > target) {
            f.mChildFragmentManager?.dispatch(f.mState - 1)
            when (f.mState) {
                RESUMED -> {
                    f.mViewLifecycleOwner?.lifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                    f.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                STARTED -> {
                    f.mViewLifecycleOwner?.lifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    f.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    f.onStop()
                }
                VIEW_CREATED -> destroyView(f)
                CREATED -> {
                    f.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    f.viewModelStore.clear()
                    f.mFragmentManager = null
                }
            }
            f.mState--
        }
    }

    private fun createView(f: Fragment) {
        val container = if (f.mContainerId == 0) null else
            (parent?.view?.findViewById<ViewGroup>(f.mContainerId) ?: activity.findViewById<ViewGroup>(f.mContainerId))
                ?: throw IllegalArgumentException("No view found for id 0x${Integer.toHexString(f.mContainerId)} for fragment $f")
        val view = f.onCreateView(activity.layoutInflater, container, null) ?: return
        f.view = view
        f.mViewLifecycleOwner = Fragment.ViewLifecycleOwner()
        container?.addView(view)
        f.onViewCreated(view, null)
        f.mViewLifecycleOwner?.lifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    private fun destroyView(f: Fragment) {
        f.mViewLifecycleOwner?.lifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        f.onDestroyView()
        f.view?.let { (it.parent as? ViewGroup)?.removeView(it) }
        f.view = null
        f.mViewLifecycleOwner = null
    }
}
