// Stand-in for androidx.lifecycle.ViewModel and its viewModelScope (not served here): screen state
// kept in a ViewModelStore; cleared, with its scope cancelled, when the store's owner ends.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class ViewModel {

    internal var mScope: CoroutineScope? = null

    protected open fun onCleared() {}

    internal fun clear() {
        mScope?.cancel()
        onCleared()
    }
}

val ViewModel.viewModelScope: CoroutineScope
    get() = mScope ?: CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).also { mScope = it }
