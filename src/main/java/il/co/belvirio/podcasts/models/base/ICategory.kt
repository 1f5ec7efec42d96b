/*
 * Read-only category data: identity, display fields and podcast count.
 */
package il.co.belvirio.podcasts.models.base

interface ICategory {
    val id: Long
    val title: String
    val icon: String
    val podcastsCount: Int
}
