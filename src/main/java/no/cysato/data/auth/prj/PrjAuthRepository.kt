/*
 * Implements AuthRepository with methods that never return a Result. Every call, including both
 * getUserAuthToken overloads, throws IllegalAccessException("Stub"), so callers get an exception
 * rather than a failure Result.
 */
package no.cysato.data.auth.prj

import javax.inject.Inject

import no.cysato.core.model.auth.UserOauthToken
import no.cysato.core.model.common.Result
import no.cysato.core.model.subscription.Subscription
import no.cysato.core.model.user.UserInfo
import no.cysato.core.repo.auth.AuthRepository

class PrjAuthRepository @Inject constructor() : AuthRepository {

    override suspend fun getUserAuthToken(code: String, callbackUri: String): Result<UserOauthToken> {
        throw IllegalAccessException("Stub")
    }

    override suspend fun getUserAuthToken(
            code: String,
            callbackUri: String,
            codeVerifier: String
    ): Result<UserOauthToken> {
        throw IllegalAccessException("Stub")
    }

    override suspend fun getUserInfo(): Result<UserInfo> {
        throw IllegalAccessException("Stub")
    }

    override suspend fun getUserSubscription(userId: String): Result<Subscription> {
        throw IllegalAccessException("Stub")
    }
}
