/*
 * Memoizes each KClass's Java class name in a concurrent map, computing it on first lookup.
 */
package app.cache

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

object ClassNames {

    val cache = ConcurrentHashMap<KClass<*>, String>()

    fun nameOf(kClass: KClass<*>): String {
        return cache[kClass] ?: kClass.java.name.also {
            cache[kClass] = it
        }
    }
}
