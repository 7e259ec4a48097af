// Stand-in for androidx.lifecycle.Lifecycle (not served here): an owner's state, and the observers
// told of each change; @OnLifecycleEvent methods of plain observers are called on their events.
package androidx.lifecycle

class Lifecycle(private val owner: LifecycleOwner) {

    enum class Event {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY;

        val targetState: State
            get() = when (this) {
                ON_CREATE, ON_STOP -> State.CREATED
                ON_START, ON_PAUSE -> State.STARTED
                ON_RESUME -> State.RESUMED
                ON_DESTROY -> State.DESTROYED
                ON_ANY -> throw IllegalArgumentException("$this has no target state")
            }
    }

    enum class State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        fun isAtLeast(state: State): Boolean = this >= state
    }

    var currentState = State.INITIALIZED
        private set

    private val observers = LinkedHashMap<LifecycleObserver, LifecycleEventObserver>()

    /** The new observer is first brought up to the current state, one event at a time. */
    fun addObserver(observer: LifecycleObserver) {
        if (observers.containsKey(observer)) return
        val target = currentState
        val receiver = observer as? LifecycleEventObserver ?: annotated(observer)
        observers[observer] = receiver
        for (event in listOf(Event.ON_CREATE, Event.ON_START, Event.ON_RESUME)) {
            if (!target.isAtLeast(event.targetState) || !observers.containsKey(observer)) break
            receiver.onStateChanged(owner, event)
        }
    }

    fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    /**
     * The thread is not checked here, while the library's LifecycleRegistry throws
     * IllegalStateException when called off the main thread.
     */
    fun handleLifecycleEvent(event: Event) {
        currentState = event.targetState
        for ((observer, receiver) in observers.entries.toList()) {
            if (observers.containsKey(observer)) receiver.onStateChanged(owner, event)
        }
    }

    private fun annotated(observer: LifecycleObserver) = LifecycleEventObserver { source, event ->
        for (method in observer.javaClass.methods) {
            val on = method.getAnnotation(OnLifecycleEvent::class.java) ?: continue
            if (on.value == event || on.value == Event.ON_ANY) {
                // Method signatures are not checked here, while the library rejects a method that
                // takes the event as an argument unless it is marked for ON_ANY.
                method.invoke(observer, *arrayOf<Any>(source, event).copyOf(method.parameterCount))
            }
        }
    }
}
