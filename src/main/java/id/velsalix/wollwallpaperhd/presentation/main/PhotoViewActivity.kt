/*
 * Shows a swipeable pager of an album's photos, opened at the photo passed in the launching
 * intent, and lets the user save, share, favourite, view full screen or set the current photo as
 * wallpaper. onCreate wires the buttons and attaches two PhotosObserver instances to
 * PhotoViewModel's LiveData: one fills photos and builds the pager, the other sets the favourite
 * icon. Photos are downloaded through Glide into File targets, and the slower work runs in RxJava
 * Singles on the io scheduler, with their subscriptions kept in disposables until onDestroy.
 * startCrop hands an image to UCrop, and onActivityResult sends the cropped output either to a
 * home, lock or both choice that ends in setWallpaperWithTarget or, when isParallaxCrop is set, to
 * the live wallpaper picker.
 */
package id.velsalix.wollwallpaperhd.presentation.main

import android.Manifest
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.net.toFile
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.data.prefs.AppPreferences
import app.main.core.data.Photo
import app.photoview.listeners.IgnoreResultListener
import app.photoview.listeners.LoadPhotoTempFileTask
import app.photoview.listeners.NoOpAction
import app.photoview.listeners.PhotoPageChangeListener
import app.photoview.listeners.PhotoViewTarget
import app.photoview.listeners.ReviewFailureLogger
import app.photoview.listeners.ReviewFlowListener
import app.photoview.listeners.SavePhotoToGalleryTask
import app.photoview.listeners.SavedPhotoHandler
import app.photoview.listeners.SharePhotoTarget
import app.photoview.listeners.ShowTempPhotoHandler
import app.photoview.listeners.ThrowOnErrorHandler2
import app.photoview.listeners.ThrowOnErrorHandler3
import app.photoview.listeners.TrialParallaxClickListener
import app.photoview.listeners.detail.PhotoDetailFragment
import app.presentation.base.BaseActivity
import app.data.state.Resource
import app.util.BitmapUtils
import app.util.WallpaperTarget
import app.util.applyCompletableSchedulers
import app.util.applySchedulers
import app.util.getScreenHeight
import app.util.getScreenWidth
import app.viewmodel.ads.AlbumErrorConsumer
import app.viewmodel.ads.AlbumSuccessConsumer
import app.viewmodel.ads.DeleteFavoriteAction
import app.viewmodel.ads.ErrorLogConsumer
import app.viewmodel.ads.ErrorLogSubscriber
import app.viewmodel.ads.InsertFavoriteAction
import app.viewmodel.ads.PhotoViewModel
import app.wallpaper.common.util.FileUtils

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.stfalcon.imageviewer.StfalconImageViewer
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.AspectRatio

import id.velsalix.wollwallpaperhd.R
import id.velsalix.wollwallpaperhd.parallax.LiveWallpaperService

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_photo_view.*

import lib.pixi.banner.AdsCallback
import lib.pixi.banner.PixiBanner

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import pub.devrel.easypermissions.EasyPermissions

import timber.log.Timber

import java.io.File
import java.io.IOException
import java.util.concurrent.Callable

class PhotoViewActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {
    private val viewModel: PhotoViewModel by viewModel()
    /**
     * Holds the parallax trial count and the set_wallpaper_parallax counter that decides when the
     * review prompt appears.
     */
    val coinStore: AppPreferences by inject()
    /**
     * Read from the "photo" intent extra; the download actions force-unwrap it, so they need it to
     * be present.
     */
    var photo: Photo? = null
    /**
     * Read from the "album" extra; onCreate force-unwraps it for loadAlbum, so starting without it
     * throws.
     */
    var album: String? = null
    /**
     * Written both by the favourite toggle's success callbacks and by the second PhotosObserver,
     * so whichever of them runs last sets the icon.
     */
    var isFavorite = false
    var needsLoad = true
    /**
     * The view model's subscription for the favourite state of the shown photo; observeFavorite
     * replaces it each time the page changes.
     */
    private var favoriteSubscription: Disposable? = null
    /**
     * Backing list for the pager; it is cleared and refilled on each successful album load.
     */
    val photos: MutableList<Photo> = mutableListOf()
    /**
     * Passed to EasyPermissions for the storage request; the permission callbacks do not check the
     * code they receive.
     */
    private val requestCode: Int = 110
    /**
     * When true, the next successful crop is routed to the live wallpaper branch of
     * onActivityResult, which resets it to false.
     */
    var isParallaxCrop: Boolean = false
    lateinit var reviewManager: ReviewManager
    /**
     * Stays null unless something assigns it; while it is null, setWallpaperWithTarget skips the
     * review prompt.
     */
    var reviewInfo: ReviewInfo? = null

