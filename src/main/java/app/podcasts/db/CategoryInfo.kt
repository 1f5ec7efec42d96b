/*
 * Room entity in table CategoryEntity that stores the ICategory fields, keyed by category id.
 */
package app.podcasts.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import il.co.belvirio.podcasts.models.base.ICategory

@Entity(tableName = "CategoryEntity")
data class CategoryInfo(
        @PrimaryKey
        override val id: Long,
        override val title: String,
        override val icon: String,
        override val podcastsCount: Int
) : ICategory {

    /**
     * Copies any ICategory implementation field by field into an entity row.
     */
    constructor(base: ICategory) : this(
            id = base.id,
            title = base.title,
            icon = base.icon,
            podcastsCount = base.podcastsCount
    )
}
