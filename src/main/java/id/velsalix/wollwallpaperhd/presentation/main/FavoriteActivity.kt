/*
 * Subscribes straight to the repository's favourites stream through the view model's fields, doing
 * the work on io and delivering on the main thread, and rebuilds the grid from each list. The
 * subscription is held in the view model's disposables, so it ends when the view model is cleared,
 * not when the activity stops. An error goes to ErrorLogConsumer and ends the stream.
 */
package id.velsalix.wollwallpaperhd.presentation.main

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.photoview.listeners.FavoriteItemHandler
import app.presentation.base.BaseActivity
import app.ui.photo.adapter.PhotoItem
import app.util.applySchedulers
import app.viewmodel.ads.ErrorLogConsumer
import app.viewmodel.ads.PhotoViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import id.velsalix.wollwallpaperhd.R
import kotlinx.android.synthetic.main.photo_grid.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The favourite photos as a grid; a tap opens the photo screen behind an interstitial ad.
 */
class FavoriteActivity : BaseActivity() {
    private val viewModel: PhotoViewModel by viewModel()
    private val adapter = GroupAdapter<GroupieViewHolder>()

    override fun getLayoutId(): Int = R.layout.photo_grid

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // recyclerView exists only after super.onCreate has set the layout from getLayoutId.
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        recyclerView.adapter = adapter
        viewModel.disposables.add(
            viewModel.photoRepository.observeFavorites().applySchedulers(viewModel.schedulerProvider)
                .subscribe({ favorites ->
                    adapter.update(favorites.map { PhotoItem(it, FavoriteItemHandler(FavoritesCallback(this))) })
                }, ErrorLogConsumer)
        )
    }

    /** Gives the favourites' tap handlers this activity. */
    class FavoritesCallback(val activity: FavoriteActivity)
}
