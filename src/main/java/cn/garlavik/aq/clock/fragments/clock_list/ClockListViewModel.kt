package cn.garlavik.aq.clock.fragments.clock_list

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.garlavik.aq.clock.database.ChessClock
import cn.garlavik.aq.clock.database.ChessClockDao
import cn.garlavik.aq.clock.database.ChessClockDatabase
import cn.garlavik.aq.clock.manager.ClockProNotice
import kotlinx.coroutines.launch

/**
 * ViewModel that keeps track of the list of clocks we are showing and the id of the
 * selected clock.
 */
class ClockListViewModel(application: Application, id: Long) : ViewModel() {
    // Clocks stored in the database.
    val dao: ChessClockDao
    /**
     * Loaded from the dao once in init; later database changes reach observers through this
     * LiveData.
     */
    val clocks: LiveData<MutableList<ChessClock>>

    /* Id of the selected clock. */
    val removeId: MutableLiveData<Long>
    val notices = MutableLiveData<List<ClockProNotice>>()

    init {
        val database = ChessClockDatabase.getInstance(application, viewModelScope)
        dao = database.chessClockDao()
        clocks = dao.observeAllClocks()
        removeId = MutableLiveData()
        // Starts with the id passed in, so observers see the selected clock until removeClock
        // posts another.
        removeId.value = id
    }

    fun removeItem(id: Long) {
        // Runs in viewModelScope, so a delete still pending when the ViewModel is cleared is
        // cancelled.
        viewModelScope.launch { removeItemRecord(id) }
    }
}
