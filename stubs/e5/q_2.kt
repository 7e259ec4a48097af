// Stand-in for kotlin.jvm.functions.Function3 under its minified name e5.q_2.
package e5

typealias q_2 = (Any?, Any?, Any?) -> Any?
