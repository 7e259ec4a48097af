package cn.garlavik.aq.clock.fragments.clock_list

/**
 * @param id Id of the clock to remove.
 */
suspend fun ClockListViewModel.removeItemRecord(id: Long) {
    dao.deleteById(id)

    // Update the currently selected clock id if it is the deleted clock.
    val clockId = removeId.value
    // Only reselect when the deleted clock was the selected one; a null selection is left alone.
    if (clockId != null && id == clockId) {
        // Runs after the delete, so the deleted clock cannot be returned as the replacement.
        val defaultClock = dao.getLatest()
        removeId.postValue(defaultClock.id)
    }
}
