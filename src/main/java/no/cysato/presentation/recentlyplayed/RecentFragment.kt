/*
 * Shows the recently played episodes in a list and turns list gestures into calls on three view
 * models. Injection in onCreate supplies the factory that the lazily built playback, downloads and
 * recent-played view models need, so it has to run before any of them is touched.
 * onActivityCreated wires the toolbar and the list: the adapter gets click callbacks and the
 * observed view model streams, while a left swipe opens a confirmation dialog. Dialog and
 * permission results return through the override methods, which read back the request codes and
 * bundle keys written when each request was made.
 */
package no.cysato.presentation.recentlyplayed

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_recent.*
import kotlinx.android.synthetic.main.fragment_recent.view.*
import no.cysato.R
import no.cysato.core.model.download.DownloadItemType
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.di.Injector
import no.cysato.presentation.common.content.image.ImageLoader
import no.cysato.presentation.common.dialog.ConfirmationDialogHandler
import no.cysato.presentation.common.episode.EpisodeContextAction
import no.cysato.presentation.common.fragment.BaseFragment
import no.cysato.presentation.common.livedata.observe
import no.cysato.presentation.common.view.setThrottledOnClickListener
import no.cysato.presentation.common.view.setVisible
import no.cysato.presentation.common.viewmodel.ViewModelFactory
import no.cysato.presentation.download.DownloadsViewModel
import no.cysato.presentation.playback.PlaybackViewModel
import no.cysato.utils.logw
import pub.devrel.easypermissions.PermissionRequest

class RecentFragment : BaseFragment(), ConfirmationDialogHandler {

    companion object {
        fun newInstance() = RecentFragment()
        /**
         * The two delete request codes let the confirmation handlers tell a download removal from
         * a history removal; the string and integer keys name the bundle entries those handlers
         * read back.
         */
        private const val REQUEST_PERMISSION_DOWNLOAD = 401
        private const val DELETE_REQUEST_ID = 582
        private const val DELETE_FROM_HISTORY_REQUEST_ID = 583
        private const val ARG_EPISODE = "episode"
        private const val KEY_STRING_VALUE = "episodeId"
        private const val KEY_INTEGER_VALUE = "position"
    }

    /**
     * Adapter, swipe callback and touch helper belong to the fragment instance, not the view: they
     * are built once and reattached to each new RecyclerView.
     */
    private var recentAdapter: RecentAdapter? = null
    private var swipeToDeleteCallback: LeftSwipeToDeleteCallback? = null
    private var itemTouchHelper: ItemTouchHelper? = null

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val layoutId = R.layout.fragment_recent
    override fun getLayoutId(): Int = layoutId

    private val playbackViewModel by lazy {
        ViewModelProviders.of(this@RecentFragment, viewModelFactory).get(PlaybackViewModel::class.java)
    }

    private val downloadsViewModel by lazy {
        ViewModelProviders.of(this@RecentFragment, viewModelFactory).get(DownloadsViewModel::class.java)
    }

