// Stand-in for androidx's LifecycleOwner under its minified name p0_2 (the owner LiveData.e observes with).
package androidx.fragment.app

typealias p0_2 = androidx.lifecycle.LifecycleOwner
