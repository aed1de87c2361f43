/*
 * Shows an episode feed in a RecyclerView with pull-to-refresh, driven by feed, downloads and
 * playback view models built from an injected factory. onCreate injects dependencies and starts
 * the fetch. setupFeed then creates or reuses the adapter and subscribes to LiveData streams,
 * forwarding list, playback, download and session updates to the adapter. It also maps content
 * states to the visibility of the list, the progress bar and the network placeholder. Item actions
 * route to playback, details, series or downloads: a download goes through a storage permission
 * request that carries the episode, and a removal goes through a confirmation dialog that carries
 * the episode id.
 */
package no.cysato.presentation.feed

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
import no.cysato.databinding.FragmentFeedBinding
import no.cysato.di.Injector
import no.cysato.presentation.common.content.SingleEventHolder
import no.cysato.presentation.common.content.ViewContentState
import no.cysato.presentation.common.content.image.ImageLoader
import no.cysato.presentation.common.dialog.ConfirmationDialogHandler
import no.cysato.presentation.common.episode.EpisodeContextAction
import no.cysato.presentation.common.fragment.autoCleared
import no.cysato.presentation.common.fragment.BaseFragment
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

class FeedFragment : BaseFragment(), ConfirmationDialogHandler {

    override fun getLayoutId(): Int = R.layout.fragment_feed

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Each view model is scoped to this fragment and built lazily, so the first access must come
     * after injection has set viewModelFactory, or the lateinit read throws.
     */
    private val feedViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(FeedViewModel::class.java)
    }
    private val downloadsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(DownloadsViewModel::class.java)
    }
    private val playbackViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(PlaybackViewModel::class.java)
    }

    /**
     * Assigned in onCreateView and read by setupFeed and handleFeedError, so those must only run
     * while a view exists.
     */
    private var binding: FragmentFeedBinding by autoCleared()

    private var delegate: FeedDelegate by autoCleared()

    /**
     * Nullable because onDestroyView drops it and setupFeed rebuilds it, which is why every
     * observer calls it with a safe call.
     */
    private var feedAdapter: FeedItemsAdapter? = null

    @Inject
    lateinit var imageLoader: ImageLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate and fetchFeed because feedViewModel's lazy
        // initializer needs viewModelFactory.
        Injector.appComponent().inject(this@FeedFragment)
        super.onCreate(savedInstanceState)
        registerImageLoader(imageLoader)
        // Fetching here rather than in setupFeed starts one fetch per fragment instance, not one
        // per view creation.
        feedViewModel.fetchFeed()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // At this point onCreateView has already assigned binding and delegate, which setupFeed
        // relies on.
        setupFeed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFeedBinding.inflate(inflater, container, false)
        delegate = FeedDelegate(requireContext(), binding)
        return binding.root
    }

    private fun setupFeed() {
        // An existing adapter is kept, and it is reattached to the list below.
        if (feedAdapter == null) {
            feedAdapter = FeedItemsAdapter(
                requireContext(),
                imageLoader,
                this::onItemClick,
                this::onItemDetailsClick,
                this::onItemSeriesTitleClick,
                this::onItemActionClick
            )
        }
        binding.rvFeed.adapter = feedAdapter

        observe(playbackViewModel.playbackSpeed) { caption ->
            feedAdapter?.submitPlaybackSpeed(caption)
        }

        observe(feedViewModel.feedData) { adapterList ->
            feedAdapter?.submitList(adapterList)
        }

        observe(feedViewModel.feedContentState) { contentState ->
            logd { "State update: $contentState" }
            when (contentState) {
                is ViewContentState.Loading -> {
                    // During a pull-to-refresh the list stays visible under the swipe spinner.
                    // Only an initial or retry load swaps the list for the full-screen progress
                    // bar.
                    if (!binding.srlFeed.isRefreshing) {
                        binding.pbContentLoading.show()
                        binding.srlFeed.setGone()
                    }
                    binding.phNetworkUnavailable.root.setGone()
                }
                is ViewContentState.Ready -> {
                    binding.srlFeed.setVisible()
                    binding.pbContentLoading.hide()
                    binding.phNetworkUnavailable.root.setGone()
                    // Clears the swipe spinner in case this Ready state ends a pull-to-refresh.
                    binding.srlFeed.isRefreshing = false
                }
                is ViewContentState.Empty -> {
                    // An empty feed hides the list but shows no placeholder; only a network
                    // failure shows one.
                    binding.srlFeed.setGone()
                    binding.pbContentLoading.hide()
                    binding.phNetworkUnavailable.root.setGone()
                    binding.srlFeed.isRefreshing = false
                }
                is ViewContentState.Error -> {
                    // The spinner is stopped before the error is handled, so a failed refresh
                    // never leaves it spinning.
                    binding.srlFeed.isRefreshing = false
                    handleFeedError(contentState.event)
                }
            }
        }

        observe(downloadsViewModel.downloadActionErrorEvents) { event ->
            logd { "Download event received: $event" }
            snack(R.string.dialog_error_generic_message)
        }

        observe(downloadsViewModel.episodeDownloadsProgress) { downloadsProgress ->
            feedAdapter?.submitDownloadProgress(downloadsProgress)
        }

        observe(playbackViewModel.activeEpisodePlaybackProgress) { playbackProgress ->
            feedAdapter?.submitPlaybackProgress(playbackProgress)
        }

        observe(playbackViewModel.playbackState) { playbackState ->
            feedAdapter?.submitPlaybackState(playbackState)
        }

        observe(feedViewModel.sessionStatus) { sessionStatus ->
            feedAdapter?.submitSessionStatusInfo(sessionStatus)
        }

        binding.phNetworkUnavailable.btRetry.setThrottledOnClickListener {
            feedViewModel.reloadFeed()
        }

        delegate.setupToolbar {
            clickOnProfile()
        }

        observe(feedViewModel.userTitle) { userTitle ->
            delegate.setupUser(userTitle)
        }

        binding.srlFeed.setOnRefreshListener {
            logd { "Pull to refresh triggered" }
            feedViewModel.reloadFeed()
        }
    }

    /**
     * Hides the list and progress bar only when nothing is loaded. For example, with 10 items
     * shown, a network failure leaves the list in place and shows neither placeholder nor
     * snackbar. The reason is acted on only when consumeData returns non-null.
     */
    private fun handleFeedError(eventHolder: SingleEventHolder<FeedErrorEvent>) {
        // A local copy of the mutable property lets the null check smart-cast for the itemCount
        // read.
        val feedAdapter = feedAdapter
        if (feedAdapter != null && feedAdapter.itemCount == 0) {
            binding.srlFeed.setGone()
            binding.pbContentLoading.hide()
        }
        eventHolder.consumeData()?.let { reason ->
            when (reason) {
                FeedErrorEvent.NETWORK_FAILURE -> {
                    val feedAdapter = feedAdapter
                    if (feedAdapter != null && feedAdapter.itemCount == 0) {
                        binding.phNetworkUnavailable.root.setVisible()
                    }
                }
                else -> {
                    snack(R.string.dialog_error_generic_message)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the adapter with the view; the next setupFeed call creates a new one.
        feedAdapter = null
    }

    private fun clickOnProfile() {
        feedViewModel.openProfile()
    }

    private fun onItemClick(item: EpisodeInfo) {
        playbackViewModel.playEpisode(item)
    }

    private fun onItemDetailsClick(item: EpisodeInfo) {
        feedViewModel.displayEpisodeDetails(item.episode)
    }

    private fun onItemSeriesTitleClick(item: EpisodeInfo) {
        downloadsViewModel.displaySeries(item.episode)
    }

    private fun onItemActionClick(item: EpisodeInfo, action: EpisodeContextAction) {
        when (action) {
            EpisodeContextAction.ENQUEUE_DOWNLOAD -> {
                // Asks for read and write storage under code 401 and passes the episode in the
                // request bundle, so onPermissionsGranted can start its download.
                PermissionRequest.Builder(
                    this,
                    REQUEST_PERMISSION_DOWNLOAD,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).build()
                    .let { permissionRequest ->
                        requestPermissions(
                            permissionRequest,
                            bundleOf(ARG_EPISODE to item)
                        )
                    }
            }
            // Cancelling needs no permission or confirmation and uses only the episode id.
            EpisodeContextAction.CANCEL_DOWNLOAD -> {
                downloadsViewModel.cancelEpisodeDownload(item.episode.episodeId)
            }
            EpisodeContextAction.REMOVE_FROM_DOWNLOADS -> {
                // Removal waits for the user's confirmation; the episode id travels in the dialog
                // bundle and is read back in onConfirmationDialogOk.
                showConfirmationDialog(
                    R.string.dialog_delete_episode_title,
                    R.string.dialog_delete_episode_message,
                    DELETE_REQUEST_ID,
                    bundleOf(KEY_STRING_VALUE to item.episode.episodeId)
                )
            }
            else -> {
            }
        }
    }

    /**
     * The request code is not checked; whenever the bundle holds an EpisodeInfo under ARG_EPISODE,
     * that episode is downloaded, and a null or missing bundle does nothing.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>, args: Bundle?) {
        super.onPermissionsGranted(requestCode, perms, args)
        args?.getParcelable<EpisodeInfo>(ARG_EPISODE)
            ?.let { episodeInfo ->
                downloadsViewModel.downloadEpisode(episodeInfo)
            }
    }

    /**
     * A denial only logs the episode id, which is null when the bundle is absent; nothing is
     * retried.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>, args: Bundle?) {
        super.onPermissionsDenied(requestCode, perms, args)
        val episodeInfo = args?.getParcelable<EpisodeInfo>(ARG_EPISODE)
        logw { "Permission denied for episode: ${episodeInfo?.episode?.episodeId}" }
    }

    /**
     * The request id is not compared with DELETE_REQUEST_ID. A missing bundle or key yields null
     * or the empty default, and either skips the removal.
     */
    override fun onConfirmationDialogOk(requestId: Int, bundle: Bundle?) {
        super.onConfirmationDialogOk(requestId, bundle)
        val episodeId = bundle?.getString(KEY_STRING_VALUE, "")
        if (episodeId != null && episodeId.isNotEmpty()) {
            downloadsViewModel.removeDownloadedEpisode(episodeId)
        }
    }

    companion object {

        fun newInstance(): FeedFragment {
            return FeedFragment()
        }

        /**
         * Key under which the episode id is passed to and from the confirmation dialog.
         */
        private const val KEY_STRING_VALUE = "episodeId"

        private const val DELETE_REQUEST_ID = 582

        /**
         * Request code for the storage permission request, and the bundle key for the episode it
         * carries.
         */
        private const val REQUEST_PERMISSION_DOWNLOAD = 401
        private const val ARG_EPISODE = "episode"
    }
}
