package cn.garlavik.aq.clock.utils

/**
 * 相机权限回调
 */

object CameraPermissionResultListener : Function1<Boolean, Unit> {
    override fun invoke(granted: Boolean) {

    }
}
