package app.podcasts.db

import kotlinx.coroutines.flow.Flow

interface CategoryDao {

    fun saveCategories(categories: List<CategoryInfo>)

    /**
     * Looks up categories for a batch of ids in one call.
     */
    fun getCategoriesByIds(ids: LongArray): List<CategoryInfo>

    fun observeCategories(): Flow<List<CategoryInfo>>
}
