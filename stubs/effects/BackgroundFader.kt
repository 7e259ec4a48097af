// Stand-in for a minified fade effect (effects.BackgroundFader): an overlay drawable faded by fraction.
package effects

import android.graphics.drawable.Drawable

class BackgroundFader(val overlay: Drawable) {
    var fraction = 0f
}
