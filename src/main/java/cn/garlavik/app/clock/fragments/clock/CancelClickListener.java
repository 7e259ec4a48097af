package cn.garlavik.app.clock.fragments.clock;

import android.content.DialogInterface;

/**
 * Dialog click listener that takes no action.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
