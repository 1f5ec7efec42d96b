package app.core

object CoroutineBuilders {
    /** The identity hash of the object in hex, as debug strings show it. */
    @JvmStatic
    fun hexAddress(value: Any): String = Integer.toHexString(System.identityHashCode(value))
}
