/*
 * Shows episode downloads in a list and sends list interactions to two view models. Dependencies
 * are injected in onCreate. Once the activity exists, the toolbar and list are wired up, and a
 * single adapter is fed by observers of downloads, download progress, session status, playback
 * speed, playback progress and playback state. Item, details, series-title and context-action taps
 * reach the adapter as function references and are forwarded to DownloadsViewModel or
 * PlaybackViewModel.
 */
package no.cysato.presentation.download

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import javax.inject.Inject
import no.cysato.R
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.di.Injector
import no.cysato.presentation.common.content.image.ImageLoader
import no.cysato.presentation.common.episode.EpisodeContextAction
import no.cysato.presentation.common.fragment.BaseFragment
import no.cysato.presentation.common.livedata.observe
import no.cysato.presentation.common.view.setThrottledOnClickListener
import no.cysato.presentation.common.view.setVisible
import no.cysato.presentation.common.viewmodel.ViewModelFactory
import no.cysato.presentation.playback.PlaybackViewModel
import no.cysato.utils.logw

class DownloadsFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_downloads

    @Inject
    lateinit var imageLoader: ImageLoader

    private var downloadsAdapter: DownloadsAdapter? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy so viewModelFactory is read only after injection in onCreate; touching it earlier would
     * throw because the field is lateinit.
     */
    private val downloadsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(DownloadsViewModel::class.java)
    }

    private val playbackViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(PlaybackViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before registerImageLoader, which reads the lateinit imageLoader.
        Injector.appComponent().inject(this)
        super.onCreate(savedInstanceState)
        registerImageLoader(imageLoader)
    }

    /**
     * Runs after the view exists, so the requireView() lookups in the setup methods can succeed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupToolbar()
        setupDownloads()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<RecyclerView>(R.id.rvDownloads)?.adapter = null // Clear reference to adapter
    }

    private fun setupDownloads() {
        with(requireView().findViewById<MaterialButton>(R.id.btBrowse)) {
            setThrottledOnClickListener { downloadsViewModel.browseEpisodes() }
        }
        // The adapter lives on the fragment, not the view, so a recreated view reuses the same
        // instance instead of building a new one.
        if (downloadsAdapter == null) {
            downloadsAdapter = DownloadsAdapter(requireContext(), imageLoader, ::onItemClick, ::onItemDetailsClick, ::onItemSeriesTitleClick, ::onItemActionClick)
        }
        with(requireView().findViewById<RecyclerView>(R.id.rvDownloads)) {
            adapter = downloadsAdapter
        }
        observe(playbackViewModel.playbackSpeed) { downloadsAdapter?.submitPlaybackSpeed(it) }
        // An empty list hides the RecyclerView and shows the phNoDownloads placeholder. For
        // example, 0 downloads shows only the placeholder, while 3 downloads shows only the list.
        observe(downloadsViewModel.episodeDownloads) { downloads ->
            downloadsAdapter?.submitItems(downloads)
            requireView().findViewById<RecyclerView>(R.id.rvDownloads).setVisible(downloads.isNotEmpty())
            requireView().findViewById<View>(R.id.phNoDownloads).setVisible(downloads.isEmpty())
        }
        observe(downloadsViewModel.episodeDownloadsProgress) { downloadsAdapter?.submitDownloadProgress(it) }
        observe(playbackViewModel.activeEpisodePlaybackProgress) { downloadsAdapter?.submitPlaybackProgress(it) }
        observe(playbackViewModel.playbackState) { downloadsAdapter?.submitPlaybackState(it) }
        observe(downloadsViewModel.sessionStatus) { status -> downloadsAdapter?.submitSessionStatusInfo(status) }
    }

    private fun onItemClick(item: EpisodeInfo) {
        playbackViewModel.playEpisodeAndQueueDownloads(item)
    }

    private fun onItemDetailsClick(item: EpisodeInfo) {
        downloadsViewModel.displayEpisodeDetails(item.episode)
    }

    private fun onItemSeriesTitleClick(item: EpisodeInfo) {
        downloadsViewModel.displaySeries(item.episode)
    }

    /**
     * Only CANCEL_DOWNLOAD and REMOVE_FROM_DOWNLOADS act on the episode id; any other action is
     * logged and ignored.
     */
    private fun onItemActionClick(item: EpisodeInfo, action: EpisodeContextAction) {
        when (action) {
            EpisodeContextAction.CANCEL_DOWNLOAD -> downloadsViewModel.cancelEpisodeDownload(item.episode.episodeId)
            EpisodeContextAction.REMOVE_FROM_DOWNLOADS -> downloadsViewModel.removeDownloadedEpisode(item.episode.episodeId)
            else -> logw { "Unknown action: $action for episode ${item.episode.episodeId}" }
        }
    }

    private fun setupToolbar() {
        // The toolbar's navigation icon goes through the view model rather than popping the
        // fragment directly.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { downloadsViewModel.navigateUp() }
    }

    companion object {
        fun newInstance(): DownloadsFragment {
            return DownloadsFragment()
        }
    }

}
