/*
 * Hosts the app's three bottom-navigation tabs, a sliding mini player above the bottom bar, and
 * handling of incoming link intents. A tab tap is passed to RootViewModel, and SubNavFlowViewModel
 * reports back which container is active; the bottom bar's selection is synced from that report.
 * The first container activation also dispatches the intent that started the activity, once only.
 * This is tracked by isStartIntentChecked, which is saved across recreation. The player is
 * revealed by recent-episode or playback-ready events and closed by a link event or by back.
 */
package no.cysato.presentation.root

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_root.*

import no.cysato.R
import no.cysato.di.Injector
import no.cysato.presentation.common.activity.BaseSubNavHostActivity
import no.cysato.presentation.common.content.image.ImageLoader
import no.cysato.presentation.common.livedata.observe
import no.cysato.presentation.common.navigation.container.SubNavFlowViewModel
import no.cysato.presentation.common.view.setVisible
import no.cysato.presentation.common.view.setVisibleAnimate
import no.cysato.presentation.common.viewmodel.ViewModelFactory
import no.cysato.presentation.playback.FullscreenPlayerFragment
import no.cysato.presentation.playback.PlaybackViewModel
import no.cysato.presentation.playback.PlayerContainer
import no.cysato.presentation.playback.PlayerContainerFactory
import no.cysato.presentation.recentlyplayed.RecentPlayedViewModel
import no.cysato.utils.logv
import no.cysato.utils.logw

class RootActivity : BaseSubNavHostActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var imageLoader: ImageLoader

    private val rootViewModel: RootViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(RootViewModel::class.java)
    }

    private val subNavFlowViewModel: SubNavFlowViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(SubNavFlowViewModel::class.java)
    }

    private val playbackViewModel: PlaybackViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(PlaybackViewModel::class.java)
    }

    private val recentPlayedViewModel: RecentPlayedViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(RecentPlayedViewModel::class.java)
    }

    private val universalLinksViewModel: UniversalLinksViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(UniversalLinksViewModel::class.java)
    }

    private var isStartIntentChecked = false

    override val layoutId: Int = R.layout.activity_root

    override val snackbarDefaultAnchor: View get() = findViewById(R.id.viewBottomContainer)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first, because viewModelFactory is needed by the lazy view models,
        // which this method reads through setupBottomNavigation and setupPlayer.
        Injector.appComponent().inject(this)
        super.onCreate(savedInstanceState)

        // Only a fresh launch counts as a cold start; a recreated activity with saved state skips
        // it.
        if (savedInstanceState == null) {
            rootViewModel.coldStart()
        }
        // On a fresh launch this is false, so the start intent gets dispatched. After recreation
        // the saved true stops it being handled a second time.
        isStartIntentChecked = savedInstanceState?.getBoolean(KEY_START_INTENT_CHECKED) ?: false

        imageLoader.attach(this)

        setupBottomNavigation()
        setupPlayer()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Links arriving while the activity is already running are checked at once, on top of the
        // current container.
        universalLinksViewModel.checkIntentOnExtrasAndActions(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_START_INTENT_CHECKED, isStartIntentChecked)
    }

    private fun setupPlayer() {
        viewSlidingPlayer.initPlayerContainer(supportFragmentManager, playerContainerFactory)
        viewSlidingPlayer.setBottomBar(viewBottomContainer)

        // Either a remembered episode or a ready playback state can come first. The visibility
        // guard keeps later emissions from re-running the reveal animation.
        observe(recentPlayedViewModel.recentPlayedEpisode) { info ->
            if (info != null) showMiniPlayerIfNotVisible()
        }

        observe(playbackViewModel.playbackState) {
            if (it.isReady) showMiniPlayerIfNotVisible()
        }

        observe(universalLinksViewModel.miniPlayerCloseEvent) { closeMiniPlayerIfOpen() }
    }

    private fun showMiniPlayerIfNotVisible() {
        // Only GONE triggers the reveal, so a player that is already shown, or one that is merely
        // closed, is left alone.
        if (viewSlidingPlayer.visibility == View.GONE) {
            viewMiniPlayerSpaceHolder.setVisible()
            viewSlidingPlayer.setVisibleAnimate(PLAYER_VISIBILITY_ANIMATION_TIME)
        }
    }

    private fun closeMiniPlayerIfOpen() {
        if (!viewSlidingPlayer.isClosed()) {
            viewSlidingPlayer.close()
        }
    }

    private fun setupBottomNavigation() {
        // Returning true lets every tapped item become selected, including ids that the when
        // ignores.
        bottomNav.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.menuTabFeed -> rootViewModel.displayFeed()
                R.id.menuTabFavorites -> rootViewModel.displayFavorites()
                R.id.menuTabSeries -> rootViewModel.displaySeries()
            }
            true
        }

        observe(subNavFlowViewModel.activeContainer) {
            logv { "Container activated: $it" }

            // The container name maps to a tab, e.g. "Series" gives menuTabSeries. Any other name
            // leaves menuItemId null and is only logged.
            val menuItemId = when (it) {
                "Favorites" -> R.id.menuTabFavorites
                "Feed" -> R.id.menuTabFeed
                "Series" -> R.id.menuTabSeries
                else -> null
            }

            if (menuItemId != null) {
                // BottomNavigationView fires the selection listener when selectedItemId is
                // assigned. Skipping the assignment when the tab already matches avoids calling
                // rootViewModel's display method again.
                if (bottomNav.selectedItemId != menuItemId) {
                    bottomNav.selectedItemId = menuItemId
                }

                rootViewModel.setCurrentActiveContainer(it)
                // The intent that started the activity opens on top of the first container shown,
                // as onNewIntent does on top of the current one. Posted, as the container posts its
                // own first screen, so that screen is in place before the link's screen comes.
                if (!isStartIntentChecked) {
                    isStartIntentChecked = true
                    bottomNav.post { universalLinksViewModel.checkIntentOnExtrasAndActions(intent) }
                }
            } else { logw { "Unknown sub navigation container: $it" } }
        }
    }

    override fun onBackPressed() {
        with(viewSlidingPlayer) {
            // Back first closes a visible, open player and consumes the press. Only otherwise does
            // normal back handling run.
            if (this != null && visibility == View.VISIBLE && !isClosed()) {
                close()
                return
            }
        }

        super.onBackPressed()
    }

    override fun onDestroy() {
        // Releases the image loader attached in onCreate before the activity is torn down.
        imageLoader.detach()

        super.onDestroy()
    }

    /**
     * Handed to the sliding player in setupPlayer, where it is used to create the fullscreen
     * player fragment.
     */
    private val playerContainerFactory = object : PlayerContainerFactory() {
        override fun create(): PlayerContainer {
            return FullscreenPlayerFragment.newInstance()
        }
    }

    companion object {

        private const val PLAYER_VISIBILITY_ANIMATION_TIME = 150L
        private const val KEY_START_INTENT_CHECKED = "key_start_intent_checked"

        fun getLaunchIntent(context: Context): Intent {
            return Intent(context, RootActivity::class.java).apply {
                // Clearing the task and starting a new one leaves RootActivity as the only
                // activity in its task.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    }
}
