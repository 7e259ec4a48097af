// Stand-in for androidx.lifecycle.ViewModelProvider (not served here): one view model per owner and
// class, made by the factory the first time it is asked for.
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

open class ViewModelProvider(private val owner: ViewModelStoreOwner, private val factory: Factory) {

    interface Factory {
        fun <T : ViewModel> create(modelClass: Class<T>): T =
            throw UnsupportedOperationException("Factory.create(Class) is unsupported by $this")

        fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = create(modelClass)
    }

    operator fun <T : ViewModel> get(modelClass: Class<T>): T {
        // Local or anonymous classes are not rejected, unlike ViewModelProvider.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.canonicalName
        val store = owner.viewModelStore
        val existing = store[key]
        if (modelClass.isInstance(existing)) return modelClass.cast(existing)!!
        return factory.create(modelClass, CreationExtras.Empty).also { store.put(key, it) }
    }
}
