/*
 * Tracks a Firestore session by user id alone. A non-blank stored id means the user is signed in,
 * and reset blanks that id.
 */
package no.cysato.core.interactor.auth.firestore

import javax.inject.Inject
import no.cysato.core.repo.auth.FirestoreAuthRepository
import no.cysato.core.session.FirestoreSessionStore

class FirestoreAuthInteractor @Inject constructor(
    private val sessionStore: FirestoreSessionStore,
    private val firestoreAuthRepository: FirestoreAuthRepository
) {

    fun hasSession() = sessionStore.userId.value.isNotBlank()

    fun saveUserId(userIdValue: String) {
        sessionStore.userId.value = userIdValue
    }

    fun resetCredentials() {
        sessionStore.userId.value = ""
    }

    /**
     * The result is not saved here, so the caller must pass the id to saveUserId.
     */
    suspend fun signInAnonymously() = firestoreAuthRepository.signInAnonymously()
}
