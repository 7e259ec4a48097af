package cn.garlavik.aq.clock.utils

/**
 * 拒绝所需权限的回调
 */

object NeedPermissionsDeniedListener : Function0<Unit> {
    override fun invoke() {

    }
}
