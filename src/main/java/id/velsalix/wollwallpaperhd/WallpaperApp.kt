/*
 * Application entry that starts Koin with one module, wiring the network service, the Room
 * database, the DAOs, the repositories, the schedulers, the preferences and the two view models.
 * Each single entry is built on first request and then shared, while each viewModel entry gives a
 * screen its own instance. Koin resolves every get() by type, so each constructor argument must
 * have an entry in this module.
 */
package id.velsalix.wollwallpaperhd

import android.app.Application
import androidx.room.Room
import app.data.local.AppDatabase
import app.data.prefs.AppPreferences
import app.gson.converter.GsonConverterFactory
import app.main.core.data.repository.AdsRepository
import app.main.core.data.repository.PhotoRepository
import app.main.core.util.rx.SchedulerProvider
import app.repository.impl.AdsRepositoryImpl
import app.repository.impl.PhotoRepositoryImpl
import app.viewmodel.ads.AdsViewModel
import app.viewmodel.ads.PhotoViewModel
import com.google.gson.Gson
import id.velsalix.wollwallpaperhd.data.remote.service.ApiService
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import timber.log.Timber

val appModule = module {
    // Builds the Retrofit client against the base_url string resource, parses JSON with Gson,
    // returns RxJava2 types, and exposes only the ApiService proxy.
    single {
        Retrofit.Builder()
            .baseUrl(androidContext().getString(R.string.base_url))
            .addConverterFactory(GsonConverterFactory(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
    // One database file, wallpaper.db, backs both DAOs below.
    single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, "wallpaper.db").build() }
    single { get<AppDatabase>().photoDao() }
    single { get<AppDatabase>().favoriteDao() }
    single<PhotoRepository> { PhotoRepositoryImpl(get(), get(), get()) }
    single<AdsRepository> { AdsRepositoryImpl(get()) }
    single { SchedulerProvider() }
    single { AppPreferences(androidContext()) }
    viewModel { PhotoViewModel(get(), get()) }
    viewModel { AdsViewModel(get(), get()) }
}

class WallpaperApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // The debug tree sends every Timber call to Logcat.
        Timber.plant(Timber.DebugTree())
        startKoin {
            androidContext(this@WallpaperApp)
            modules(appModule)
        }
    }
}
