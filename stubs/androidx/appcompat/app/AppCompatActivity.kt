// Stand-in for androidx.appcompat.app.AppCompatActivity (not served here): a FragmentActivity whose
// support action bar is the framework's action bar.
package androidx.appcompat.app

import android.app.ActionBar
import androidx.fragment.app.FragmentActivity

open class AppCompatActivity : FragmentActivity() {

    val supportActionBar: ActionBar?
        get() = actionBar
}
