package app.core

/**
 * Checks a raw duration value (the amount shifted left by one; the low bit set for milliseconds,
 * clear for nanoseconds) against the range a kotlin.time.Duration can hold, when assertions are on.
 */
object Durations {
    private const val MAX_NANOS = Long.MAX_VALUE / 2 / 1_000_000 * 1_000_000 - 1
    private const val MAX_MILLIS = Long.MAX_VALUE / 2

    @JvmStatic
    fun checkRawValue(rawValue: Long) {
        val value = rawValue shr 1
        val max = if (rawValue and 1L == 0L) MAX_NANOS else MAX_MILLIS
        assert(value in -max..max) { "$value is outside the range of a duration's raw value" }
    }
}
