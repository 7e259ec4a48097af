package cn.garlavik.aq.clock.utils

/**
 * 存储权限回调
 */
object StoragePermissionResultListener : Function1<Boolean, Unit> {
    override fun invoke(granted: Boolean) {

    }
}
