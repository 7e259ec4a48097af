// Stand-in for kotlin's platform Random base (minified kotlin.random.a_2): draws bits from impl.
// Declaring it in package kotlin needs the compiler flag -Xallow-kotlin-package.
package kotlin.random

abstract class a_2 : Random() {
    abstract val impl: java.util.Random

    override fun nextBits(bitCount: Int): Int =
        (impl.nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)
}
