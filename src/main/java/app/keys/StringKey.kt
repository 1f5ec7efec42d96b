package app.keys

import org.koin.core.qualifier.Qualifier

class StringKey(override val value: String) : Qualifier {

    /**
     * Equality uses only value; a different Qualifier type with the same value is never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringKey) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value
}
