/*
 * A Koin qualifier keyed by a Kotlin class; value, equality and hash all use the name ClassNames
 * derives from the type, computed once at construction.
 */
package app.keys

import kotlin.reflect.KClass

import org.koin.core.qualifier.Qualifier

import app.cache.ClassNames

class TypeKey(val type: KClass<*>) : Qualifier {
    val name: String = ClassNames.nameOf(type)

    override val value: String get() = name

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        if (name != (other as TypeKey).name) return false
        return true
    }

    override fun hashCode() = name.hashCode()

    override fun toString() = "q:'$name'"
}
