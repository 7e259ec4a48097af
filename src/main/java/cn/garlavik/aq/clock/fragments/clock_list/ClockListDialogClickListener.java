package cn.garlavik.aq.clock.fragments.clock_list;

import android.content.DialogInterface;

/**
 * Dialog click listener that takes no action.
 */
public final class ClockListDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
