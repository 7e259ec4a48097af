/*
 * Wraps an observer so that it gets only values set after it was wrapped, by comparing the
 * LiveData version with a stored snapshot.
 */
package cn.garlavik.aq.clock.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class FreshObserver<T>(
    private val delegate: Observer<in T>,
    private val liveData: LiveData<*>,
    private val version: Int
) : Observer<T> {

  // Forwards only values set after the version this observer was created with.
  override fun onChanged(t: T) {
    if (liveData.version > version) {
      delegate.onChanged(t)
    }
  }

  /**
   * Equality and hash use only the delegate, so wrappers of one observer with different versions
   * count as the same observer.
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
