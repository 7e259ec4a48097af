/*
 * Binding for the clock list screen: inflate creates the layout, and bind looks up the add button,
 * the clock RecyclerView and the toolbar once, keeping them in final fields.
 */
package cn.garlavik.aq.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.garlavik.aq.clock.R;

/**
 * View binding for res/layout/fragment_clock_list.xml (written by hand, as generated).
 */
public final class FragmentClockListBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button addClock;

    public final RecyclerView clockList;

    /**
     * The androidx Toolbar, whose OnMenuItemClickListener ClockMenuHandler implements.
     */
    public final Toolbar toolbar;

    private FragmentClockListBinding(LinearLayout rootView, Button addClock, RecyclerView clockList,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.addClock = addClock;
        this.clockList = clockList;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentClockListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that the new root is returned; parent is only used when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_clock_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentClockListBinding bind(View rootView) {
        // The root must be a LinearLayout or the cast throws. Ids absent from the layout leave
        // their fields null.
        return new FragmentClockListBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.add_clock), rootView.findViewById(R.id.clock_list),
                rootView.findViewById(R.id.toolbar));
    }
}
