package cn.garlavik.aq.clock.utils

import androidx.fragment.app.p0_2
import androidx.lifecycle.w_2
import androidx.lifecycle.x_2

class FreshLiveData<T : Any?> : w_2<T>() {

  override fun e(owner: p0_2, observer: x_2<in T>) {
    // Wraps with the current g, so values present at registration are not forwarded.
    super.e(owner, FreshObserver(observer, this, g))
  }

  override fun f(observer: x_2<in T>) {
    super.f(FreshObserver(observer, this, g))
  }

  override fun i(observer: x_2<in T>) {
    // Version 0 forwards every value once g is above zero.
    super.i(FreshObserver(observer, this, 0))
  }
}
