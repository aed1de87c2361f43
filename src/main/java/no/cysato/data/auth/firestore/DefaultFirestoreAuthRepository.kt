/*
 * Signs in to Firebase anonymously and reports whether a current user exists. The sign-in call
 * suspends until the Firebase task completes, then turns its outcome into a Result.
 */
package no.cysato.data.auth.firestore

import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import no.cysato.core.model.common.DataSourceError
import no.cysato.core.model.common.Result
import no.cysato.core.repo.auth.FirestoreAuthRepository
import no.cysato.utils.loge

/**
 * Implementation of [FirestoreAuthRepository] to authenticate with firestore using anonymous login.
 */
class DefaultFirestoreAuthRepository @Inject constructor() : FirestoreAuthRepository {

    override suspend fun signInAnonymously(): Result<String> {
        try {
            val task = Firebase.auth.signInAnonymously()
            // Suspends until the task finishes. The listener ignores the outcome, so isSuccessful
            // and exception are read only after resuming.
            suspendCoroutine<Unit> { cont -> task.addOnCompleteListener { cont.resume(Unit) } }
            return if (task.isSuccessful) {
                // Success carries a fixed string, not a user id.
                Result.Success("Success")
            } else {
                loge { "Anonymous auth error" }
                Result.Error(DataSourceError("Error sign in anonymously", task.exception))
            }
        } catch (th: Throwable) {
            // Any throwable from starting or awaiting the task becomes an error Result instead of
            // propagating.
            return Result.Error(DataSourceError("Error", th))
        }
    }

    override fun isAuthenticated(): Boolean = (Firebase.auth.currentUser != null)
}
