package app.main.core.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * One wallpaper photo of an album; it travels between screens as the "photo" extra.
 */
@Parcelize
data class Photo(
    val photoId: String,
    val album: String,
    val description: String,
    val largeUrl: String,
    val smallUrl: String
) : Parcelable {
    /** The photo's identity, which favourites are stored under. */
    val id: String get() = photoId

    /** The address the photo is shown, saved and set from. */
    val url: String get() = largeUrl
}
