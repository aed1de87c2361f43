/*
 * Drives the player screen: the current episode with full controls, a compact mini player, and a
 * scrollable playback queue. Injection and formatter setup happen in onCreate, and the view
 * binding and delegate are built in onCreateView. All LiveData observers and click handlers are
 * wired in onActivityCreated, so the binding must exist before setup runs. Five fragment-scoped
 * view models feed the screen: playback state and progress, the queue, download progress and
 * session status, episode details, and the last played episode. The hosting container hands over a
 * controller through onControllerReady, which is used to close the container and to gate app bar
 * dragging, and onContainerDestroy drops the binding.
 */
package no.cysato.presentation.playback

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.appbar.AppBarLayout
import no.cysato.R
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.playback.PlaybackItemType
import no.cysato.core.model.session.SessionStatusInfo
import no.cysato.databinding.FragmentFullscreenPlayerBinding
import no.cysato.di.Injector
import no.cysato.presentation.common.content.DurationFormatter
import no.cysato.presentation.common.content.PlaybackSpeedFormatter
import no.cysato.presentation.common.content.image.ImageLoader
import no.cysato.presentation.common.dialog.ConfirmationDialogHandler
import no.cysato.presentation.common.episode.EpisodeContextAction
import no.cysato.presentation.common.episode.EpisodeContextActionHelper
import no.cysato.presentation.common.fragment.BaseFragment
import no.cysato.presentation.common.livedata.observe
import no.cysato.presentation.common.view.setInvisible
import no.cysato.presentation.common.view.setThrottledOnClickListener
import no.cysato.presentation.common.view.setVisible
import no.cysato.presentation.common.viewmodel.ViewModelFactory
import no.cysato.presentation.download.DownloadsViewModel
import no.cysato.presentation.episode.EpisodeDetailsViewModel
import no.cysato.presentation.recentlyplayed.RecentPlayedViewModel
import no.cysato.utils.logw
import no.cysato.utils.millisToSeconds
import no.cysato.utils.safeLet
import no.cysato.utils.secondsToMillis
import org.threeten.bp.Duration
import pub.devrel.easypermissions.PermissionRequest
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Serves as PlayerContainer content by exposing its app bar, queue list, mini player and chevron
 * to the container, and as the ConfirmationDialogHandler for removing downloads.
 */
class FullscreenPlayerFragment : BaseFragment(), PlayerContainer, ConfirmationDialogHandler {
    companion object {
        private const val ARG_EPISODE = "episode"
        private const val KEY_STRING_VALUE = "episodeId"
        /**
         * Request code passed with the storage permission request made for ENQUEUE_DOWNLOAD.
         */
        private const val REQUEST_PERMISSION_DOWNLOAD = 124
        /**
         * Request code given to the confirmation dialog for removing a downloaded episode.
         */
        private const val DELETE_REQUEST_ID = 582
        /**
         * Any non-zero start value keeps canScroll false until the app bar listener first reports
         * offset 0.
         */
        private const val APPBAR_OFFSET_DEFAULT = 1

        fun newInstance(): FullscreenPlayerFragment = FullscreenPlayerFragment()
    }

    private var _binding: FragmentFullscreenPlayerBinding? = null
    /**
     * Throws once onContainerDestroy has cleared the backing field, so nothing may read it after
     * that point.
     */
    internal val binding get() = _binding!!
    @Inject lateinit var viewModelFactory: ViewModelFactory
    @Inject lateinit var imageLoader: ImageLoader

    private lateinit var delegate: FullscreenPlayerDelegate

