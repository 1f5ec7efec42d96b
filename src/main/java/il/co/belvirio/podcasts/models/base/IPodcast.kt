/*
 * Read-only podcast data that Podcast delegates to; slug and website may be null.
 */
package il.co.belvirio.podcasts.models.base

interface IPodcast {
    val id: Long
    val title: String
    val description: String
    val slug: String?
    val website: String?
    val logoUrl: String
    val subjects: ArrayList<Long>
    val episodesCount: Int
}
