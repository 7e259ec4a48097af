/*
 * Reads the clock id and edit flag out of a navigation Bundle into a map, filling in defaults for
 * missing keys, and exposes them through typed getters. Because fromBundle always puts both keys,
 * the getters' unboxing casts find a value for objects built that way, and equals and hashCode
 * compare only these two values.
 */
package cn.garlavik.aq.clock.fragments.time_control_fragment;

import android.os.Bundle;

import java.util.HashMap;

public final class TimeControlFragmentArgs {

    public final HashMap arguments = new HashMap();

    public static TimeControlFragmentArgs fromBundle(Bundle bundle) {
        TimeControlFragmentArgs __outResult = new TimeControlFragmentArgs();
        bundle.setClassLoader(TimeControlFragmentArgs.class.getClassLoader());

        if (bundle.containsKey("clockId")) {
            long clockId;
            clockId = bundle.getLong("clockId");
            __outResult.arguments.put("clockId", clockId);
        } else {
            // A missing clockId becomes -1 and a missing edit_option becomes false, so an empty
            // bundle yields clockId=-1, editOption=false.
            __outResult.arguments.put("clockId", -1L);
        }

        if (bundle.containsKey("edit_option")) {
            boolean editOption;
            editOption = bundle.getBoolean("edit_option");
            __outResult.arguments.put("edit_option", editOption);
        } else {
            __outResult.arguments.put("edit_option", false);
        }

        return __outResult;
    }

    //region getters
    public long getClockId() {
        // Unboxes the stored Long; if the map lacks the key, the cast of null throws
        // NullPointerException.
        return (long) arguments.get("clockId");
    }

    public boolean getEditOption() {
        return (boolean) arguments.get("edit_option");
    }
    //endregion

    @Override
    public String toString() {
        return "TimeControlFragmentArgs{"
                + "clockId=" + getClockId()
                + ", editOption=" + getEditOption()
                + "}";
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) { return true; }

        if (object == null || getClass() != object.getClass()) { return false; }

        TimeControlFragmentArgs that = (TimeControlFragmentArgs) object;

        if (arguments.containsKey("clockId") != that.arguments.containsKey("clockId")) {
            return false;
        }

        if (getClockId() != that.getClockId()) { return false; }

        if (arguments.containsKey("edit_option") != that.arguments.containsKey("edit_option")) {
            return false;
        }

        return getEditOption() == that.getEditOption();
    }

    @Override
    public int hashCode() {
        int __result = 1;
        // Folds the 64-bit id into 32 bits as Long.hashCode does, then adds 1 or 0 for the flag;
        // clockId 5 with editOption true gives 31*(31+5)+1 = 1117.
        __result = 31 * __result + (int) (getClockId() ^ (getClockId() >>> 32));
        __result = 31 * __result + (getEditOption() ? 1 : 0);
        return __result;
    }
}
