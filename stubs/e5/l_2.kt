// Stand-in for kotlin.jvm.functions.Function1 under its minified name e5.l_2.
package e5

typealias l_2 = (Any?) -> Any?
