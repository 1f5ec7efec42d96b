/*
 * Identifies a browsable media item by a numeric type and a string id, written as text like "2|42"
 * and parsed back.
 */
package il.co.belvirio.podcasts.models

data class MediaId(val type: Int, val id: String) {

    companion object {
        const val TYPE_CATEGORY = 1
        const val TYPE_PODCAST = 2
        const val TYPE_EPISODE = 3

        fun fromString(strId: String): MediaId {
            // Splits on every "|", so an id containing one keeps only its first segment; text
            // without "|" or with a non-numeric type throws.
            val params = strId.split(SEPARATOR)
            return MediaId(params[0].toInt(), params[1])
        }
    }

    override fun toString(): String {
        return "$type$SEPARATOR$id"
    }

    override fun equals(other: Any?): Boolean = this === other || (other is MediaId && type == other.type && id == other.id)

    override fun hashCode(): Int = type * 31 + id.hashCode()
}

private const val SEPARATOR = "|"