    private val recentPlayedViewModel by lazy {
        ViewModelProviders.of(this@RecentFragment, viewModelFactory).get(RecentPlayedViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because the lazy view model properties and registerImageLoader
        // below read the injected lateinit fields, which would throw if read before assignment.
        Injector.appComponent().inject(this)
        super.onCreate(savedInstanceState)

        registerImageLoader(imageLoader)

        recentPlayedViewModel.synchronizeProgresses(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupToolbar()
        setupDownloads()
    }

    private fun setupDownloads() {
        btBrowse.setThrottledOnClickListener { downloadsViewModel.browseEpisodes() }

        // The null check keeps one adapter across view recreation; only the first call creates the
        // adapter, the swipe callback and the touch helper.
        if (recentAdapter == null) {
            recentAdapter = RecentAdapter(
                requireContext(),
                imageLoader,
                ::onItemClick,
                ::onItemDetailsClick,
                ::onItemSeriesTitleClick,
                ::onItemActionClick
            )

            val context = requireContext()
            val deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_delete)
            val dividerColor =
                ContextCompat.getColor(context, R.color.view_playback_options_divider)
            val divider = ColorDrawable(dividerColor)
            // The casts are needed because mutable nullable properties cannot be smart-cast; both
            // were assigned just above, so they are non-null here.
            swipeToDeleteCallback = LeftSwipeToDeleteCallback(
                recentAdapter as RecentAdapter,
                deleteIcon,
                divider,
                ::onItemSwipeAction
            )
            itemTouchHelper = ItemTouchHelper(swipeToDeleteCallback as LeftSwipeToDeleteCallback)
        }

        rvRecent.adapter = recentAdapter
        itemTouchHelper?.attachToRecyclerView(rvRecent)

        observe(playbackViewModel.playbackSpeed) {
            recentAdapter?.submitPlaybackSpeed(it)
        }

        observe(playbackViewModel.playbackState) {
            recentAdapter?.submitPlaybackState(it)
        }

        // An empty list hides the RecyclerView and shows the placeholder; a non-empty list does
        // the opposite.
        observe(recentPlayedViewModel.recentPlayedEpisodes) {
            recentAdapter?.submitItems(it)
            requireView().rvRecent.setVisible(it.isNotEmpty())
            requireView().phNoRecent.setVisible(it.isEmpty())
        }

        observe(downloadsViewModel.episodeDownloadsProgress) {
            recentAdapter?.submitDownloadProgress(it)
        }

        observe(playbackViewModel.activeEpisodePlaybackProgress) {
            recentAdapter?.submitPlaybackProgress(it)
        }

        observe(downloadsViewModel.sessionStatus) {
            recentAdapter?.submitSessionStatusInfo(it)
        }
    }

    private fun onItemClick(episodeInfo: EpisodeInfo) {
        playbackViewModel.playEpisode(episodeInfo)
    }

    private fun onItemDetailsClick(episodeInfo: EpisodeInfo) {
        downloadsViewModel.displayEpisodeDetails(episodeInfo.episode)
    }

    private fun onItemSeriesTitleClick(episodeInfo: EpisodeInfo) {
        downloadsViewModel.displaySeries(episodeInfo.episode)
    }

    /**
     * Three actions are handled and every other action is ignored. A download starts with a
     * storage permission request that carries the episode in its bundle, so onPermissionsGranted
     * can queue it later.
     */
    private fun onItemActionClick(episodeInfo: EpisodeInfo, action: EpisodeContextAction) {
        when (action) {
            EpisodeContextAction.ENQUEUE_DOWNLOAD -> {
                val permissionRequest = PermissionRequest
                    .Builder(
                        this,
                        REQUEST_PERMISSION_DOWNLOAD,
                        READ_EXTERNAL_STORAGE,
                        WRITE_EXTERNAL_STORAGE
                    )
                    .build()

                requestPermissions(permissionRequest, bundleOf(ARG_EPISODE to episodeInfo))
            }
            EpisodeContextAction.CANCEL_DOWNLOAD -> downloadsViewModel.cancelEpisodeDownload(episodeInfo.episode.episodeId)
            // Removal from downloads waits for confirmation; the bundle holds the episode id, and
            // DELETE_REQUEST_ID routes the OK answer to removeDownloadedEpisode.
            EpisodeContextAction.REMOVE_FROM_DOWNLOADS -> {
                showConfirmationDialog(
                    R.string.dialog_delete_episode_title,
                    R.string.dialog_delete_episode_message,
                    DELETE_REQUEST_ID,
                    bundleOf(KEY_STRING_VALUE to episodeInfo.episode.episodeId)
                )
            }
            else -> {
                // Unused action
            }
        }
    }

    /**
     * The bundle stores both the episode id and the adapter position: confirming deletes the entry
     * from history, while cancelling hands the position to undoRemovingEpisodeInfo.
     */
    private fun onItemSwipeAction(episodeInfo: EpisodeInfo, position: Int) {
        showConfirmationDialog(
            R.string.dialog_history_delete_episode_title,
            R.string.dialog_history_delete_episode_message,
            DELETE_FROM_HISTORY_REQUEST_ID,
            bundleOf(KEY_STRING_VALUE to episodeInfo.episode.episodeId, KEY_INTEGER_VALUE to position)
        )
    }

    /**
     * Detaching the adapter and the touch helper from the old RecyclerView lets that view be
     * released while the fragment keeps both for its next view; the safe call covers a view
     * reference that is already gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        rvRecent?.adapter = null
        itemTouchHelper?.attachToRecyclerView(null)
    }

    private fun setupToolbar() {
        toolbar.setNavigationOnClickListener {
            downloadsViewModel.navigateUp()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>, args: Bundle?) {
        super.onPermissionsGranted(requestCode, perms, args)

        // If args lacks an episode under ARG_EPISODE, nothing is downloaded.
        val episodeInfo = args?.getParcelable<EpisodeInfo>(ARG_EPISODE)
        episodeInfo?.let { downloadsViewModel.downloadEpisode(episodeInfo) }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>, args: Bundle?) {
        super.onPermissionsDenied(requestCode, perms, args)
        val episodeInfo = args?.getParcelable<EpisodeInfo>(ARG_EPISODE)
        // A denial only logs; the logged id is null when args or the episode is absent.
        logw { "Permission denied for episode: ${episodeInfo?.episode?.episodeId}" }
    }

    override fun onConfirmationDialogOk(requestCode: Int, args: Bundle?) {
        super.onConfirmationDialogOk(requestCode, args)
        args?.let {
            // A missing id falls back to the default, which the isNotEmpty check rejects, so no
            // deletion runs; request codes other than the two delete ids match no branch and do
            // nothing.
            val episodeId = it.getString(KEY_STRING_VALUE, "")
            if (episodeId.isNotEmpty()) {
                when (requestCode) {
                    DELETE_REQUEST_ID -> {
                        downloadsViewModel.removeDownloadedEpisode(episodeId)
                    }
                    DELETE_FROM_HISTORY_REQUEST_ID -> {
                        // History entries are removed by id together with the EPISODE item type
                        // id.
                        recentPlayedViewModel.deleteEpisodeFromHistory(episodeId, DownloadItemType.EPISODE.typeId)
                    }
                }
            }
        }
    }

    override fun onConfirmationDialogCancel(requestCode: Int, args: Bundle?) {
        super.onConfirmationDialogCancel(requestCode, args)

        args?.let {
            // Example: a swipe on row 3 stored position 3, so cancelling calls
            // undoRemovingEpisodeInfo(3); the download removal dialog stored no position, so it
            // reads -1 and leaves the adapter untouched.
            val position = it.getInt(KEY_INTEGER_VALUE, -1)
            if (position >= 0) {
                recentAdapter?.undoRemovingEpisodeInfo(position)
            }
        }
    }
}
