/*
 * Shows the user's downloaded episodes in a RecyclerView, with a single recent-episodes section
 * above them. Once the activity exists, setupHeadSections binds the adapter and subscribes it to
 * LiveData from the downloads, playback and favorites view models, so each emission goes straight
 * into the adapter. Row callbacks are routed to those view models. Starting a download waits for a
 * storage permission grant, and deleting waits for a confirmation dialog. Each of these carries
 * the episode in a Bundle that comes back in the matching callback.
 */
package no.cysato.presentation.favorites

import android.Manifest
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_favorites.view.*
import no.cysato.R
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.di.Injector
import no.cysato.presentation.common.content.image.ImageLoader
import no.cysato.presentation.common.dialog.ConfirmationDialogHandler
import no.cysato.presentation.common.episode.EpisodeContextAction
import no.cysato.presentation.common.episode.EpisodeContextAction.CANCEL_DOWNLOAD
import no.cysato.presentation.common.episode.EpisodeContextAction.ENQUEUE_DOWNLOAD
import no.cysato.presentation.common.episode.EpisodeContextAction.REMOVE_FROM_DOWNLOADS
import no.cysato.presentation.common.fragment.BaseFragment
import no.cysato.presentation.common.livedata.observe
import no.cysato.presentation.common.navigation.container.SubNavFlowViewModel
import no.cysato.presentation.common.recyclerview.SectionInfo
import no.cysato.presentation.common.view.setThrottledOnClickListener
import no.cysato.presentation.common.view.setVisible
import no.cysato.presentation.common.viewmodel.ViewModelFactory
import no.cysato.presentation.download.DownloadsViewModel
import no.cysato.presentation.playback.PlaybackViewModel
import no.cysato.utils.logw
import pub.devrel.easypermissions.PermissionRequest

/**
 * Favorites screen listing the downloaded episodes together with a recent-episodes section.
 */
class FavoritesFragment : BaseFragment(), ConfirmationDialogHandler {

    override fun getLayoutId(): Int = R.layout.fragment_favorites

