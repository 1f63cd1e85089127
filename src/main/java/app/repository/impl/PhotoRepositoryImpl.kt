/*
 * Fetches board pins from ApiService, turns them into Photo lists and caches them through
 * PhotoDao; favorites are kept in FavoriteDao. getPhoto writes each successful fetch through
 * insertPhotos, and observeAlbumPhotos reads those rows back. Every write and album read
 * normalizes album names the same way, so they match. The mapper objects copy entity fields into
 * Photo and leave out the row id.
 */
package app.repository.impl

import app.main.core.config.AppConfig
import app.data.local.dao.FavoriteDao
import app.data.local.dao.PhotoDao
import app.data.local.entity.FavoriteEntity
import app.data.local.entity.PhotoEntity
import app.main.core.data.Photo
import app.main.core.data.repository.PhotoRepository
import id.velsalix.wollwallpaperhd.data.remote.response.ListPhotoPinterestResponse
import id.velsalix.wollwallpaperhd.data.remote.service.ApiService
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function

class PhotoRepositoryImpl(
    private val apiService: ApiService, private val photoDao: PhotoDao,
    private val favoriteDao: FavoriteDao
) : PhotoRepository {

    override fun getPhoto(username: String, album: String): Single<List<Photo>> {
        // AppConfig.sectionMode picks the section endpoint; both requests send the album with
        // spaces turned into hyphens, but each Photo keeps the original name.
        return if (AppConfig.sectionMode) {
            // In both branches, caching runs in doOnSuccess before subscribers get the list, and
            // an insert exception becomes an error of the Single.
            apiService.getPhotoSection(username, album.replace(" ".toRegex(), "-")).map(
                Function<ListPhotoPinterestResponse, List<Photo>> { mapToPhoto(it, album) }
            )
                .doOnSuccess { insertPhotos(it) }
        } else {
            apiService.getPhoto(username, album.replace(" ".toRegex(), "-")).map(
                Function<ListPhotoPinterestResponse, List<Photo>> { mapToPhoto(it, album) }
            )
                .doOnSuccess { insertPhotos(it) }
        }
    }

    override fun observeAlbumPhotos(album: String): Flowable<List<Photo>> {
        // Spaces become hyphens here, matching the album form stored by insertPhotos; "My Album"
        // is queried as "My-Album".
        // Digits are dropped, as insertPhotos drops them.
        return photoDao.findByAlbum(album.replace("\\d".toRegex(), "").replace(" ".toRegex(), "-")).map(AlbumPhotoMapper)
    }

    override fun observeFavorites(): Flowable<List<Photo>> {
        return favoriteDao.findAll().map(FavoriteListMapper)
    }

    override fun addFavorite(photo: Photo): Completable {
        // fromAction defers the insert until subscription, and the album is normalized as in
        // insertPhotos, so "Cats 4K" is stored as "Cats-K".
        return Completable.fromAction {
            favoriteDao.insert(
                FavoriteEntity(
                    id = 0,
                    photoId = photo.photoId,
                    album = photo.album.replace("\\d".toRegex(), "").replace(" ".toRegex(), "-"),
                    description = photo.description,
                    largeUrl = photo.largeUrl,
                    smallUrl = photo.smallUrl
                )
            )
        }
    }

    override fun observeFavorite(id: String): Observable<List<Photo>> {
        return favoriteDao.findById(id).map(FavoriteToPhotoMapper)
    }

    override fun removeFavorite(photo: Photo): Completable {
        return Completable.fromAction {
            // Matches on photoId, not on the favorite's row id.
            favoriteDao.deleteByPhotoId(photo.photoId)
        }
    }

    override fun countByAlbum(album: String): Observable<Int> {
        // Unlike observeAlbumPhotos, this passes the album to the DAO unchanged.
        return photoDao.countByAlbum(album)
    }

    /**
     * Copies the five shared fields of each row into a Photo; the entity id is dropped.
     */
    object AlbumPhotoMapper : Function<List<PhotoEntity>, List<Photo>> {
        override fun apply(t: List<PhotoEntity>): List<Photo> {
            return t.map {
                Photo(
                    photoId = it.photoId,
                    album = it.album,
                    description = it.description,
                    largeUrl = it.largeUrl,
                    smallUrl = it.smallUrl
                )
            }
        }
    }

    object FavoriteListMapper : Function<List<FavoriteEntity>, List<Photo>> {
        override fun apply(t: List<FavoriteEntity>): List<Photo> {
            return t.map {
                Photo(
                    photoId = it.photoId,
                    album = it.album,
                    description = it.description,
                    largeUrl = it.largeUrl,
                    smallUrl = it.smallUrl
                )
            }
        }
    }

    object FavoriteToPhotoMapper : Function<List<FavoriteEntity>, List<Photo>> {
        override fun apply(t: List<FavoriteEntity>): List<Photo> {
            return t.map {
                Photo(
                    photoId = it.photoId,
                    album = it.album,
                    description = it.description,
                    largeUrl = it.largeUrl,
                    smallUrl = it.smallUrl
                )
            }
        }
    }

    private fun mapToPhoto(res: ListPhotoPinterestResponse, album: String): List<Photo> {
        // Every photo gets the board description and the caller's album spelling, and an empty
        // pins list gives an empty result.
        val pins = res.data.pins
        // Both URLs come from the 564 image by replacing each "564x", so ".../564x/a.jpg" becomes
        // ".../1200x/a.jpg" for large and ".../474x/a.jpg" for small.
        return pins.map {
            Photo(
                photoId = it.id,
                album = album,
                description = res.data.board.description,
                largeUrl = it.images.x564.url.replace("564x", "1200x"),
                smallUrl = it.images.x564.url.replace("564x", "474x")
            )
        }
    }

    private fun insertPhotos(photos: List<Photo>) {
        // An empty result is skipped, so the DAO never gets an empty insert.
        if (photos.isNotEmpty()) {
            // "Cars 2 HD" loses its digit to become "Cars  HD", and then each space turns into a
            // hyphen, giving "Cars--HD".
            photoDao.insertAll(photos.map { photo ->
                PhotoEntity(
                    id = 0,
                    photoId = photo.photoId, album = photo.album.replace("\\d".toRegex(), "")
                        .replace(" ".toRegex(), "-"),
                    description = photo.description,
                    largeUrl = photo.largeUrl,
                    smallUrl = photo.smallUrl
                )
            })
        }
    }

}
