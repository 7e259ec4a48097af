// Stand-in for androidx.navigation.fragment.NavHostFragment (not served here): hosts the
// destinations of its app:navGraph in its own view, starting at the start destination; back pops.
package androidx.navigation.fragment

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController

open class NavHostFragment : Fragment() {

    private var graphResId = 0

    lateinit var navController: NavController
        private set

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        graphResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "navGraph", 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navController = NavController(this)
        requireActivity().onBackPressedDispatcher.addCallback(this, navController.onBackPressedCallback)
        if (graphResId != 0) navController.setGraph(graphResId)
    }

    /** The destinations' views go in this view, which takes the id of the container this host sits in. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = mContainerId }
}
