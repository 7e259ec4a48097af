package cn.garlavik.aq.clock.fragments.clock_list;

/**
 * Callbacks for actions on a clock in the list.
 */
public interface ClockItemListener {
    void onEditClock(long clockId);

    void onSelectClock(long clockId);

    /**
     * Each callback receives only the clock id, never the clock itself.
     */
    void onDeleteClock(long clockId);
}