    /**
     * The three screen view models are scoped to this fragment, so they share its lifetime and are
     * created on first access.
     */
    private val favoritesViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(FavoritesViewModel::class.java)
    }
    private val playbackViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(PlaybackViewModel::class.java)
    }
    private val downloadsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(DownloadsViewModel::class.java)
    }
    /**
     * Scoped to the activity rather than the fragment, so every fragment of the same activity sees
     * the same instance and active container.
     */
    private val subNavFlowViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory).get(SubNavFlowViewModel::class.java)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Nullable because it lives only as long as the view: onDestroyView clears it and the next
     * setupHeadSections builds a new one.
     */
    private var favoritesAdapter: FavoritesAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to happen first, because registerImageLoader below reads the injected
        // imageLoader.
        Injector.appComponent().inject(this)
        super.onCreate(savedInstanceState)
        registerImageLoader(imageLoader)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the view has been created, which is why setupHeadSections can dereference
        // view with !!.
        setupHeadSections()
    }

    private fun setupHeadSections() {
        view!!.btBrowse.setThrottledOnClickListener {
            downloadsViewModel.browseEpisodes()
        }

        // An adapter still held is reused, which keeps its submitted state instead of building a
        // second one.
        if (favoritesAdapter == null) {
            favoritesAdapter = FavoritesAdapter(
                context = requireContext(),
                imageLoader = imageLoader,
                itemClick = this::onItemClick,
                detailsClick = this::onItemDetailsClick,
                seriesTitleClick = this::onItemSeriesTitleClick,
                itemActionClick = this::onItemActionClick,
                sectionItemClick = this::onSectionItemClick
            )
        }

        with(view!!.rvFavorites) {
            adapter = favoritesAdapter
        }

        // The empty-downloads placeholder is visible exactly when the emitted list is empty; any
        // non-empty list hides it.
        observe(downloadsViewModel.episodeDownloads) { episodes ->
            favoritesAdapter?.submitItems(episodes)

            view!!.phNoDownloads.setVisible(episodes.isEmpty())
        }
        observe(downloadsViewModel.episodeDownloadsProgress) { progress ->
            favoritesAdapter?.submitDownloadProgress(progress)
        }
        observe(playbackViewModel.activeEpisodePlaybackProgress) { progress ->
            favoritesAdapter?.submitPlaybackProgress(progress)
        }
        observe(downloadsViewModel.sessionStatus) { sessionStatus ->
            favoritesAdapter?.submitSessionStatusInfo(sessionStatus)
        }
        observe(playbackViewModel.playbackState) { playbackState ->
            favoritesAdapter?.submitPlaybackState(playbackState)
        }
        // Each emitted count replaces the sections with a one-element list. Its title becomes an
        // empty string if the fragment has no context at that moment.
        observe(favoritesViewModel.getRecentEpisodesCount()) { recentsCount ->
            favoritesAdapter?.submitSections(
                List(1) {
                    SectionInfo(
                        context?.getString(R.string.tv_section_title_recent).orEmpty(),
                        recentsCount,
                        0
                    )
                }
            )
        }

        view!!.tvProfile.setThrottledOnClickListener {
            favoritesViewModel.openProfile()
        }

        // Progress is synced with forceSync whenever the activity-wide active container emits the
        // name "Favorites". Any other name is ignored.
        observe(subNavFlowViewModel.activeContainer) { navRootName ->
            if (navRootName == "Favorites") {
                favoritesViewModel.synchronizeProgresses(forceSync = true)
            }
        }
    }

    private fun onItemClick(episodeInfo: EpisodeInfo) {
        playbackViewModel.playEpisodeAndQueueDownloads(episodeInfo)
    }

    private fun onItemDetailsClick(episodeInfo: EpisodeInfo) {
        downloadsViewModel.displayEpisodeDetails(episodeInfo.episode)
    }

    private fun onItemSeriesTitleClick(episodeInfo: EpisodeInfo) {
        downloadsViewModel.displaySeries(episodeInfo.episode)
    }

    /**
     * Each context action is handled differently: downloads go through a permission request,
     * removals through a dialog, and cancels run at once.
     */
    private fun onItemActionClick(episodeInfo: EpisodeInfo, action: EpisodeContextAction) {
        when (action) {
            ENQUEUE_DOWNLOAD -> {
                // The EpisodeInfo is stored in the request args under ARG_EPISODE so
                // onPermissionsGranted and onPermissionsDenied can read it back.
                val permissionRequest =
                    PermissionRequest.Builder(
                        this,
                        REQUEST_PERMISSION_DOWNLOAD,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ).build()

                requestPermissions(
                    permissionRequest,
                    args = bundleOf(ARG_EPISODE to episodeInfo)
                )
            }
            // Only the episode id is stored, under KEY_STRING_VALUE, and onConfirmationDialogOk
            // reads it back to perform the deletion.
            REMOVE_FROM_DOWNLOADS ->
                showConfirmationDialog(
                    R.string.dialog_delete_episode_title,
                    R.string.dialog_delete_episode_message,
                    requestCode = DELETE_REQUEST_ID,
                    args = bundleOf(
                        KEY_STRING_VALUE to episodeInfo.episode.episodeId
                    )
                )
            CANCEL_DOWNLOAD -> downloadsViewModel.cancelEpisodeDownload(episodeInfo.episode.episodeId)
        }
    }

    /**
     * The download starts only if the callback args still hold a parcelable EpisodeInfo. With
     * missing args or no episode, nothing happens.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>, args: Bundle?) {
        super.onPermissionsGranted(requestCode, perms, args)
        val episode = args?.getParcelable<EpisodeInfo>(ARG_EPISODE)
        if (episode != null) {
            downloadsViewModel.downloadEpisode(episode)
        }
    }

    /**
     * Denial only logs; if no episode came back in args, the logged id is null.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>, args: Bundle?) {
        super.onPermissionsDenied(requestCode, perms, args)
        val episode = args?.getParcelable<EpisodeInfo>(ARG_EPISODE)
        logw { "Permission denied for episode: ${episode?.episode?.episodeId}" }
    }

    /**
     * There is only one section, so a click on any section opens the recent episodes.
     */
    private fun onSectionItemClick(sectionInfo: SectionInfo) {
        favoritesViewModel.openRecent()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the adapter lets the destroyed view and its callbacks be released; the next
        // view creation builds a fresh adapter.
        favoritesAdapter = null
    }

    override fun onConfirmationDialogOk(requestCode: Int, args: Bundle?) {
        super.onConfirmationDialogOk(requestCode, args)
        // Missing args or a missing key both give an empty string, which skips the removal.
        val episodeId = args?.getString(KEY_STRING_VALUE, "").orEmpty()
        if (episodeId.isNotEmpty()) {
            downloadsViewModel.removeDownloadedEpisode(episodeId)
        }
    }

    companion object {
        /**
         * These request codes tie each permission request or dialog to its callback. The string
         * keys must match between where the bundle is written and where it is read.
         */
        private const val REQUEST_PERMISSION_DOWNLOAD = 401
        private const val DELETE_REQUEST_ID = 582
        private const val ARG_EPISODE = "episode"
        private const val KEY_STRING_VALUE = "episodeId"

        fun newInstance() = FavoritesFragment()
    }
}
