package cn.garlavik.aq.clock.fragments.time_control_fragment

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.garlavik.aq.clock.ClockTransformation
import cn.garlavik.aq.clock.database.ChessClock
import cn.garlavik.aq.clock.database.ChessClockDatabase
import cn.garlavik.app.clock.fragments.clock.ClockTimeTransformation
import kotlinx.coroutines.launch

/*
Fragment view model
 */
class TimeControlViewModel(application: Application, val clockId: Long, val isNewClock: Boolean) : ViewModel() {
    //Setup database
    private val clockDao = (ChessClockDatabase.getInstance(application, viewModelScope)).chessClockDao()
    //Livedata with current clock details
    val clockLiveData = MutableLiveData<ChessClock>()
    //Livedata with transforms for player one main time, player two main time and byo-yomi
    val playerOneTime: LiveData<Any> = Transformations.map(clockLiveData, ClockTimeTransformation(1))
    /**
     * ClockTimeTransformation gives player one's main time, the timing type and the period count;
     * ClockTransformation player two's main time, the increment and the byo-yomi time.
     */
    val playerOneIncrement: LiveData<Any> = Transformations.map(clockLiveData, ClockTransformation(2))
    val playerTwoTime: LiveData<Any> = Transformations.map(clockLiveData, ClockTransformation(2))
    val timeRule: LiveData<Any> = Transformations.map(clockLiveData, ClockTimeTransformation(2))
    val playerTwoIncrement: LiveData<Any> = Transformations.map(clockLiveData, ClockTransformation(3))
    val byoyomiTime: LiveData<Any> = Transformations.map(clockLiveData, ClockTransformation(4))
    val byoyomiPeriods: LiveData<Any> = Transformations.map(clockLiveData, ClockTimeTransformation(3))
    //Whether player two's main time follows player one's
    var isTimeEnabled = true
    //State of the same-time switch, cleared when player two's time is set apart
    val sameTimes = MutableLiveData<Boolean>()
    /**
     * Nothing shown here writes to this value, so it keeps its initial null unless a caller sets
     * it.
     */
    val loadingState = MutableLiveData<Boolean>()
    //Did save event occur
    val saveEvent = MutableLiveData<Boolean>()

    /**
     * The database load only runs when isNewClock is true, and the defaults only apply when it is
     * false.
     */
    init {
        //If the flag is set, load the clock data from the database. Otherwise use default values
        if (isNewClock) loadClockFromDatabase()
        else clockLiveData.value = ChessClock(0, 60000, 60000, 0, 0, 0, 3, 3, 20000, 20000)
    }

    //Load clock from the database
    private fun loadClockFromDatabase() {
        // The load is asynchronous, so clockLiveData stays null until getClockById returns, and
        // pickers opened before then get no starting value.
        viewModelScope.launch {
            clockLiveData.value = clockDao.getClockById(clockId)
        }
    }

    //Create a new clock
    fun createClock() {
        // Saving goes through the insert and still fires the save event when clockLiveData holds
        // null.
        viewModelScope.launch {
            //Insert the current clock
            clockLiveData.value?.let { clockDao.insert(it) }
            //Notify ui
            saveEvent.value = true
            // Resetting straight away makes the event fire once per save, so a re-subscribing
            // observer does not save again.
            saveEvent.value = false
        }
    }

    //Update clock
    fun updateClock() {
        viewModelScope.launch {
            //Update the current clock
            clockLiveData.value?.let { clockDao.update(it) }
            //Notity ui
            saveEvent.value = true
            saveEvent.value = false
        }
    }
}
