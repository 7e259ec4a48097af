// Stand-in for androidx.lifecycle.ViewModelStore (not served here): an owner's view models by key.
package androidx.lifecycle

class ViewModelStore {

    private val map = HashMap<String, ViewModel>()

    internal operator fun get(key: String): ViewModel? = map[key]

    internal fun put(key: String, viewModel: ViewModel) {
        map.put(key, viewModel)?.clear()
    }

    fun clear() {
        map.values.forEach { it.clear() }
        map.clear()
    }
}
