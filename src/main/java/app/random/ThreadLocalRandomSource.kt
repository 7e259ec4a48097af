/*
 * Each call fetches the current thread's ThreadLocalRandom instead of holding one, so one instance
 * can be shared across threads. Upper bounds are exclusive, and ThreadLocalRandom throws
 * IllegalArgumentException when a bound range is empty.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : kotlin.random.a_2() {
  override val impl: Random get() = ThreadLocalRandom.current()

  override fun nextLong(until: Long): Long {
    return ThreadLocalRandom.current().nextLong(until)
  }

  override fun nextLong(from: Long, until: Long): Long {
    return ThreadLocalRandom.current().nextLong(from, until)
  }

  override fun nextDouble(until: Double): Double {
    return ThreadLocalRandom.current().nextDouble(until)
  }

  override fun nextInt(from: Int, until: Int): Int {
    return ThreadLocalRandom.current().nextInt(from, until)
  }

}
