package cn.garlavik.aq.clock.utils

/**
 * 检测所需权限的回调
 */
object NeedPermissionsResultListener : Function1<Boolean, Unit> {
    override fun invoke(granted: Boolean) {

    }
}
