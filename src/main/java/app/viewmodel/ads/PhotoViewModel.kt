package app.viewmodel.ads

import a.f.b.c.f.a.e0
import app.main.core.config.AppConfig
import app.main.core.data.Photo
import app.main.core.data.repository.PhotoRepository
import app.main.core.presentation.base.BaseViewModel
import app.data.state.Resource
import app.main.core.util.rx.SchedulerProvider
import g.q.p_2
import kotlin.math.ceil

class PhotoViewModel(
    val photoRepository: PhotoRepository,
    val schedulerProvider: SchedulerProvider
) : BaseViewModel() {
    val photosLiveData = p_2<Resource<List<Photo>>>()
    val albumLiveData = p_2<Resource<List<Photo>>>()

    /**
     * Album is lowercased for the lookup but used unchanged in follow-up page names.
     */
    fun loadAlbum(album: String) {
        photosLiveData.h(Resource.Loading())
        disposables.c(
            e0.W0(photoRepository.getAlbum(album.toLowerCase()), schedulerProvider)
                .b({
                    photosLiveData.h(Resource.Success(it))
                    // Empty album: size is 0, so this requests page name "<album>1".
                    if (it.isEmpty()) {
                        loadPhotos("$album${it.size + 1}")
                    } else {
                        if (it.size < AppConfig.initPhotoCount) {
                            // Integer division happens before ceil, so ceil has no effect; 25
                            // photos at 10 per page gives 1 + 2 = 3.
                            val nextPage: Int = 1 + ceil((it.size / AppConfig.photoPerPage).toDouble()).toInt()
                            loadPhotos("$album$nextPage")
                        }
                    }
                }, ::onError)
        )
    }

    /**
     * Result is discarded by EmptyListConsumer; only failures reach onError.
     */
    fun loadPhotos(page: String) {
        disposables.c(
            photoRepository.getPhoto(AppConfig.username, page.toLowerCase())
                .c(schedulerProvider.ui())
                .g(schedulerProvider.io())
                .d(EmptyListConsumer, ::onError)
        )
    }

    /**
     * Errors are only logged; no error state is posted to either LiveData.
     */
    fun onError(error: Throwable) {
        if (q.a.a_2.b() > 0) {
            q.a.a_2.d.e(null as Throwable?, error.localizedMessage)
        }
    }
}
