// Stand-in for androidx.lifecycle.ViewModelStoreOwner (not served here): something that keeps view models.
package androidx.lifecycle

interface ViewModelStoreOwner {
    val viewModelStore: ViewModelStore
}
