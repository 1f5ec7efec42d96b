package app.keys

class StringKey(override val value: String) : Key {

    /**
     * Equality uses only value; a different Key type with the same value is never equal.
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
