// Stand-in for androidx.transition.TransitionManager (not served here): the framework's android.transition.TransitionManager.
package androidx.transition

typealias TransitionManager = android.transition.TransitionManager
