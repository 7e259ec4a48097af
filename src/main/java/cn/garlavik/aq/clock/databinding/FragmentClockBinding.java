/*
 * Binding for the two-player clock screen: inflate creates the layout, and bind looks up the
 * pause, restart and settings icons, each player's container and panel, and the guideline between
 * the sides. The two player panels are nested ClockPlayerBinding objects built from the views with
 * ids clock1 and clock2.
 */
package cn.garlavik.aq.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.garlavik.aq.clock.R;

/**
 * View binding for res/layout/fragment_clock.xml (written by hand, as generated).
 */
public final class FragmentClockBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView actionGoToSettings;

    public final ImageView actionPause;

    public final ImageView actionRestart;

    /**
     * Built during bind. If the clock1 or clock2 id is missing, ClockPlayerBinding.bind gets null
     * and throws NullPointerException, unlike the plain view fields, which just stay null.
     */
    public final ClockPlayerBinding clock1;

    public final LinearLayout clock1Container;

    public final ClockPlayerBinding clock2;

    public final LinearLayout clock2Container;

    public final Guideline guideline;

    private FragmentClockBinding(FrameLayout rootView, ImageView actionGoToSettings,
            ImageView actionPause, ImageView actionRestart, ClockPlayerBinding clock1,
            LinearLayout clock1Container, ClockPlayerBinding clock2, LinearLayout clock2Container,
            Guideline guideline) {
        this.rootView = rootView;
        this.actionGoToSettings = actionGoToSettings;
        this.actionPause = actionPause;
        this.actionRestart = actionRestart;
        this.clock1 = clock1;
        this.clock1Container = clock1Container;
        this.clock2 = clock2;
        this.clock2Container = clock2Container;
        this.guideline = guideline;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentClockBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that the new root is returned; it is added to parent afterwards
        // only on request.
        View root = inflater.inflate(R.layout.fragment_clock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentClockBinding bind(View rootView) {
        // The root must be a FrameLayout or the cast throws.
        return new FragmentClockBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.action_go_to_settings),
                rootView.findViewById(R.id.action_pause), rootView.findViewById(R.id.action_restart),
                ClockPlayerBinding.bind(rootView.findViewById(R.id.clock1)),
                rootView.findViewById(R.id.clock1_container),
                ClockPlayerBinding.bind(rootView.findViewById(R.id.clock2)),
                rootView.findViewById(R.id.clock2_container), rootView.findViewById(R.id.guideline));
    }
}
