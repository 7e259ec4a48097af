// Stand-in for androidx.room.Database (not served here): the annotation, read by nothing at run time.
package androidx.room

import kotlin.reflect.KClass

annotation class Database(val entities: Array<KClass<*>>, val version: Int)
