/*
 * Loads an album's photos from the repository and fetches more pages when it has too few.
 * loadAlbum observes the album, posts each emission to photosLiveData, and calls loadPhotos for a
 * further page when the list is empty or smaller than AppConfig.initPhotoCount. loadPhotos ignores
 * the list it gets back. Errors from both paths go through onError into photosLiveData.
 */
package app.viewmodel.ads

import app.main.core.config.AppConfig
import app.main.core.data.Photo
import app.main.core.data.repository.PhotoRepository
import app.main.core.presentation.base.BaseViewModel
import app.data.state.Resource
import app.main.core.util.rx.SchedulerProvider
import app.util.applySchedulers
import androidx.lifecycle.MutableLiveData
import timber.log.Timber
import kotlin.math.ceil

class PhotoViewModel(
    val photoRepository: PhotoRepository,
    val schedulerProvider: SchedulerProvider
) : BaseViewModel() {
    val photosLiveData = MutableLiveData<Resource<List<Photo>>>()
    val albumLiveData = MutableLiveData<Resource<List<Photo>>>()

    fun loadAlbum(album: String) {
        // Loading is posted only here, not by loadPhotos.
        photosLiveData.value = Resource.Loading()
        disposables.add(
            photoRepository.observeAlbumPhotos(album.toLowerCase()).applySchedulers(schedulerProvider)
                .subscribe({
                    photosLiveData.value = Resource.Success(it)
                    if (it.isEmpty()) {
                        // With no photos this requests page album1, since it.size + 1 is 1.
                        loadPhotos("$album${it.size + 1}")
                    } else {
                        // Fetching stops once the count reaches initPhotoCount; each emission
                        // below it triggers another page request.
                        if (it.size < AppConfig.initPhotoCount) {
                            // A partial last page counts as a page, so 25 photos at 10 per page
                            // gives 1 + 3 = 4.
                            val nextPage: Int = 1 + ceil(it.size.toDouble() / AppConfig.photoPerPage).toInt()
                            loadPhotos("$album$nextPage")
                        }
                    }
                }, ::onError)
        )
    }

    fun loadPhotos(page: String) {
        disposables.add(
            photoRepository.getPhoto(AppConfig.username, page.toLowerCase())
                .observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io())
                .subscribe(EmptyListConsumer, ::onError)
        )
    }

    /**
     * Errors are logged and posted to photosLiveData.
     */
    fun onError(error: Throwable) {
        if (Timber.treeCount() > 0) {
            Timber.e(error.localizedMessage)
        }
        photosLiveData.value = Resource.Error(error)
    }
}