    /**
     * Each view model is created on first access and needs viewModelFactory, so none may be
     * touched before injection in onCreate.
     */
    private val playerViewModel: FullscreenPlayerViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(FullscreenPlayerViewModel::class.java)
    }
    private val downloadsViewModel: DownloadsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(DownloadsViewModel::class.java)
    }
    private val playbackViewModel: PlaybackViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(PlaybackViewModel::class.java)
    }
    private val episodeDetailsViewModel: EpisodeDetailsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(EpisodeDetailsViewModel::class.java)
    }
    private val recentPlayedViewModel: RecentPlayedViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(RecentPlayedViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_fullscreen_player
    override val appBarLayout: View get() = binding.appbar
    override val containerView: View get() = binding.rvQueue
    override val compactPlayerView: View get() = binding.viewMiniPlayer
    override val closeHandleView: View get() = binding.ivSlideChevron
    override val containerFragment: Fragment get() = this
    /**
     * The queue may scroll only when the last offset reported by the app bar listener is exactly
     * 0, meaning fully expanded.
     */
    override val canScroll get() = appBarOffset == 0

    /**
     * Null until the container calls onControllerReady; every use null-checks it.
     */
    private var containerController: PlayerContainerController? = null
    private var currentEpisodeInfo: EpisodeInfo? = null
    private var currentSessionStatusInfo: SessionStatusInfo? = null
    /**
     * Last episode id sent to fetchLocalEpisodeInfo, so repeated progress and state events for the
     * same episode do not fetch again.
     */
    private var lastActivePlayedEpisodeId: String? = null
    /**
     * Kept in sync by the playbackSpeed observer and used when progress is bound without its own
     * speed, as with recent-played data or while the user drags the seek bar.
     */
    private var playbackSpeed: BigDecimal = BigDecimal.ONE
    private var appBarOffset = APPBAR_OFFSET_DEFAULT
    private var playbackQueueAdapter: PlaybackQueueAdapter? = null
    private lateinit var durationFormatter: DurationFormatter
    private lateinit var speedFormatter: PlaybackSpeedFormatter

    /**
     * Binds the episode action button and download progress view, routing taps back into
     * onItemActionClick.
     */
    internal val actionHelper = EpisodeContextActionHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super so the lateinit fields are set before anything reads them,
        // including the lazy playbackViewModel used a few lines below.
        Injector.appComponent().inject(this)
        super.onCreate(savedInstanceState)
        registerImageLoader(imageLoader)

        durationFormatter = DurationFormatter(requireContext().applicationContext)
        speedFormatter = PlaybackSpeedFormatter(requireContext().applicationContext)

        // Asks the playback view model for frequent progress events so the seek bar and time
        // labels update often while this screen exists.
        playbackViewModel.overrideProgressDispatchFrequency(PlaybackViewModel.ProgressDispatchFrequency.RAPID)
    }

    override fun onControllerReady(controller: PlayerContainerController) {
        containerController = controller
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setup runs here rather than in onCreate because it reads the binding created in
        // onCreateView.
        setupFullscreenPlayer()
        setupMiniPlayer()
        setupContainerScrollingBehavior()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = FragmentFullscreenPlayerBinding.inflate(inflater, container, false)
        // The delegate holds this binding, so it is rebuilt each time the view is inflated.
        delegate = FullscreenPlayerDelegate(requireContext(), binding)
        return binding.root
    }

    private fun setupMiniPlayer() {
        binding.btMiniPlayerPlayPause.setThrottledOnClickListener {
            currentEpisodeInfo?.let { currentEpisodeInfo -> playbackViewModel.toggleEpisodePlayback(currentEpisodeInfo) }
        }
        binding.btMiniPlayerRewind.setThrottledOnClickListener { playbackViewModel.rewind() }

        observe(playbackViewModel.playbackState) {
            // The mini player uses its own icon set; the fullscreen button gets different
            // drawables from the second playbackState observer.
            val playPauseIcon = when (it.isActive) {
                true -> R.drawable.ic_pause
                false -> R.drawable.ic_play
            }
            binding.btMiniPlayerPlayPause.setImageResource(playPauseIcon)
        }
    }

    private fun setupFullscreenPlayer() {
        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset -> appBarOffset = offset })

        // The adapter is created once and only reattached when the view is recreated, so items it
        // already holds are kept.
        if (playbackQueueAdapter == null) {
            playbackQueueAdapter = PlaybackQueueAdapter(requireContext(), imageLoader,
                    this::onItemClick,
                    this::onItemDetailsClick,
                    this::onItemActionClick)
        }
        binding.rvQueue.adapter = playbackQueueAdapter

        observe(playerViewModel.getPlaybackQueue()) { items ->
            playbackQueueAdapter?.submitItems(items)
        }

        observe(playbackViewModel.activeEpisodePlaybackProgress) {
            playbackQueueAdapter?.submitPlaybackProgress(it)
        }

        // Download progress arrives as a map keyed by episode id; the queue receives the whole
        // map, while the delegate uses it for the current episode.
        observe(downloadsViewModel.episodeDownloadsProgress) {
            playbackQueueAdapter?.submitDownloadProgress(it)
            bindDownloadProgress(it)
        }

        // Status is stored because bindViewAction needs it together with the current episode info,
        // and whichever of the two arrives second triggers the first bind.
        observe(downloadsViewModel.sessionStatus) {
            playbackQueueAdapter?.submitSessionStatusInfo(it)
            currentSessionStatusInfo = it
            bindViewAction()
        }

        binding.btPlayPause.setThrottledOnClickListener {
            currentEpisodeInfo?.let { currentEpisodeInfo -> playbackViewModel.toggleEpisodePlayback(currentEpisodeInfo) }
        }
        binding.btRewind.setOnClickListener { playbackViewModel.rewind() }
        binding.btFastForward.setOnClickListener { playbackViewModel.fastForward() }
        binding.btTogglePlaybackSpeed.setOnClickListener { playbackViewModel.togglePlaybackSpeed() }

        binding.ivCover.setThrottledOnClickListener { openEpisodeDetails() }
        binding.tvEpisodeDetails.setThrottledOnClickListener { openEpisodeDetails() }

        // Local flags shared by the seek listener and the progress observer below, coordinating
        // user dragging with incoming player updates.
        var manualSeeking = false // indicates if user is currently performing manual seek
        var dropSingleProgressUpdate = false // indicates if a single progress update should be dropped

        val seekBarListener = object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // While dragging, only the time labels follow the thumb; seek bar values are
                    // seconds, so they are turned back into millis first.
                    updateDurationValue(secondsToMillis(progress), secondsToMillis(seekBar.max), playbackSpeed.toFloat())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                manualSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // user stopped seek progress -> seek to selected position
                playbackViewModel.seekTo(secondsToMillis(binding.sbProgress.progress))
                manualSeeking = false
                dropSingleProgressUpdate = true // discard a single state update from the player
            }
        }

        observe(playbackViewModel.activeEpisodePlaybackProgressWithModifiers) {
            // Only episode items trigger a metadata load; other playable types leave the header
            // unchanged.
            if (it.progress.playable.type == PlaybackItemType.EPISODE.typeId) {
                updateMetadata(it.progress.playable.id)
            }

            // Exactly one event is skipped after the thumb is released, so an update carrying the
            // old position does not pull the thumb back before the player reports the new one.
            if (dropSingleProgressUpdate) {
                dropSingleProgressUpdate = false
            } else if (!manualSeeking) {
                // update progress bar only if user is not manually dragging it
                bindPlaybackProgress(it.progress.totalDurationMillis, it.progress.currentPositionMillis, it.speed)
            }
        }

        observe(playbackViewModel.playbackSpeed) {
            playbackSpeed = it
            binding.btTogglePlaybackSpeed.text = speedFormatter.formatPlaybackSpeed(it)
            playbackQueueAdapter?.submitPlaybackSpeed(it)
        }

        observe(playbackViewModel.playbackState) {
            it.playable?.let { playable ->
                if (playable.type == PlaybackItemType.EPISODE.typeId) {
                    updateMetadata(playable.id)
                }
            }

            val playPauseIcon = when (it.isActive) {
                true -> R.drawable.ic_pause_fullscreen
                false -> R.drawable.ic_play_fullscreen
            }
            binding.btPlayPause.setImageResource(playPauseIcon)

            // seek bar only reacts to the user once the player is ready
            binding.sbProgress.setOnSeekBarChangeListener(if (it.isReady) seekBarListener else null)

            // Elapsed and remaining labels show while playback is active; when inactive the single
            // summary label is shown in their place.
            binding.tvDurationRemaining.setVisible(it.isActive)
            binding.tvDurationElapsed.setVisible(it.isActive)
            binding.tvDurationRemainingPaused.setInvisible(it.isActive)
        }

        observe(episodeDetailsViewModel.episodeDetails, this::setupCurrentEpisodeInfo)

        observe(recentPlayedViewModel.recentPlayedEpisode) {
            // Reads the current value instead of observing it, so only the state at the moment the
            // recent episode arrives decides whether the header is overwritten.
            val state = playbackViewModel.playbackState.value
            // update UI if nothing is currently active in the player
            if (state == null || !state.isActive) {
                it?.let {
                    updateMetadata(it.episode.episodeId)
                    bindPlaybackProgress(it.totalDuration, it.lastPlaybackPosition, playbackSpeed)
                }
            }
        }

        observe(playbackViewModel.playbackErrorEvents, this::handlePlaybackErrorEvent)
    }

    /**
     * Receives each episodeDetails emission, which updateMetadata requests; the fullscreen and
     * mini headers both get the same cover and title.
     */
    private fun setupCurrentEpisodeInfo(episodeInfo: EpisodeInfo) {
        currentEpisodeInfo = episodeInfo

        with(episodeInfo.episode) {
            imageLoader.loadCover(binding.ivCover, imageUrl)
            binding.tvTitle.text = title

            imageLoader.loadCover(binding.ivMiniPlayerCover, imageUrl)
            binding.tvMiniPlayerTitle.text = title

            delegate.checkEpisodeIndicator(this)
            bindViewAction()
        }
    }

    /**
     * The seek bar works in whole seconds while the labels use millis. The label position is
     * clamped to the total: with total 120000 and current 125000 ms, the labels get position
     * 120000, remaining 0 and the finished text.
     */
    private fun bindPlaybackProgress(totalDurationMillis: Long, currentPositionMillis: Long, speed: BigDecimal) {
        binding.sbProgress.setVisible()
        binding.sbProgress.max = millisToSeconds(totalDurationMillis).toInt()
        binding.sbProgress.progress = millisToSeconds(currentPositionMillis).toInt()

        val position = Math.min(totalDurationMillis, currentPositionMillis)
        updateDurationValue(position, totalDurationMillis, speed.toFloat())
    }

    private fun bindViewAction() {
        // Does nothing until both episode info and session status are known.
        safeLet(currentEpisodeInfo, currentSessionStatusInfo) { info, status ->
            actionHelper.bindViewAction(
                    info,
                    status,
                    binding.btEpisodeAction,
                    imageLoader,
                    binding.pbDownloadProgress) { onItemActionClick(info, it) }
        }
    }

    private fun bindDownloadProgress(downloadProgress: Map<String, Int>) {
        currentEpisodeInfo?.let { delegate.bindDownloadProgress(it, downloadProgress) }
    }

    private fun setupContainerScrollingBehavior() {
        // Dragging is restricted only when the app bar has an AppBarLayout.Behavior; the casts
        // throw if the params or behavior are of another type.
        binding.appbar.layoutParams?.let {
            val layoutParams = it as CoordinatorLayout.LayoutParams
            val appBarLayoutBehavior = layoutParams.behavior as AppBarLayout.Behavior?
            appBarLayoutBehavior?.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    val controller = containerController
                    // Dragging is allowed before a controller exists and whenever the container is
                    // open.
                    return controller == null || !controller.isClosed
                }
            })
        }
    }

    private fun openEpisodeDetails() {
        // Closes the container before asking the details view model to show the current episode.
        containerController?.close()
        episodeDetailsViewModel.openEpisodeDetails()
    }

    private fun onItemClick(item: EpisodeInfo) {
        playbackViewModel.playEpisodeFromQueue(item)
    }

    private fun onItemDetailsClick(item: EpisodeInfo) {
        containerController?.close()
        downloadsViewModel.displayEpisodeDetails(item.episode)
    }

    internal fun onItemActionClick(item: EpisodeInfo, action: EpisodeContextAction) {
        when (action) {
            EpisodeContextAction.ENQUEUE_DOWNLOAD -> {
                // The episode travels in the request bundle under ARG_EPISODE so
                // onPermissionsGranted can start its download.
                val request = PermissionRequest.Builder(this, REQUEST_PERMISSION_DOWNLOAD,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).build()
                requestPermissions(request, bundleOf(ARG_EPISODE to item))
            }
            EpisodeContextAction.CANCEL_DOWNLOAD -> downloadsViewModel.cancelEpisodeDownload(item.episode.episodeId)
            // Removal waits for onConfirmationDialogOk, which receives the episode id under
            // KEY_STRING_VALUE.
            EpisodeContextAction.REMOVE_FROM_DOWNLOADS -> showConfirmationDialog(
                    R.string.dialog_delete_episode_title,
                    R.string.dialog_delete_episode_message,
                    DELETE_REQUEST_ID,
                    bundleOf(KEY_STRING_VALUE to item.episode.episodeId))
            else -> { /* no-op */ }
        }
    }

    /**
     * Example: position 45000 and duration 60000 ms give elapsed 45 s and remaining 15 s, the
     * latter shown with a leading minus; both go to the formatter together with speed. When
     * position reaches or passes duration, the summary label shows the finished text instead of
     * the remaining time.
     */
    private fun updateDurationValue(positionMillis: Long, durationMillis: Long, speed: Float) {
        val position = Duration.ofMillis(positionMillis)
        val remaining = Duration.ofMillis(durationMillis - positionMillis)
        binding.tvDurationElapsed.text = durationFormatter.formatDurationDigitalMS(position, speed)
        binding.tvDurationRemaining.text = "-${durationFormatter.formatDurationDigitalMS(remaining, speed)}"

        when {
            positionMillis >= durationMillis -> binding.tvDurationRemainingPaused.setText(R.string.tv_duration_finished)
            else -> binding.tvDurationRemainingPaused.text = getString(R.string.tv_duration_remaining_fullscreen_format, durationFormatter.formatDurationM(remaining, speed))
        }
    }

    private fun updateMetadata(episodeId: String) {
        // Several observers call this on every event, so the comparison limits
        // fetchLocalEpisodeInfo to one call per change of episode.
        if (lastActivePlayedEpisodeId != episodeId) {
            lastActivePlayedEpisodeId = episodeId
            episodeDetailsViewModel.fetchLocalEpisodeInfo(episodeId)
        }
    }

    override fun onContainerDestroy() {
        // After this, any access through binding throws.
        _binding = null
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>, args: Bundle?) {
        super.onPermissionsGranted(requestCode, perms, args)

        // Downloads the episode stored by onItemActionClick; with no args or nothing under
        // ARG_EPISODE nothing happens.
        val episode: EpisodeInfo? = args?.getParcelable(ARG_EPISODE)
        episode?.let { downloadsViewModel.downloadEpisode(it) }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>, args: Bundle?) {
        super.onPermissionsDenied(requestCode, perms, args)
        val episode: EpisodeInfo? = args?.getParcelable(ARG_EPISODE)
        // Denial is only logged; no download is started.
        logw { "Permission denied for episode: ${episode?.episode?.episodeId}" }
    }

    override fun onConfirmationDialogOk(requestCode: Int, args: Bundle?) {
        super.onConfirmationDialogOk(requestCode, args)

        args?.let {
            // A missing id falls back to empty, which is skipped so no removal is attempted.
            val episodeId = it.getString(KEY_STRING_VALUE, "")
            if (episodeId.isNotEmpty()) {
                downloadsViewModel.removeDownloadedEpisode(episodeId)
            }
        }
    }

    /**
     * A network failure gets its own snackbar text; every other error shows the generic message.
     */
    private fun handlePlaybackErrorEvent(playbackErrorEvent: PlaybackErrorEvent) = when {
        playbackErrorEvent == PlaybackErrorEvent.NETWORK_FAILURE ->
            snack(R.string.error_network_unavailable)
        else -> snack(R.string.dialog_error_generic_message)
    }
}
