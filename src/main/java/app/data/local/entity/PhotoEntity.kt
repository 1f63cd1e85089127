package app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A photo of an album page, cached from the board API. */
@Entity(tableName = "photos")
data class PhotoEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val photoId: String,
    val album: String,
    val description: String,
    val largeUrl: String,
    val smallUrl: String
)
