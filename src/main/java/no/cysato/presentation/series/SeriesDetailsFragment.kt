/*
 * Shows one series and its episodes, fed by three view models built through the injected factory:
 * series details, downloads and playback. onCreate injects dependencies and starts the fetch.
 * onActivityCreated runs after onCreateView has inflated the binding; it builds the list adapter,
 * subscribes it to every stream, and adds a content-state observer that switches between the
 * progress bar, the list, the refresh indicator and the offline placeholder. Row callbacks go to
 * playback, detail navigation or download actions. A download waits for storage permissions and
 * carries the episode in the request bundle; a removal waits for a confirmation dialog that
 * carries the episode id.
 */
package no.cysato.presentation.series

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders

import javax.inject.Inject

import no.cysato.R
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.databinding.FragmentSeriesDetailsBinding
import no.cysato.di.Injector
import no.cysato.presentation.common.content.SingleEventHolder
import no.cysato.presentation.common.content.ViewContentState
import no.cysato.presentation.common.content.image.ImageLoader
import no.cysato.presentation.common.dialog.ConfirmationDialogHandler
import no.cysato.presentation.common.episode.EpisodeContextAction
import no.cysato.presentation.common.fragment.BaseFragment
import no.cysato.presentation.common.fragment.autoCleared
import no.cysato.presentation.common.fragment.withArguments
import no.cysato.presentation.common.livedata.observe
import no.cysato.presentation.common.view.setGone
import no.cysato.presentation.common.view.setThrottledOnClickListener
import no.cysato.presentation.common.view.setVisible
import no.cysato.presentation.common.viewmodel.ViewModelFactory
import no.cysato.presentation.download.DownloadsViewModel
import no.cysato.presentation.playback.PlaybackViewModel
import no.cysato.utils.logd
import no.cysato.utils.logw

import pub.devrel.easypermissions.PermissionRequest

class SeriesDetailsFragment : BaseFragment(), ConfirmationDialogHandler {

    companion object {

        /**
         * Request code given to showConfirmationDialog for the delete prompt.
         */
        private const val DELETE_REQUEST_ID = 582

        private const val ARG_EPISODE = "episode"
        private const val ARG_SERIES_ID = "seriesId"
        /**
         * Bundle key for the episode id passed into the delete confirmation and read back in
         * onConfirmationDialogOk.
         */
        private const val KEY_STRING_VALUE = "episodeId"
        /**
         * Request code for the storage permission request; the episode to download travels beside
         * it in the bundle under ARG_EPISODE.
         */
        private const val REQUEST_PERMISSION_DOWNLOAD = 123

        /**
         * The series id is stored in the fragment arguments rather than a field, so a recreated
         * fragment reads the same id through seriesId.
         */
        fun newInstance(seriesId: String): SeriesDetailsFragment =
            SeriesDetailsFragment().withArguments(ARG_SERIES_ID to seriesId)
    }

    override fun getLayoutId(): Int = R.layout.fragment_series_details

    /**
     * Filled by Injector in onCreate; it must be set before any of the lazy view model properties
     * below is first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var imageLoader: ImageLoader

    private var binding: FragmentSeriesDetailsBinding by autoCleared()
    /**
     * Kept apart from the binding and cleared in onDestroyView, so each new view gets a fresh
     * adapter; observers use ?. and skip emissions while it is null.
     */
    private var seriesDetailsAdapter: SeriesDetailsAdapter? = null

