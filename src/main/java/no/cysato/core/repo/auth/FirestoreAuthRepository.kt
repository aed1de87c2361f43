/*
 * Declares anonymous sign-in and a synchronous authenticated-state check.
 */
package no.cysato.core.repo.auth

import no.cysato.core.model.common.Result

interface FirestoreAuthRepository {
    suspend fun signInAnonymously(): Result<String?>
    fun isAuthenticated(): Boolean
}
