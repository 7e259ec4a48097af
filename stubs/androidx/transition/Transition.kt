// Stand-in for androidx.transition.Transition (not served here): the framework's android.transition.Transition.
package androidx.transition

typealias Transition = android.transition.Transition
