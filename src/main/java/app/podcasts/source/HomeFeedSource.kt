/*
 * Contract for the home feed: a suspending category fetch and a non-suspending podcast stream,
 * both as Resource flows.
 */
package app.podcasts.source

import il.co.belvirio.podcasts.models.Category
import il.co.belvirio.podcasts.models.Podcast
import kotlinx.coroutines.flow.Flow

interface HomeFeedSource {

    suspend fun fetchCategories(): Flow<Resource<ArrayList<Category>>>
    fun observePodcasts(): Flow<Resource<ArrayList<Podcast>>>
}
