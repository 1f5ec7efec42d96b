/*
 * Room data access for cached categories: batch upsert, lookup by a set of ids, and a Flow that
 * re-emits the whole table.
 */
package app.podcasts.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface CategoryDao {

    /**
     * A row whose id already exists is overwritten rather than causing a conflict error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveCategories(categories: List<CategoryInfo>)

    @Query("SELECT * FROM CategoryEntity WHERE id IN (:ids)")
    fun getCategoriesByIds(ids: LongArray): List<CategoryInfo>

    @Query("SELECT * FROM CategoryEntity")
    fun observeCategories(): Flow<List<CategoryInfo>>
}
