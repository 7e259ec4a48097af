package cn.garlavik.aq.clock.utils

/**
 * 存储权限拒绝回调
 */
object StoragePermissionDeniedListener : Function0<Unit> {
    override fun invoke() {

    }
}