    /**
     * Holds the activity's own Rx work (downloads, saves, wallpaper setting) and is disposed in
     * onDestroy. Favourite subscriptions live in the view model's container instead.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    override fun getLayoutId(): Int {
        return R.layout.activity_photo_view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        photo = intent.getParcelableExtra("photo")
        album = intent.getStringExtra("album")

        btnBack.setOnClickListener {
            onBackPressed()
        }

        btnSavePhoto.setOnClickListener {
            requestStoragePermission()
        }

        // With a non-empty banner key, parallax is limited by a trial count, so the label shows
        // it, for example "Parallax (x3)".
        if (PixiBanner.key.isNotEmpty()) {
            lblParallax.text = "Parallax (x${coinStore.parallaxTrial()})"
        }

        btnSetWallpaper.setOnClickListener {
            val s = Glide.with(this)
                .asFile()

            s.load(photo!!.url)

            // Inside this object, this is the PreviewTarget rather than the activity, so
            // LoadPhotoTempFileTask and ShowTempPhotoHandler receive the target and reach the
            // activity through its activity field.
            s.into(object : PreviewLoader.PreviewTarget(this) {
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    // There is no observeOn, so ShowTempPhotoHandler runs on the io thread that
                    // produced the result.
                    disposables.add(
                        Single.fromCallable(LoadPhotoTempFileTask(this, resource))
                            .subscribeOn(Schedulers.io())
                            .subscribe(ShowTempPhotoHandler(this), ThrowOnErrorHandler2)
                    )
                }
            })
        }

        btnParallax.setOnClickListener {
            // An empty banner key means no trial limit, so the photo is downloaded straight away;
            // otherwise a count of zero opens the watch dialog instead.
            if (PixiBanner.key.isEmpty()) {
                downloadPhotoFile()
            } else if (coinStore.parallaxTrial() == 0) {
                val dialog = MaterialDialog(this)
                dialog.customView(R.layout.dialog_parallax_empty_coin, noVerticalPadding = true)

                val btnWatch = dialog.getCustomView().findViewById<AppCompatTextView>(R.id.btnWatch)
                btnWatch.setOnClickListener(TrialParallaxClickListener(this, dialog))

                dialog.show()
            } else {
                downloadPhotoFile()
            }
        }

        btnShare.setOnClickListener {
            sharePhoto()
        }

        btnFullscreen.setOnClickListener {
            showInterstitialAds(object : AdsCallback {
                override fun onDone() {
                    // A null url still yields a one-element list whose only entry is null.
                    val images = listOf(photo?.url)

                    StfalconImageViewer.Builder<String?>(this@PhotoViewActivity, images) { imageView, image ->
                        Glide.with(this@PhotoViewActivity).load(image).into(imageView)
                    }.show()
                }
            })

        }

        // Index 0 selects the album branch of PhotosObserver, which fills photos and positions the
        // pager.
        viewModel.photosLiveData.observe(this, PhotosObserver(0, this))
        viewModel.loadAlbum(album!!)

        // The network is checked only once, at creation, and a missing connection only shows a
        // message; loading still goes ahead.
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (connectivityManager.activeNetworkInfo == null) {
            Snackbar.make(viewPager, getString(R.string.no_internet), Snackbar.LENGTH_LONG).show()
        }
        // Index 1 selects the favourite branch of PhotosObserver.
        viewModel.albumLiveData.observe(this, PhotosObserver(1, this))
        photo?.let {
            observeFavorite(it.id)
        }

        btnFav.setOnClickListener {
            photo?.let { photo ->
                val model = viewModel
                // The current isFavorite value chooses whether to remove or add. The flag and the
                // icon change only in the success callback, so a failed repository call leaves
                // both as they were.
                if (isFavorite) {
                    model.disposables.add(
                        model.photoRepository.removeFavorite(photo).applyCompletableSchedulers(model.schedulerProvider)
                            .subscribe(DeleteFavoriteAction {
                                isFavorite = false
                                btnFav.setImageResource(R.drawable.ic_favorite_border)
                                Snackbar.make(viewPager, getString(R.string.delete_favorite_message), Snackbar.LENGTH_SHORT).show()
                            }, ErrorLogConsumer)
                    )
                } else {
                    model.disposables.add(
                        model.photoRepository.addFavorite(photo).applyCompletableSchedulers(model.schedulerProvider)
                            .subscribe(InsertFavoriteAction {
                                isFavorite = true
                                btnFav.setImageResource(R.drawable.ic_favorite)
                                Snackbar.make(viewPager, getString(R.string.save_favorite_message), Snackbar.LENGTH_SHORT).show()
                            }, ErrorLogSubscriber)
                    )
                }
            }
        }

        // The review flow is requested up front, so a ReviewInfo can be ready before the third
        // wallpaper is set.
        reviewManager = ReviewManagerFactory.create(this)

        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener(ReviewFlowListener(this))
    }

    fun observeFavorite(photoId: String) {
        val model = viewModel
        // Only the photo now shown is watched, so an earlier page's state cannot overwrite it.
        favoriteSubscription?.let { model.disposables.remove(it) }
        // Unlike the other Rx chains here, this one is added to the view model's container, so it
        // lives as long as the view model rather than the activity's disposables.
        favoriteSubscription = model.photoRepository.observeFavorite(photoId).applySchedulers(model.schedulerProvider)
                .subscribe(AlbumSuccessConsumer(model), AlbumErrorConsumer(model))
        model.disposables.add(
            favoriteSubscription!!
        )
    }

    /**
     * Refreshes the favourite state for the photo with [url], the page now shown.
     */
    fun showPhotoInfo(url: String) {
        // Only the first photo with a matching url counts; if none matches, the favourite state
        // stays as it was.
        photos.firstOrNull { it.url == url }?.let { observeFavorite(it.id) }
    }

