// Stand-in for cn.bmob.v3.listener.FindListener (Bmob backend, not served): result of a BmobQuery.
package cn.bmob.v3.listener

import cn.bmob.v3.exception.BmobException

abstract class FindListener<T> {
    abstract fun done(list: List<T>?, e: BmobException?)
}
