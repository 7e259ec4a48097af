/*
 * Carries a clock id and an edit flag from the clock list to the time control screen as a
 * navigation action. The values live in a string-keyed map. getArguments fills absent keys with -1
 * and false, while the getters, equals, hashCode and toString unbox the stored values directly.
 */
package cn.garlavik.aq.clock.fragments.clock_list;

import android.os.Bundle;

import cn.garlavik.aq.clock.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

/**
 * Navigation action from the clock list to the time control screen.
 */
@SuppressWarnings("ALL")
public final class ActionClockListToTimeControl implements NavDirections {
    public final HashMap arguments = new HashMap();

    @Override
    @SuppressWarnings("all")
    public int hashCode() {
        int result = 1;
        // Folds the 64-bit id into an int by xoring its halves. For example, id 5 with edit on
        // gives 31*1+5 = 36, then 31*36+1 = 1117, then 31*1117 plus the action id.
        result = 31 * result + (int) (getClockId() ^ (getClockId() >>> 32));
        result = 31 * result + (getEditOption() ? 1 : 0);
        result = 31 * result + getActionId();
        return result;
    }

    public boolean getEditOption() {
        return (Boolean) this.arguments.get("edit_option");
    }

    /**
     * The key must be present, because a missing entry comes back as null and fails on unboxing.
     */
    public long getClockId() {
        return (Long) this.arguments.get("clockId");
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionClockListToTimeControl that = (ActionClockListToTimeControl) object;
            // Two actions are equal when both hold the same keys with the same values; the action
            // id is fixed, so it is not compared.
            if (this.arguments.containsKey("clockId") == that.arguments.containsKey("clockId")
                    && getClockId() == that.getClockId()
                    && this.arguments.containsKey("edit_option") == that.arguments.containsKey("edit_option")
                    && getEditOption() == that.getEditOption()) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int getActionId() {
        return R.id.action_clockListFragment_to_timeControlFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (this.arguments.containsKey("clockId")) {
            long clockId = (Long) this.arguments.get("clockId");
            __outBundle.putLong("clockId", clockId);
        } else {
            // These are the defaults written when nothing was put: id -1 and edit off.
            __outBundle.putLong("clockId", -1L);
        }
        if (this.arguments.containsKey("edit_option")) {
            boolean editOption = (Boolean) this.arguments.get("edit_option");
            __outBundle.putBoolean("edit_option", editOption);
        } else {
            __outBundle.putBoolean("edit_option", false);
        }
        return __outBundle;
    }

    @Override
    public String toString() {
        return "ActionClockListFragmentToTimeControlFragment(actionId=" + getActionId() + "){"
                + "clockId=" + getClockId() + ", " + "editOption=" + getEditOption() + "}";
    }
}