    /**
     * A single observer class serves both LiveData streams: index 0 handles album photos and index
     * 1 handles favourite state. The activity is passed untyped and cast when a Success arrives,
     * and Loading and Error are ignored.
     */
    class PhotosObserver(private val index: Int, private val activity: Any) :
        Observer<Resource<*>> {

        override fun onChanged(state: Resource<*>) {
            if (index == 0) {
                when (state) {
                    is Resource.Loading -> {
                    }
                    is Resource.Success<*> -> {
                        activity as PhotoViewActivity
                        // Each Success replaces the photos and registers another page callback, so a
                        // repeated emission shows each photo once.
                        activity.photos.clear()
                        activity.photos.addAll((state.data as Iterable<Photo?>).filterNotNull())

                        val adapter = id.velsalix.wollwallpaperhd.presentation.main.PhotoPagerAdapter(activity)
                        activity.viewPager.adapter = adapter

                        activity.viewPager.registerOnPageChangeCallback(PhotoPageChangeListener(activity))

                        // indexOfFirst gives -1 when no photo has the launching photo's url.
                        val index = activity.photos.indexOfFirst {
                            it.url == activity.photo?.url
                        }
                        activity.viewPager.setCurrentItem(index, false)
                    }
                    is Resource.Error -> {
                    }
                }
            } else {
                when (state) {
                    is Resource.Loading -> {
                    }
                    is Resource.Success<*> -> {
                        activity as PhotoViewActivity

                        // Any non-empty collection counts as favourited; an empty one resets the
                        // icon to the border outline.
                        if ((state.data as Collection<*>).isNotEmpty()) {
                            activity.isFavorite = true
                            activity.btnFav.setImageResource(R.drawable.ic_favorite)
                        } else {
                            activity.isFavorite = false
                            activity.btnFav.setImageResource(R.drawable.ic_favorite_border)
                        }
                    }
                    is Resource.Error -> {
                    }
                }
            }
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // EasyPermissions reads the grant results and calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Every grant, whatever its request code, leads to a gallery save.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        saveToGallery()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {

    }

    fun requestStoragePermission() {
        // When the permission is already held, the save starts at once; otherwise it starts only
        // after the grant arrives through onPermissionsGranted.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            saveToGallery()
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.rationale_storage),
                requestCode,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    fun saveToGallery() {
        // The loading indicator goes up before the download. showDownloadFailed takes it down when
        // Glide fails.
        showLoading(getString(R.string.saving_photo))

        val s = Glide.with(this)
            .asFile()

        s.load(photo!!.url)

        // As with PreviewTarget, this inside the object is the GallerySaveTarget, and that is why
        // the save task and SavedPhotoHandler receive it.
        s.into(object : GallerySaveTarget(this) {
            override fun onLoadCleared(placeholder: Drawable?) {

            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                showDownloadFailed()
            }

            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                // The save runs on the io scheduler, and SavedPhotoHandler is called on the main
                // thread.
                disposables.add(
                    Single.fromCallable(SavePhotoToGalleryTask(this, resource))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(SavedPhotoHandler(this), ThrowOnErrorHandler3)
                )
            }
        })
    }

