/*
 * Exposes the favorites screen's data and actions. The recent-played count and the user name come
 * from interactor streams and are turned into LiveData on the IO context. Navigation requests go
 * to the router, and sync requests go to the progress-sync interactor.
 */
package no.cysato.presentation.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import javax.inject.Inject

import no.cysato.core.interactor.auth.AuthInteractor
import no.cysato.core.interactor.history.HistoryInteractor
import no.cysato.core.interactor.progresssync.ProgressSyncInteractor
import no.cysato.presentation.common.navigation.ProfileActivityScreen
import no.cysato.presentation.common.navigation.RecentScreen
import no.cysato.presentation.common.navigation.router.GenericRouter
import no.cysato.presentation.common.navigation.transition.TransitionInfo
import no.cysato.presentation.common.viewmodel.BaseViewModel

class FavoritesViewModel @Inject constructor(
    private val historyInteractor: HistoryInteractor,
    private val authInteractor: AuthInteractor,
    private val progressSyncInteractor: ProgressSyncInteractor,
    private val router: GenericRouter
) : BaseViewModel() {

    /**
     * Because this is lazy, the stream is converted only on first access, and later calls return
     * the same LiveData, so all observers share a single collection.
     */
    private val recentCount: LiveData<Int> by lazy {
        historyInteractor.getAllRecentPlayedCount()
            .asLiveData(defaultIOContext)
    }

    private val userName: LiveData<String> by lazy {
        authInteractor.getUserName()
            .asLiveData(defaultIOContext)
    }

    fun getRecentEpisodesCount(): LiveData<Int> {
        return recentCount
    }

    fun getUserTitle(): LiveData<String> {
        return userName
    }

    fun openRecent() {
        router.navigateTo(RecentScreen(), TransitionInfo.default())
    }

    fun openProfile() {
        // The profile screen is opened with a null argument.
        router.navigateTo(ProfileActivityScreen(null), TransitionInfo.default())
    }

    fun synchronizeProgresses(forceSync: Boolean) {
        // The force flag is passed on as is; how it changes the sync is decided by the interactor.
        progressSyncInteractor.inquireSync(forceSync)
    }
}
