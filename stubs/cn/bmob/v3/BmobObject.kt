// Stand-in for cn.bmob.v3.BmobObject (Bmob backend, not served): base of the records kept in BmobStore.
package cn.bmob.v3

import java.io.Serializable

open class BmobObject : Serializable
