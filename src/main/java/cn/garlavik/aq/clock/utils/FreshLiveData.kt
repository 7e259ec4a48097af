package cn.garlavik.aq.clock.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class FreshLiveData<T : Any?> : MutableLiveData<T>() {

  override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
    // Wraps with the current version, so values present at registration are not forwarded.
    super.observe(owner, FreshObserver(observer, this, version))
  }

  override fun observeForever(observer: Observer<in T>) {
    super.observeForever(FreshObserver(observer, this, version))
  }

  override fun removeObserver(observer: Observer<in T>) {
    // Version 0 forwards every value once the version is above zero.
    super.removeObserver(FreshObserver(observer, this, 0))
  }
}
