/*
 * Binding for one player's clock panel. It has no inflate, so it is only created through bind from
 * a view that is already inflated. FragmentClockBinding.bind calls it once for each side.
 */
package cn.garlavik.aq.clock.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cn.garlavik.aq.clock.R;

/**
 * View binding for res/layout/clock_player.xml, one player's side, included twice by
 * fragment_clock.xml (written by hand, as generated).
 */
public final class ClockPlayerBinding implements ViewBinding {
    /**
     * Root of this player's panel, returned by getRoot.
     */
    private final LinearLayout rootView;

    public final ImageView imageViewLose;

    public final TextView textByoyomiPeriods;

    public final TextView textMovementsCount;

    public final TextView textViewClock;

    public final TextView textViewHint;

    private ClockPlayerBinding(LinearLayout rootView, ImageView imageViewLose,
            TextView textByoyomiPeriods, TextView textMovementsCount, TextView textViewClock,
            TextView textViewHint) {
        this.rootView = rootView;
        this.imageViewLose = imageViewLose;
        this.textByoyomiPeriods = textByoyomiPeriods;
        this.textMovementsCount = textMovementsCount;
        this.textViewClock = textViewClock;
        this.textViewHint = textViewHint;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ClockPlayerBinding bind(View rootView) {
        // The root must be a LinearLayout or the cast throws. Each lookup searches only this
        // panel, so the two panels' identical child ids do not collide.
        return new ClockPlayerBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.image_view_lose),
                rootView.findViewById(R.id.text_byoyomi_periods),
                rootView.findViewById(R.id.text_movements_count),
                rootView.findViewById(R.id.text_view_clock),
                rootView.findViewById(R.id.text_view_hint));
    }
}
