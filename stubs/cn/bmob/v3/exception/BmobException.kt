// Stand-in for cn.bmob.v3.exception.BmobException (Bmob backend, not served).
package cn.bmob.v3.exception

class BmobException(message: String?) : Exception(message)
