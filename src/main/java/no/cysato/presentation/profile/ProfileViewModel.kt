/*
 * Backs the profile screen by exposing the stored user name and session status as LiveData and
 * turning user actions into interactor calls or navigation. Web login, privacy, about and
 * privacy-settings actions are passed straight to ProfileViewModelDelegate. Logout, user fetching
 * and log sharing run as coroutines in viewModelScope on defaultIOContext. Log sharing builds an
 * email chooser with log archives attached and grants each matching app read access. It then
 * switches to the main dispatcher to navigate.
 */
package no.cysato.presentation.profile

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.cysato.core.interactor.auth.AuthInteractor
import no.cysato.core.interactor.playback.PlaybackInteractor
import no.cysato.core.interactor.progresssync.ProgressSyncInteractor
import no.cysato.core.interactor.userreport.UserReportInteractor
import no.cysato.core.model.common.LastActionInfo
import no.cysato.core.model.common.Result
import no.cysato.core.model.session.SessionStatusInfo
import no.cysato.presentation.common.navigation.ReportAProblemScreen
import no.cysato.presentation.common.navigation.router.GenericRouter
import no.cysato.presentation.common.navigation.transition.TransitionInfo
import no.cysato.presentation.common.viewmodel.BaseViewModel
import no.cysato.utils.loge
import kotlin.text.replace

class ProfileViewModel @Inject constructor(
    private val router: GenericRouter,
    private val playbackInteractor: PlaybackInteractor,
    private val authInteractor: AuthInteractor,
    private val progressSyncInteractor: ProgressSyncInteractor,
    private val userReportInteractor: UserReportInteractor,
    private val delegate: ProfileViewModelDelegate
) : BaseViewModel() {

    /**
     * Built on first access through userTitle, so the interactor flow is not turned into LiveData
     * until the screen asks for it; the flow is collected on defaultIOContext.
     */
    private val userName by lazy {
        authInteractor.getUserName()
            .asLiveData(defaultIOContext)
    }

    /**
     * Like userName, created lazily on the first read of sessionStatus and collected on
     * defaultIOContext.
     */
    private val sessionStatusInfo by lazy {
        authInteractor.getSessionInfo()
            .asLiveData(defaultIOContext)
    }

    val userTitle: LiveData<String>
        get() = userName

    val sessionStatus: LiveData<SessionStatusInfo>
        get() = sessionStatusInfo

    fun exit() {
        router.exit()
    }

    /**
     * The cleanup coroutine and the stop call are not ordered with each other: stop runs on the
     * caller's thread as soon as the coroutine is launched, usually before the background steps
     * have run.
     */
    fun logout() {
        viewModelScope
            .launch(defaultIOContext) {
                // Inside the coroutine the steps run one after another, so the sync inquiry and
                // the history cleanup both finish before resetCredentials clears the credentials.
                progressSyncInteractor.inquireSync(true)
                playbackInteractor.cleanupPlaybackHistory()
                authInteractor.resetCredentials()
            }

        playbackInteractor.stop()
    }

    /**
     * Informs interactor to load user information(id, name).
     */
    fun fetchUser() {
        viewModelScope
            .launch(defaultIOContext) {
                // On success the name is always saved, but the id is saved and a sync inquired
                // only when the id is non-null. An error is only logged and changes no stored
                // state.
                when (val userInfo = authInteractor.getUserInfo()) {
                    is Result.Success -> {
                        authInteractor.saveUserName(userInfo.data.name)
                        userInfo.data.id?.let {
                            authInteractor.saveUserId(
                                it
                            )

                            progressSyncInteractor.inquireSync(false)
                        }
                    }
                    is Result.Error -> {
                        loge { "Get user info error: ${userInfo.error}" }
                    }
                }
            }
    }

    fun displayWebLogin(lastActionInfo: LastActionInfo?) {
        delegate.displayWebLogin(lastActionInfo)
    }

    fun displayPrivacy(resources: Resources) {
        delegate.displayPrivacy(resources)
    }

    fun displayAbout(resources: Resources) {
        delegate.displayAbout(resources)
    }

    fun displayPrivacySettings() {
        delegate.displayPrivacySettings()
    }

    fun shareLogs(
        context: Context,
        appName: String,
        chooserTitle: String,
        reportingEmails: Array<String>,
        reportTitle: String,
        reportText: String
    ) {
        viewModelScope
            .launch(defaultIOContext) {
                // Slashes in the app name become underscores before the archive is requested, so
                // "My/App" is passed as "My_App".
                val logUris: List<Uri> = userReportInteractor.getLogFilesArchive(
                    appName.replace('/', '_'),
                    "com.example.podcast.android"
                )
                // With no log files there is nothing to attach, so the method ends without
                // building an intent or navigating.
                if (logUris.isEmpty()) {
                    return@launch
                }

                val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                emailIntent.type = "vnd.android.cursor.dir/email"
                emailIntent.putExtra(Intent.EXTRA_EMAIL, reportingEmails)
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, reportTitle)
                // An empty report text leaves EXTRA_TEXT unset rather than sending an empty body.
                if (reportText.isNotEmpty()) {
                    emailIntent.putExtra(Intent.EXTRA_TEXT, reportText)
                }
                emailIntent.putParcelableArrayListExtra(
                    Intent.EXTRA_STREAM,
                    ArrayList(logUris)
                )

                // Grant access permission to all resolved targets.
                val reportIntent = Intent.createChooser(emailIntent, chooserTitle)
                // Each app that can handle the email intent gets read access to every log URI,
                // so whichever target the user picks can open the attachments.
                for (
                resolveInfo in context.packageManager.queryIntentActivities(
                    emailIntent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
                ) {
                    val packageName: String = resolveInfo.activityInfo.packageName

                    logUris.forEach {
                        context.grantUriPermission(
                            packageName,
                            it,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    }
                }

                // Navigation has to happen on the main thread, while the archive work above ran on
                // defaultIOContext.
                withContext(Dispatchers.Main) {
                    router.navigateTo(
                        ReportAProblemScreen(
                            reportIntent
                        ),
                        TransitionInfo.default()
                    )
                }
            }
    }

}
