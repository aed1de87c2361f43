/*
 * Declares suspend calls that fetch user info and a subscription by user id, and that exchange an
 * authorization code plus callback URI for an OAuth token.
 */
package no.cysato.core.repo.auth

import no.cysato.core.model.auth.UserOauthToken
import no.cysato.core.model.common.Result
import no.cysato.core.model.subscription.Subscription
import no.cysato.core.model.user.UserInfo

interface AuthRepository {
    suspend fun getUserInfo(): Result<UserInfo>
    suspend fun getUserSubscription(
        userId: String,
    ): Result<Subscription>

    suspend fun getUserAuthToken(
        code: String,
        callbackUri: String,
    ): Result<UserOauthToken>

    /**
     * Overload adding a code verifier, as in the PKCE form of code exchange.
     */
    suspend fun getUserAuthToken(
        code: String,
        callbackUri: String,
        codeVerifier: String,
    ): Result<UserOauthToken>
}
