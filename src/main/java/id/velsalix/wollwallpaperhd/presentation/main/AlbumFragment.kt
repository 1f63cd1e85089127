/*
 * A home tab that shows one album, named by its "album" argument, as a grid. onViewCreated sets up
 * a two-column grid, watches the view model's photosLiveData and then asks the view model to load
 * the album. Each Success state replaces the adapter's items. A tap starts the photo screen with
 * the tapped photo and this album as extras.
 */
package id.velsalix.wollwallpaperhd.presentation.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.data.state.Resource
import app.ui.photo.adapter.PhotoItem
import app.viewmodel.ads.PhotoViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import id.velsalix.wollwallpaperhd.R
import kotlinx.android.synthetic.main.photo_grid.*
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A home tab: the photos of one album as a grid; a tap opens the photo screen.
 */
class AlbumFragment : Fragment() {
    /**
     * Koin gives each fragment its own PhotoViewModel, scoped to the fragment.
     */
    private val viewModel: PhotoViewModel by viewModel()
    /**
     * The adapter lives as long as the fragment, so a recreated view reuses it.
     */
    private val adapter = GroupAdapter<GroupieViewHolder>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.photo_grid, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val album = requireArguments().getString("album")!!
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.adapter = adapter
        // viewLifecycleOwner stops updates once the view is destroyed; any state other than
        // Success leaves the grid as it was.
        viewModel.photosLiveData.observe(viewLifecycleOwner, Observer { state ->
            if (state is Resource.Success) {
                // update diffs the new items against the current ones.
                adapter.update(state.data.map { photo ->
                    PhotoItem(photo) { requireActivity().startActivity<PhotoViewActivity>("photo" to it, "album" to album) }
                })
            }
        })
        // Runs on every view creation, so a recreated view asks for the album again.
        viewModel.loadAlbum(album)
    }

    companion object {
        /**
         * The way to set the "album" argument that onViewCreated requires.
         */
        fun newInstance(album: String) = AlbumFragment().apply { arguments = Bundle().apply { putString("album", album) } }
    }
}
