package cn.garlavik.aq.clock.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.x_2

class FreshObserver<T>(
    private val delegate: x_2<in T>,
    private val liveData: LiveData<*>,
    private val version: Int
) : x_2<T> {

  // Forwards only values set after the version this observer was created with.
  override fun a(t: T) {
    // Strictly greater: a value at the same version as creation is skipped.
    if (liveData.g > version) {
      delegate.a(t)
    }
  }

  /**
   * Equality on the delegate lets removal with the bare observer match its wrapper.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (javaClass != other?.javaClass) {
      return false
    }

    val otherObserver = other as FreshObserver<*>
    return delegate == otherObserver.delegate
  }

  override fun hashCode(): Int {
    return delegate.hashCode()
  }
}
