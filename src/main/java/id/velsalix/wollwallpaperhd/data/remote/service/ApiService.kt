package id.velsalix.wollwallpaperhd.data.remote.service

import id.velsalix.wollwallpaperhd.data.remote.response.AdsJsonResponse
import id.velsalix.wollwallpaperhd.data.remote.response.ListPhotoPinterestResponse
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface ApiService {
    /** The remote config, from its own address. */
    @GET
    fun getAdsJson(@Url url: String): Observable<AdsJsonResponse>

    /** The pins of a user's board. */
    @GET("pidgets/boards/{username}/{board}/pins/")
    fun getPhoto(@Path("username") username: String, @Path("board") board: String): Single<ListPhotoPinterestResponse>

    /** The pins of a board section. */
    @GET("pidgets/sections/{username}/{board}/pins/")
    fun getPhotoSection(@Path("username") username: String, @Path("board") board: String): Single<ListPhotoPinterestResponse>
}