    /**
     * Ends the wait of a save or share whose download failed, and says so.
     */
    fun showDownloadFailed() {
        hideLoading()
        Snackbar.make(viewPager, getString(R.string.download_failed), Snackbar.LENGTH_LONG).show()
    }

    private fun downloadPhotoFile() {
        val s = Glide.with(this)
            .asFile()

        s.load(photo!!.url)

        // What happens after the download is left to PhotoViewTarget.
        s.into(PhotoViewTarget(this))
    }

    private fun sharePhoto() {
        showLoading(getString(R.string.please_wait))

        val s = Glide.with(this)
            .asFile()

        s.load(photo!!.url)

        s.into(SharePhotoTarget(this))
    }

    override fun onDestroy() {
        // Disposing first stops pending downloads, saves and wallpaper work from calling back into
        // a destroyed activity.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Turns a cropped image Uri into a JPEG named "custom_wallpaper" under filesDir and returns
     * that file's path as a string. toFile accepts only file-scheme Uris, which matches UCrop's
     * output built with Uri.fromFile in startCrop.
     */
    class UriToFilePathCallable(private val uri: Uri?, private val activity: PhotoViewActivity) : Callable<String> {
        override fun call(): String =
            FileUtils.saveFileToJPEG(uri?.toFile(), activity.filesDir, "custom_wallpaper").toString()
    }

    /**
     * Sets the image at uri as wallpaper on a background thread and then, on success, may show the
     * review prompt. The counter goes up before the attempt, so failed attempts count too. For
     * example, with a stored value of 2, this call writes 3, and if the set succeeds the prompt is
     * launched.
     */
    fun setWallpaperWithTarget(target: WallpaperTarget, uri: Uri) {
        showLoading(getString(R.string.setting_wallpaper))

        coinStore.putInt("set_wallpaper_parallax", coinStore.prefs.getInt("set_wallpaper_parallax", 0) + 1)

        this.disposables.add(Single.fromCallable({
            try {
                val bitmap: Bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                val wallpaperManager = WallpaperManager.getInstance(this);

                // Choosing the home or lock screen and the resize step need Android N or later.
                // Older versions set the unresized bitmap on the single wallpaper, whatever the
                // target.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    when(target) {
                        WallpaperTarget.HOME -> wallpaperManager.setBitmap(BitmapUtils.resize(this, bitmap), null, true,
                            WallpaperManager.FLAG_SYSTEM)
                        WallpaperTarget.LOCK -> wallpaperManager.setBitmap(BitmapUtils.resize(this, bitmap), null, true,
                            WallpaperManager.FLAG_LOCK)
                        WallpaperTarget.BOTH -> wallpaperManager.setBitmap(BitmapUtils.resize(this, bitmap))
                    }
                } else {
                    wallpaperManager.setBitmap(bitmap)
                }
            } catch (e: Exception) {
                Timber.e(e)
                // The toast and the dialog belong to the main thread, and rethrowing keeps the
                // failure from being reported as a success below.
                runOnUiThread {
                    hideLoading()
                    Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).apply {
                        show()
                    }
                }
                throw e
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
            Snackbar.make(viewPager, getString(R.string.set_wallpaper_success), Snackbar.LENGTH_LONG).show()
            hideLoading()

            // Ask for a review once the third wallpaper has been set
            if (coinStore.prefs.getInt("set_wallpaper_parallax", 0) == 3) {
                val reviewInfo = reviewInfo

                if (reviewInfo == null) {
                    return@subscribe
                }

                val flowTask = reviewManager.launchReviewFlow(this, reviewInfo)
                flowTask.addOnCompleteListener(IgnoreResultListener)
                flowTask.addOnFailureListener(ReviewFailureLogger)
            } else {
                runAction(NoOpAction())
            }
        }, ErrorLogger))
    }

    /**
     * Only logs the error; the toast and hiding the loading indicator have already happened inside
     * the callable.
     */
    object ErrorLogger : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            Timber.e(error)
        }
    }

    /**
     * The Glide target that saveToGallery downloads into; the save task and its handlers reach the
     * activity through it.
     */
    abstract class GallerySaveTarget(val activity: PhotoViewActivity) : CustomTarget<File>()

    /**
     * A container for PreviewTarget; it holds no state.
     */
    object PreviewLoader {
        /**
         * The Glide target that btnSetWallpaper downloads into before the crop.
         */
        abstract class PreviewTarget(val activity: PhotoViewActivity) : CustomTarget<File>()
    }

    /**
     * Reads the activity's photos list directly, so the page count and the photo for each position
     * follow that list's current contents.
     */
    inner class PhotoPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {
            val photo = photos[position]
            val fragment = PhotoDetailFragment()
            val args = Bundle()
            // Each page gets its photo as the "photo" Parcelable argument of a fresh
            // PhotoDetailFragment.
            args.putParcelable("photo", photo)
            fragment.arguments = args

            return fragment
        }

        override fun getItemCount(): Int = photos.size
    }

    /**
     * Click handler for one of the three buttons in the set-wallpaper dialog. index 0, 1 and 2 map
     * to HOME, LOCK and BOTH, matching the order in which onActivityResult attaches them; any
     * other index throws. It sets the wallpaper before dismissing the dialog.
     */
    class WallpaperChoiceListener(
        private val index: Int,
        private val dialog: Any,
        private val uri: Any,
        private val activity: Any
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val target = when(index) {
                0 -> WallpaperTarget.HOME
                1 -> WallpaperTarget.LOCK
                2 -> WallpaperTarget.BOTH
                else -> throw NullPointerException()
            }
            (activity as PhotoViewActivity).setWallpaperWithTarget(target, uri as Uri)
            (dialog as MaterialDialog).dismiss()
        }
    }

    fun startCrop(uri: Uri) {
        // Every crop writes to the same photo_temp.jpg in filesDir, replacing the previous one.
        var uCrop: UCrop = UCrop.of(uri, Uri.fromFile(File(filesDir, "photo_temp.jpg")))
        var options = UCrop.Options()
        var width = getScreenWidth(DisplayMetrics(), this);
        var height = getScreenHeight(DisplayMetrics(), this);
        // The first argument selects the default entry by index, so "ORIGINAL" (index 2) is
        // preselected. Its ratio is the screen size, for example 1080 by 2340.
        options.setAspectRatioOptions(2,
            AspectRatio("1:1", 1F, 1F),
            AspectRatio("1:2", 1F, 2F),
            AspectRatio("ORIGINAL", width.toFloat(), height.toFloat()),
            AspectRatio("3:4", 3F, 4F),
            AspectRatio("9:16", 9F, 16F)
        );
        uCrop = uCrop.withOptions(options)


        uCrop.start(this)
    }

    /**
     * Wraps any error from the live wallpaper branch in an IllegalArgumentException and throws it
     * from the error callback.
     */
    object ErrorThrower : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            throw IllegalArgumentException(error)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Only a successful UCrop result with data continues; a cancelled crop falls through to
        // super without any message.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            data?.let {
                if (!isParallaxCrop) {
                    val output = UCrop.getOutput(data);
                    output?.let {
                        // Before Android N there is no choice of screen, so the home target is
                        // used directly and no dialog is shown.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            setWallpaperWithTarget(WallpaperTarget.HOME, output)
                        } else {
                            val dialog = MaterialDialog(this)
                            dialog.customView(R.layout.dialog_set_wallpaper, scrollable = false, noVerticalPadding = true)
                            val dialogView = dialog.getCustomView()

                            val homeButton = dialogView.findViewById<LinearLayout>(R.id.btnSetHomeScreen);
                            val lockButton = dialogView.findViewById<LinearLayout>(R.id.btnSetLockScreen);
                            val bothButton = dialogView.findViewById<LinearLayout>(R.id.btnBoth);

                            homeButton.setOnClickListener(WallpaperChoiceListener(0, dialog, output, this));
                            lockButton.setOnClickListener(WallpaperChoiceListener(1, dialog, output, this));
                            bothButton.setOnClickListener(WallpaperChoiceListener(2, dialog, output, this));
                            dialog.show()
                        }
                    }
                } else {
                    // The flag is cleared first, so the next crop goes back to the static
                    // wallpaper path.
                    isParallaxCrop = false
                    val wallpaperManager = WallpaperManager.getInstance(applicationContext)
                    try {
                        // Clearing the current wallpaper can throw IOException; that is only
                        // printed, and the flow continues.
                        wallpaperManager.clear()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    // Spends one trial, for example 3 becomes 2, and the label then reads
                    // "Parallax (x2)".
                    coinStore.putInt("parallax_trial", coinStore.parallaxTrial() - 1);

                    lblParallax.text = "Parallax (x${coinStore.parallaxTrial()})"

                    val output = UCrop.getOutput(data)
                    // With only subscribeOn(io), the success lambda runs on the io thread. That is
                    // why its toast is posted through runOnUiThread.
                    disposables.add(
                        Single.fromCallable(UriToFilePathCallable(output, this))
                            .subscribeOn(Schedulers.io())
                            .subscribe({
                                try {
                                    // Opens the system preview for LiveWallpaperService. If no
                                    // activity handles that, it falls back to the general live
                                    // wallpaper chooser, and if that is missing as well, it shows
                                    // a toast.
                                    startActivity(
                                        Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                                            .putExtra(
                                                "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                                                ComponentName(this, LiveWallpaperService::class.java)
                                            )
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    )
                                } catch (e: ActivityNotFoundException) {
                                    try {
                                        startActivity(
                                            Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER")
                                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        )
                                    } catch (e2: ActivityNotFoundException) {
                                        runOnUiThread {
                                            Toast.makeText(
                                                this,
                                                R.string.toast_failed_launch_wallpaper_chooser,
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }
                                    }
                                }
                            }, ErrorThrower)
                    )
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            data?.let {
                val cropError = UCrop.getError(data);
                var message: String?

                var toastLength = Toast.LENGTH_LONG
                // Without an error object, a fixed message is shown as a short toast; otherwise
                // the error's own message is shown as a long toast.
                when (cropError) {
                    null -> {
                        message = "Something wrong when cropped an image."
                        toastLength = Toast.LENGTH_SHORT
                    }
                    else -> {
                        message = cropError.message
                    }
                }

                Toast.makeText(this, message, toastLength).show()
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }
}
