// Stand-in for androidx.fragment.app.FragmentContainerView (not served here): a FrameLayout that,
// inflated in a FragmentActivity with android:name, adds that fragment into itself.
package androidx.fragment.app

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.FrameLayout

class FragmentContainerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        val name = attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "name")
        var host: Context? = context
        while (host is ContextWrapper && host !is FragmentActivity) host = host.baseContext
        // Reads android:name only; FragmentContainerView also takes class.
        if (name != null && attrs != null && host is FragmentActivity) {
            val fragment = Class.forName(name, true, context.classLoader).getDeclaredConstructor().newInstance() as Fragment
            fragment.onInflate(context, attrs, null)
            host.supportFragmentManager.beginTransaction().add(id, fragment, null).commitNowAllowingStateLoss()
        }
    }
}
