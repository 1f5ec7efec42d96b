/*
 * A class reference that is compared and hashed by its Java class alone.
 */
package app.runtime.support

import kotlin.reflect.KCallable

class ClassReference(override val javaClass: Class<*>, moduleName: String) : ClassHolder {
    /**
     * Member listing is unsupported; any access throws.
     */
    override val members: Collection<KCallable<*>>
        get() = throw UnsupportedOperationException()

    /**
     * References to the same Java class are equal whatever moduleName they were built with.
     */
    override fun equals(other: Any?): Boolean =
            other is ClassReference && javaClass == other.javaClass

    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String = javaClass.toString() + " (Kotlin reflection is not available)"
}
