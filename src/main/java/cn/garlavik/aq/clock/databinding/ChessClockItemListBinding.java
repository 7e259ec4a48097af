/*
 * View binding for one card in the clock list: inflate creates the layout, and bind looks up its
 * views once and keeps them in final fields. The layout's root is itself the card, so rootView and
 * cardView hold the same object.
 */
package cn.garlavik.aq.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cn.garlavik.aq.clock.R;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding for res/layout/chess_clock_item_list.xml (written by hand, as generated).
 */
public final class ChessClockItemListBinding implements ViewBinding {
    /**
     * Same object as cardView; getRoot returns it.
     */
    private final MaterialCardView rootView;

    public final MaterialCardView cardView;

    public final TextView clockItemGameTimes;

    public final TextView clockItemGameType;

    public final ImageView clockItemThumbnail;

    private ChessClockItemListBinding(MaterialCardView rootView, MaterialCardView cardView,
            TextView clockItemGameTimes, TextView clockItemGameType, ImageView clockItemThumbnail) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.clockItemGameTimes = clockItemGameTimes;
        this.clockItemGameType = clockItemGameType;
        this.clockItemThumbnail = clockItemThumbnail;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ChessClockItemListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false, because inflate would otherwise return parent instead
        // of the new root. The root is added to parent separately below.
        View root = inflater.inflate(R.layout.chess_clock_item_list, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChessClockItemListBinding bind(View rootView) {
        // The root must be a MaterialCardView or the cast throws. A child id missing from the
        // layout leaves its field null instead of failing.
        MaterialCardView cardView = (MaterialCardView) rootView;
        return new ChessClockItemListBinding(cardView, cardView,
                rootView.findViewById(R.id.clock_item_game_times),
                rootView.findViewById(R.id.clock_item_game_type),
                rootView.findViewById(R.id.clock_item_thumbnail));
    }
}
