/*
 * Resolves a string resource through the application-wide context, so callers need no context.
 */
package cn.garlavik.aq.clock.utils

import cn.garlavik.aq.clock.AhQApplication

/**
 * 简洁的字符串文本获取方法
 */
fun getString2(id: Int): String {
    return AhQApplication.ContextHolder.getGlobalContext().getString(id)
}
