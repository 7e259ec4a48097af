package app.gson

/**
 * 排除json处理的字段
 */
@Target(AnnotationTarget.FIELD)
annotation class ExcludedField
