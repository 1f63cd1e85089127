/*
 * Contract between the view models and the photo sources: board fetches, cached album streams, the
 * favourites store and a per-album count, all as Rx types.
 */
package app.main.core.data.repository

import app.main.core.data.Photo
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

interface PhotoRepository {
    fun getPhoto(username: String, album: String): Single<List<Photo>>
    fun observeAlbumPhotos(album: String): Flowable<List<Photo>>
    fun observeFavorites(): Flowable<List<Photo>>
    fun addFavorite(photo: Photo): Completable
    fun observeFavorite(id: String): Observable<List<Photo>>
    fun removeFavorite(photo: Photo): Completable
    fun countByAlbum(album: String): Observable<Int>
}
