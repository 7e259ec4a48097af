// Stand-in for androidx.lifecycle.viewmodel.CreationExtras (not served here): extra inputs for a factory; none are given here.
package androidx.lifecycle.viewmodel

abstract class CreationExtras {
    object Empty : CreationExtras()
}
