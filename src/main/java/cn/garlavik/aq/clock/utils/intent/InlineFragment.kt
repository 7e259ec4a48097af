/*
 * A headless helper fragment that starts an activity for a result as soon as it is attached. The
 * launch intent, options bundle and request code come from its arguments, with the request code
 * falling back to 999. It removes itself from its parent fragment manager once the result for that
 * code arrives, or at once when no intent was supplied.
 */
package cn.garlavik.aq.clock.utils.intent

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

class InlineFragment : Fragment() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result carrying any other request code leaves the fragment attached.
        if (requestCode == (arguments?.getInt("request_code", 999) ?: 999)) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val intent = arguments?.getParcelable<Intent>("launch_intent")
        val options = arguments?.getBundle("options")
        if (intent != null) {
            val requestCode = arguments?.getInt("request_code", 999) ?: 999
            startActivityForResult(intent, requestCode, options)
        } else {
            // Nothing to launch: detach this helper fragment right away
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
