// Stand-in for androidx.fragment.app.FragmentTransaction (not served here): fragment changes run
// together by their FragmentManager.
package androidx.fragment.app

class FragmentTransaction internal constructor(private val manager: FragmentManager) {

    internal val ops = ArrayList<Pair<Int, Fragment>>()

    /** Adds a fragment without a view container. */
    fun add(fragment: Fragment, tag: String?): FragmentTransaction = add(0, fragment, tag)

    /** Adds a fragment whose view goes into the view with the container id. */
    fun add(containerViewId: Int, fragment: Fragment, tag: String?): FragmentTransaction {
        fragment.mContainerId = containerViewId
        fragment.mTag = tag
        ops += OP_ADD to fragment
        return this
    }

    fun remove(fragment: Fragment): FragmentTransaction {
        ops += OP_REMOVE to fragment
        return this
    }

    /** Destroys the fragment's view but keeps the fragment (and its view models). */
    fun detach(fragment: Fragment): FragmentTransaction {
        ops += OP_DETACH to fragment
        return this
    }

    /** Gives a detached fragment a view again. */
    fun attach(fragment: Fragment): FragmentTransaction {
        ops += OP_ATTACH to fragment
        return this
    }

    /** Runs on the main thread soon after, in commit order. */
    fun commit(): Int {
        // Committing twice, or after onSaveInstanceState, does not throw here, unlike
        // FragmentTransaction.
        manager.enqueue(this)
        return -1
    }

    fun commitAllowingStateLoss(): Int = commit()

    fun commitNowAllowingStateLoss() {
        manager.execute(this)
    }

    internal companion object {
        const val OP_ADD = 1
        const val OP_REMOVE = 2
        const val OP_DETACH = 3
        const val OP_ATTACH = 4
    }
}
