package cn.garlavik.aq.clock.utils

/**
 * 相机权限拒绝回调
 */

object CameraPermissionDeniedListener : Function0<Unit> {
    override fun invoke() {

    }
}