    /**
     * Scoped to this fragment, and created lazily so the first access happens after injection.
     */
    private val seriesDetailsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[SeriesDetailsViewModel::class.java]
    }
    private val downloadsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[DownloadsViewModel::class.java]
    }
    private val playbackViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[PlaybackViewModel::class.java]
    }

    /**
     * Yields an empty string when the argument is missing, and that value is still passed to fetch
     * and reload.
     */
    private val seriesId: String
        get() = getArgumentsSafe().getString(ARG_SERIES_ID, "")

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so viewModelFactory is set before the view model access two lines
        // below.
        Injector.appComponent().inject(this)
        super.onCreate(savedInstanceState)

        registerImageLoader(imageLoader)
        // Started in onCreate rather than in a view callback, so recreating the view alone does
        // not fetch again.
        seriesDetailsViewModel.fetchSeriesDetails(seriesId)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupToolbar()
        setupSeriesDetails()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSeriesDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            seriesDetailsViewModel.navigateUp()
        }
    }

    private fun setupSeriesDetails() {
        // Reuses an existing adapter if one is still held; after onDestroyView it is null and gets
        // rebuilt.
        if (seriesDetailsAdapter == null) {
            seriesDetailsAdapter = SeriesDetailsAdapter(
                requireContext(),
                imageLoader,
                ::onItemClick,
                ::onItemDetailsClick,
                ::onItemActionClick
            )
        }
        binding.rvSeriesDetails.adapter = seriesDetailsAdapter

        // Each stream below only forwards its latest value to the adapter, which merges playback,
        // series, episode and download data into its rows.
        observe(playbackViewModel.playbackSpeed) {
            seriesDetailsAdapter?.submitPlaybackSpeed(it)
        }

        observe(playbackViewModel.playbackState) {
            seriesDetailsAdapter?.submitPlaybackState(it)
        }

        observe(seriesDetailsViewModel.seriesDetails) {
            seriesDetailsAdapter?.submitSeries(it)
        }

        observe(seriesDetailsViewModel.seriesEpisodes) {
            seriesDetailsAdapter?.submitList(it)
        }

        observe(downloadsViewModel.episodeDownloadsProgress) {
            seriesDetailsAdapter?.submitDownloadProgress(it)
        }

        observe(seriesDetailsViewModel.episodeDetailsContentState) { state ->
            logd { "State update: $state" }
            when (state) {
                ViewContentState.Loading -> {
                    // A load started by pull-to-refresh keeps the list and its own spinner on
                    // screen; only other loads swap the list for the full-screen progress bar.
                    if (!binding.srlSeriesDetails.isRefreshing) {
                        binding.pbContentLoading.show()
                        binding.srlSeriesDetails.setGone()
                    }
                    binding.phNetworkUnavailable.root.setGone()
                }
                ViewContentState.Ready -> {
                    binding.srlSeriesDetails.setVisible()
                    binding.pbContentLoading.hide()
                    binding.phNetworkUnavailable.root.setGone()
                    // Ready and Empty share the same handling: the list shows and any refresh
                    // spinner stops.
                    binding.srlSeriesDetails.isRefreshing = false
                }
                ViewContentState.Empty -> {
                    binding.srlSeriesDetails.setVisible()
                    binding.pbContentLoading.hide()
                    binding.phNetworkUnavailable.root.setGone()
                    binding.srlSeriesDetails.isRefreshing = false
                }
                is ViewContentState.Error -> {
                    // The refresh spinner stops on error too; what else is shown depends on
                    // whether episodes are already loaded.
                    binding.srlSeriesDetails.isRefreshing = false
                    handleContentError(state.event)
                }
            }
        }

        observe(downloadsViewModel.downloadActionErrorEvents) {
            logd { "Download event received: $it" }
            // Every download error event gets the same generic message, whatever it contains.
            snack(R.string.dialog_error_generic_message)
        }

        observe(playbackViewModel.activeEpisodePlaybackProgress) {
            seriesDetailsAdapter?.submitPlaybackProgress(it)
        }

        observe(downloadsViewModel.sessionStatus) {
            seriesDetailsAdapter?.submitSessionStatusInfo(it)
        }

        // Pull-to-refresh and the retry button both go through reloadSeries with the same id.
        binding.srlSeriesDetails.setOnRefreshListener {
            logd { "Pull to refresh triggered" }
            seriesDetailsViewModel.reloadSeries(seriesId)
        }

        binding.phNetworkUnavailable.btRetry.setThrottledOnClickListener {
            seriesDetailsViewModel.reloadSeries(seriesId)
        }
    }

    private fun handleContentError(event: SingleEventHolder<SeriesDetailsErrorEvent>) {
        // The list is hidden only when nothing has loaded. With 12 episodes already shown, a
        // NETWORK_FAILURE keeps them visible and shows neither placeholder nor snackbar.
        if (seriesDetailsAdapter?.itemCount == 0) {
            binding.srlSeriesDetails.setGone()
            binding.pbContentLoading.hide()
        }

        // The branch runs only when consumeData yields a value; network failures go to the
        // placeholder and every other error type gets a snackbar.
        event.consumeData()?.let { errorType ->
            when (errorType) {
                SeriesDetailsErrorEvent.NETWORK_FAILURE -> {
                    if (seriesDetailsAdapter?.itemCount == 0) {
                        binding.phNetworkUnavailable.root.setVisible()
                    }
                }
                else -> snack(R.string.dialog_error_generic_message)
            }
        }
    }

    private fun onItemClick(item: EpisodeInfo) {
        playbackViewModel.playEpisode(item)
    }

    private fun onItemDetailsClick(item: EpisodeInfo) {
        seriesDetailsViewModel.displayEpisodeDetails(item.episode)
    }

    /**
     * Actions not handled here fall through to the else branch and do nothing.
     */
    private fun onItemActionClick(item: EpisodeInfo, action: EpisodeContextAction) {
        when (action) {
            EpisodeContextAction.ENQUEUE_DOWNLOAD -> {
                // Enqueueing does not download directly; the episode is put in the bundle and the
                // download starts in onPermissionsGranted.
                requestPermissions(
                    PermissionRequest.Builder(
                        this,
                        REQUEST_PERMISSION_DOWNLOAD,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ).build(),
                    bundleOf(ARG_EPISODE to item)
                )
            }
            EpisodeContextAction.CANCEL_DOWNLOAD -> {
                downloadsViewModel.cancelEpisodeDownload(item.episode.episodeId)
            }
            EpisodeContextAction.REMOVE_FROM_DOWNLOADS -> {
                showConfirmationDialog(
                    R.string.dialog_delete_episode_title,
                    R.string.dialog_delete_episode_message,
                    DELETE_REQUEST_ID,
                    bundleOf(KEY_STRING_VALUE to item.episode.episodeId)
                )
            }
            else -> Unit
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>, args: Bundle?) {
        super.onPermissionsGranted(requestCode, perms, args)
        // Reads back the episode that onItemActionClick placed in the permission bundle; a missing
        // bundle or entry starts no download.
        val episodeInfo = args?.getParcelable<EpisodeInfo>(ARG_EPISODE)
        episodeInfo?.let { downloadsViewModel.downloadEpisode(it) }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>, args: Bundle?) {
        super.onPermissionsDenied(requestCode, perms, args)
        val episodeInfo = args?.getParcelable<EpisodeInfo>(ARG_EPISODE)
        // A denial only logs the episode id; no message reaches the user.
        logw { "Permission denied for episode: ${episodeInfo?.episode?.episodeId}" }
    }

    override fun onConfirmationDialogOk(requestCode: Int, args: Bundle?) {
        super.onConfirmationDialogOk(requestCode, args)
        // A missing key defaults to an empty id, which the check below treats as nothing to
        // remove.
        args?.getString(KEY_STRING_VALUE, "")?.let { uid ->
            if (uid.isNotEmpty()) {
                downloadsViewModel.removeDownloadedEpisode(uid)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter along with the view; setupSeriesDetails creates a new one for the next
        // view.
        seriesDetailsAdapter = null
    }
}
