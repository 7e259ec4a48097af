/*
 * Makes Gson skip every field annotated with ExcludedField; no class is ever skipped as a whole.
 */
package app.gson

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

class AnnotationExclusionStrategy : ExclusionStrategy {
  override fun shouldSkipField(f: FieldAttributes?): Boolean {
    // A null field description is not skipped.
    return (f?.getAnnotation(ExcludedField::class.java)) != null
  }

  override fun shouldSkipClass(clazz: Class<*>): Boolean {
    return false
  }
}
