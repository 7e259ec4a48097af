/*
 * Binding for the time-control screen, covering the player times, the same-time, byo-yomi and
 * Fischer switches, and their value and label views. Unlike the other bindings, the constructor
 * does every lookup itself, so bind only casts the root and passes it in.
 */
package cn.garlavik.aq.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import cn.garlavik.aq.clock.R;

/**
 * View binding for res/layout/time_control.xml (written by hand, as generated).
 */
public final class TimeControlBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView byoyomiPeriods;

    public final TextView byoyomiPeriodsLabel;

    public final Switch byoyomiRuleSwitch;

    public final TextView byoyomiTime;

    public final TextView byoyomiTimeLabel;

    public final Switch fischerRuleSwitch;

    public final TextView incrementLabel;

    public final TextView incrementTime;

    public final TextView playerOneTime;

    public final TextView playerTwoTime;

    public final Switch sameTimeSwitch;

    public final Toolbar toolbar;

    /**
     * Takes only the root and looks up each child here, so adding a view needs only a new field
     * and one line below.
     */
    private TimeControlBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.byoyomiPeriods = rootView.findViewById(R.id.byoyomi_periods);
        this.byoyomiPeriodsLabel = rootView.findViewById(R.id.byoyomi_periods_label);
        this.byoyomiRuleSwitch = rootView.findViewById(R.id.byoyomi_rule_switch);
        this.byoyomiTime = rootView.findViewById(R.id.byoyomi_time);
        this.byoyomiTimeLabel = rootView.findViewById(R.id.byoyomi_time_label);
        this.fischerRuleSwitch = rootView.findViewById(R.id.fischer_rule_switch);
        this.incrementLabel = rootView.findViewById(R.id.increment_label);
        this.incrementTime = rootView.findViewById(R.id.increment_time);
        this.playerOneTime = rootView.findViewById(R.id.player_one_time);
        this.playerTwoTime = rootView.findViewById(R.id.player_two_time);
        this.sameTimeSwitch = rootView.findViewById(R.id.same_time_switch);
        // The androidx Toolbar, like the clock list's, not the framework one in the settings
        // binding.
        this.toolbar = rootView.findViewById(R.id.toolbar);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TimeControlBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that the new root is returned; it is added to parent only on
        // request.
        View root = inflater.inflate(R.layout.time_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TimeControlBinding bind(View rootView) {
        // The cast throws if the layout's root is not a LinearLayout.
        return new TimeControlBinding((LinearLayout) rootView);
    }
}
