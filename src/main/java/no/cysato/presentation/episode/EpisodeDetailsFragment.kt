/*
 * Shows one episode's details: cover, publish info, title, description, remaining time, and
 * playback and download progress, plus a play/pause button and a context action button. The
 * episode comes from the fragment arguments, and onCreate starts fetching its local info.
 * onCreateView builds the binding and delegate, and onActivityCreated then subscribes to LiveData
 * from three view models. Those observers share the mutable fields playbackSpeed,
 * activePlaybackProgress, localEpisodeInfo and sessionStatusInfo, which updateDurationAndProgress
 * and bindAction read back. Context actions either cancel a download directly or go through a
 * permission request or confirmation dialog, whose callbacks finish the work.
 */
package no.cysato.presentation.episode

import android.Manifest
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProviders
import java.math.BigDecimal
import java.util.Locale
import javax.inject.Inject
import no.cysato.R
import no.cysato.core.model.download.DownloadStatus
import no.cysato.core.model.episode.Episode
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.playback.Playable
import no.cysato.core.model.playback.PlaybackItemType
import no.cysato.core.model.playback.PlaybackProgress
import no.cysato.core.model.session.SessionStatusInfo
import no.cysato.databinding.FragmentEpisodeDetailsBinding
import no.cysato.di.Injector
import no.cysato.presentation.common.content.DurationFormatter
import no.cysato.presentation.common.content.buildDateTimeFormatter
import no.cysato.presentation.common.content.image.ImageLoader
import no.cysato.presentation.common.dialog.ConfirmationDialogHandler
import no.cysato.presentation.common.episode.EpisodeContextAction
import no.cysato.presentation.common.episode.EpisodeContextActionHelper
import no.cysato.presentation.common.fragment.BaseFragment
import no.cysato.presentation.common.fragment.autoCleared
import no.cysato.presentation.common.fragment.withArguments
import no.cysato.presentation.common.livedata.observe
import no.cysato.presentation.common.view.setSpanBetweenTokens
import no.cysato.presentation.common.view.setInvisible
import no.cysato.presentation.common.view.setThrottledOnClickListener
import no.cysato.presentation.common.view.setVisible
import no.cysato.presentation.common.viewmodel.ViewModelFactory
import no.cysato.presentation.download.DownloadsViewModel
import no.cysato.presentation.playback.PlaybackViewModel
import no.cysato.utils.asFractions
import no.cysato.utils.logw
import no.cysato.utils.safeLet
import org.threeten.bp.Duration
import pub.devrel.easypermissions.PermissionRequest

class EpisodeDetailsFragment : BaseFragment(), ConfirmationDialogHandler {

    override fun getLayoutId(): Int = R.layout.fragment_episode_details
    /**
     * Assigned in onCreateView, so every observer and lazy value that touches it must run after
     * the view exists.
     */
    internal var binding by autoCleared<FragmentEpisodeDetailsBinding>()
        private set
    internal var delegate by autoCleared<EpisodeDetailsDelegate>()
        private set

