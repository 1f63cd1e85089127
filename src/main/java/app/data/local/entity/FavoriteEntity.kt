/*
 * Room table of favourite photos, one row per photo with its album, description and image urls.
 */
package app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room generates id on insert; photoId carries the photo's own identity.
 */
@Entity(tableName = "favorites")
data class FavoriteEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val photoId: String,
    val album: String,
    val description: String,
    val largeUrl: String,
    val smallUrl: String
)
