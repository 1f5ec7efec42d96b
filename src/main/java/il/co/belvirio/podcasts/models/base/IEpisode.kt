/*
 * Read-only episode data; url and both duration fields may be null.
 */
package il.co.belvirio.podcasts.models.base

interface IEpisode {
    val id: String
    val name: String
    val description: String
    val url: String?
    val duration: String?
    val durationInSeconds: Long?
    val publishDate: String
    val dateTs: Long
}