    internal val actionHelper = EpisodeContextActionHelper()
    /**
     * Scoped to this fragment through the injected factory, so it can only be first read after
     * injection in onCreate.
     */
    internal val episodeDetailsViewModel: EpisodeDetailsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[EpisodeDetailsViewModel::class.java]
    }
    private val downloadsViewModel: DownloadsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[DownloadsViewModel::class.java]
    }
    internal val playbackViewModel: PlaybackViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[PlaybackViewModel::class.java]
    }

    internal val publishDateFormatter by lazy { requireContext().buildDateTimeFormatter(R.string.format_date_short) }
    /**
     * Reads delegate, so its first access must come after onCreateView; the episodeDetails
     * observer is where it is first used.
     */
    internal val publishInfoSpan: ForegroundColorSpan by lazy {
        ForegroundColorSpan(ContextCompat.getColor(requireContext(), delegate.publishInfoSpanColor))
    }
    private val durationFormatter: DurationFormatter by lazy { DurationFormatter(requireContext()) }

    /**
     * Download states for which the download progress bar is shown.
     */
    internal val activeDownloadStatuses = arrayOf(DownloadStatus.PENDING, DownloadStatus.IN_PROGRESS)

    /**
     * Starts at 1, so durations are formatted unscaled until the speed LiveData emits.
     */
    private var playbackSpeed: BigDecimal = BigDecimal.ONE
    /**
     * Non-null only while the latest live progress belongs to this episode; when set, it takes
     * priority over the stored position in localEpisodeInfo.
     */
    internal var activePlaybackProgress: PlaybackProgress? = null

    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    internal var localEpisodeInfo: EpisodeInfo? = null
    private var sessionStatusInfo: SessionStatusInfo? = null

    /**
     * Re-read from the arguments on each access; it is null if the fragment was not created
     * through newInstance.
     */
    private val episode
        get() = arguments?.getParcelable<Episode>(ARG_EPISODE)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so imageLoader and viewModelFactory are set before
        // registerImageLoader and the lazy view models use them.
        Injector.appComponent().inject(this)
        super.onCreate(savedInstanceState)

        registerImageLoader(imageLoader)

        // The result is delivered later through episodeDetails, observed in setupEpisodeDetails;
        // with no episode argument nothing is fetched.
        episode?.let { episodeDetailsViewModel.fetchLocalEpisodeInfo(episodeData = it) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupToolbar()
        setupEpisodeDetails()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentEpisodeDetailsBinding.inflate(inflater, container, false)
        delegate = EpisodeDetailsDelegate(binding)
        return binding.root
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { episodeDetailsViewModel.navigateUp() }
    }

    private fun setupEpisodeDetails() {
        // A speed change redraws the remaining time from live progress if present, otherwise from
        // stored info; if neither exists yet, nothing is redrawn.
        observe(playbackViewModel.playbackSpeed) {
            playbackSpeed = it
            activePlaybackProgress?.let { progress ->
                updateDurationAndProgress(progress.currentPositionMillis, progress.totalDurationMillis, true)
            } ?: localEpisodeInfo?.let { info ->
                updateDurationAndProgress(info.lastPlaybackPosition, info.totalDuration, false)
            }
        }

        observe(playbackViewModel.playbackState) {
            // Shows pause only when playback is active and the playing item is this episode; any
            // other item leaves this screen showing play.
            if (it.isActive && isCurrentEpisode(it.playable)) {
                binding.btPlayPause.setIconResource(R.drawable.ic_pause)
                binding.btPlayPause.setText(R.string.bt_pause_episode)
            } else {
                binding.btPlayPause.setIconResource(R.drawable.ic_play)
                binding.btPlayPause.setText(R.string.bt_play_episode)
            }
        }

        observe(episodeDetailsViewModel.episodeDetails) { episodeInfo ->
            localEpisodeInfo = episodeInfo
            imageLoader.loadCover(binding.ivCover, episodeInfo.episode.imageUrl)
            // The date and series title fill the format string, and the whole text is uppercased
            // in the default locale before the color span is applied with "#" as token.
            binding.tvPublishInfo.text = getString(R.string.tv_authorship_format_spanned,
                    episodeInfo.episode.publishDate.format(publishDateFormatter),
                    episodeInfo.episode.seriesTitle
            ).uppercase(Locale.getDefault()).setSpanBetweenTokens("#", publishInfoSpan)
            binding.tvTitle.text = episodeInfo.episode.title

            // Stored positions are only shown when no live progress has arrived, so a late
            // emission cannot overwrite live progress; the flag passed is therefore always false.
            if (activePlaybackProgress == null) {
                updateDurationAndProgress(episodeInfo.lastPlaybackPosition, episodeInfo.totalDuration,
                        activePlaybackProgress != null)
            }

            // A null description leaves the previous text in place; LinkMovementMethod makes links
            // in the HTML clickable.
            episodeInfo.episode.description?.let {
                binding.tvDescription.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
                binding.tvDescription.movementMethod = LinkMovementMethod.getInstance()
            }

            // Listeners are replaced on every emission so the play button always toggles the most
            // recent episodeInfo.
            binding.btMoreEpisodes.setThrottledOnClickListener {
                episodeDetailsViewModel.openSeriesDetails()
            }
            binding.btPlayPause.setThrottledOnClickListener { playbackViewModel.toggleEpisodePlayback(episodeInfo) }
            binding.pbDownloadProgress.setVisible(activeDownloadStatuses.contains(episodeInfo.downloadStatus))
            binding.tvPublishInfo.setThrottledOnClickListener {
                episodeDetailsViewModel.openSeriesDetails()
            }
            delegate.checkEpisodeIndicator(episodeInfo.episode)

            // Called from both this observer and the session observer, because the action needs
            // both values and either may arrive last.
            bindAction()
        }

        observe(episodeDetailsViewModel.sessionStatus) {
            sessionStatusInfo = it
            bindAction()
        }

        // Progress is looked up by this episode's id; with no entry the bar is reset to 0, writing
        // only when it is not already 0.
        observe(downloadsViewModel.episodeDownloadsProgress) { progressMap ->
            episode?.let {
                progressMap[it.episodeId]?.let { progress ->
                    binding.pbDownloadProgress.progress = progress
                } ?: binding.pbDownloadProgress.let { progressBar ->
                    if (progressBar.progress != 0) {
                        progressBar.progress = 0
                    }
                }
            }
        }

        observe(playbackViewModel.activeEpisodePlaybackProgress) {
            // Progress for another item clears the live progress, so later speed changes fall back
            // to stored info; the text is not redrawn here.
            if (isCurrentEpisode(it.playable)) {
                activePlaybackProgress = it
                updateDurationAndProgress(it.currentPositionMillis, it.totalDurationMillis,
                        activePlaybackProgress != null)
            } else {
                activePlaybackProgress = null
            }
        }
    }

    /**
     * Picks one of three displays. With total 60000 and grace 5000: position 20000 shows 40000 ms
     * remaining scaled by speed and a visible bar; position 57000 counts as finished; an inactive
     * position 0 shows the full 60000 at current speed with the bar hidden. A total of 0 with
     * position 0 counts as finished.
     */
    internal fun updateDurationAndProgress(currentPosition: Long, totalDuration: Long, isActivePlayback: Boolean) {
        val isPlayedThrough = currentPosition >= totalDuration - PLAYED_THROUGH_GRACE_MS
        // An inactive episode only counts as started once its position is past zero
        if (currentPosition >= (if (isActivePlayback) 0L else 1L) && !isPlayedThrough) {
            val remainingMillis = totalDuration - currentPosition
            val remainingDuration = Duration.ofMillis(remainingMillis)
            binding.tvDuration.text = getString(R.string.tv_duration_remaining_format,
                    durationFormatter.formatDurationM(remainingDuration, playbackSpeed.toFloat()))
            // The position and total are turned into fractions with PROGRESS_SCALE before being
            // set on the bar.
            binding.pbPlaybackProgress.setProgress((currentPosition to totalDuration).asFractions(PROGRESS_SCALE))
            binding.pbPlaybackProgress.setVisible()
        } else {
            if (currentPosition >= totalDuration - PLAYED_THROUGH_GRACE_MS) { // Treat as completed
                binding.tvDuration.text = getString(R.string.tv_duration_finished)
                binding.pbPlaybackProgress.setInvisible()
            } else { // Calculate total at updated playback speed
                val totalDurationUpdated = Duration.ofMillis(totalDuration)
                binding.tvDuration.text = durationFormatter.formatDurationM(totalDurationUpdated, playbackSpeed.toFloat())
                binding.pbPlaybackProgress.setInvisible()
            }
        }

    }

    internal fun bindAction() {
        // Does nothing until both the stored episode info and the session status are available;
        // the callback passes the same episode info into contextActionClick.
        safeLet(localEpisodeInfo, sessionStatusInfo) { episodeInfo, sessionStatusInfo ->
            actionHelper.bindViewAction(
                    episode = episodeInfo,
                    sessionStatusInfo = sessionStatusInfo,
                    target = binding.btEpisodeAction,
                    imageLoader = imageLoader,
                    progressBar = binding.pbDownloadProgress,
                    onEpisodeContextAction = { action -> contextActionClick(episodeInfo, action) }
            )
        }
    }

    /**
     * Both the id and the type must match, so an item of another type sharing the episode's id is
     * not treated as this episode.
     */
    private fun isCurrentEpisode(playable: Playable?) =
            playable?.id == episode?.episodeId && playable?.type == PlaybackItemType.EPISODE.typeId

    internal fun contextActionClick(item: EpisodeInfo, action: EpisodeContextAction) {
        when (action) {
            EpisodeContextAction.ENQUEUE_DOWNLOAD -> {
                // Downloading needs storage permissions; the episode info travels in the request
                // bundle so onPermissionsGranted can start the download with it.
                requestPermissions(
                        PermissionRequest.Builder(this, REQUEST_PERMISSION_DOWNLOAD,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .build(),
                        bundleOf(ARG_EPISODE to item)
                )
            }
            EpisodeContextAction.CANCEL_DOWNLOAD -> {
                downloadsViewModel.cancelEpisodeDownload(episodeId = item.episode.episodeId)
            }
            EpisodeContextAction.REMOVE_FROM_DOWNLOADS -> {
                // Removal waits for confirmation; the episode id is stored under KEY_STRING_VALUE
                // and read back in onConfirmationDialogOk.
                showConfirmationDialog(
                        R.string.dialog_delete_episode_title,
                        R.string.dialog_delete_episode_message,
                        DELETE_REQUEST_ID,
                        bundleOf(KEY_STRING_VALUE to item.episode.episodeId)
                )
            }
            else -> {
                // ignore
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>, args: Bundle?) {
        super.onPermissionsGranted(requestCode, perms, args)

        // Without a bundled episode info the grant starts nothing.
        args?.getParcelable<EpisodeInfo>(ARG_EPISODE)?.let {
            downloadsViewModel.downloadEpisode(it)
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>, args: Bundle?) {
        super.onPermissionsDenied(requestCode, perms, args)

        val info = args?.getParcelable<EpisodeInfo>(ARG_EPISODE)
        logw { "Permission denied for episode: ${info?.episode?.episodeId}" }
    }

    override fun onConfirmationDialogOk(requestCode: Int, args: Bundle?) {
        super.onConfirmationDialogOk(requestCode, args)

        // A missing or empty id removes nothing.
        args?.getString(KEY_STRING_VALUE, "")?.takeIf { it.isNotEmpty() }?.let {
            downloadsViewModel.removeDownloadedEpisode(episodeId = it)
        }
    }

    companion object {

        private const val ARG_EPISODE = "episode"
        /**
         * Request codes that link the dialog and permission callbacks back to the request that
         * opened them.
         */
        private const val DELETE_REQUEST_ID = 582
        private const val KEY_STRING_VALUE = "episodeId"
        private const val REQUEST_PERMISSION_DOWNLOAD = 488

        // Positions this close to the end count as finished
        private const val PLAYED_THROUGH_GRACE_MS = 5000L
        private const val PROGRESS_SCALE = 3

        /**
         * Stores the episode under ARG_EPISODE, the key the episode getter reads.
         */
        fun newInstance(episode: Episode) = EpisodeDetailsFragment().withArguments(ARG_EPISODE to episode)
    }
}
