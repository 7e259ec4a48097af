// Stand-in for material's TextInputLayout (not served here): a LinearLayout holding the minified nested type f_2.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Minified nested type; its implementers ask nothing of it. */
    public interface f_2 {
    }
}
