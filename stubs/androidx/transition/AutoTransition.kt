// Stand-in for androidx.transition.AutoTransition (not served here): the framework's android.transition.AutoTransition.
package androidx.transition

typealias AutoTransition = android.transition.AutoTransition
