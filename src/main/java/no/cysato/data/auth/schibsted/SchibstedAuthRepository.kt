/*
 * Exchanges an OAuth authorization code for a user token and fetches user info and subscription
 * data from the Schibsted API clients. Each call goes through performApiCall from ApiRepository,
 * which pairs the client request with a mapper from Mappers that turns the response DTO into a
 * core model inside a Result.
 */
package no.cysato.data.auth.schibsted

import javax.inject.Inject

import no.cysato.core.model.auth.UserOauthToken
import no.cysato.core.model.common.Result
import no.cysato.core.model.subscription.Subscription
import no.cysato.core.model.user.UserInfo
import no.cysato.core.repo.auth.AuthRepository
import no.cysato.data.api.schibsted.SchibstedApiClient
import no.cysato.data.api.schibsted.SchibstedOauthApiClient
import no.cysato.data.common.PropertiesManager
import no.cysato.data.common.api.schibsted.SchibstedApiErrorConverter
import no.cysato.data.common.repo.ApiRepository
import no.cysato.data.model.mapping.schibsted.Mappers

class SchibstedAuthRepository @Inject constructor(
        private val apiOauthClient: SchibstedOauthApiClient,
        private val apiClient: SchibstedApiClient,
        private val errorConverter: SchibstedApiErrorConverter,
        private val propertiesManager: PropertiesManager) : ApiRepository, AuthRepository {

    /**
     * Sends the authorization_code grant with the same apiScopeSchibsted scope used when building
     * the login URL, and callbackUri is passed as redirect_uri, so it should equal the
     * redirect_uri sent in that login URL.
     */
    override suspend fun getUserAuthToken(code: String, callbackUri: String): Result<UserOauthToken> =
            performApiCall(
                    mapper = Mappers.userOauthTokenDtoToData::invoke,
                    call = {
                        apiOauthClient.getUserOauthToken(
                            grantType = "authorization_code",
                            code = code,
                            redirectUri = callbackUri,
                            scope = propertiesManager.apiScopeSchibsted
                        )
                    })

    /**
     * The code-verifier overload always throws IllegalStateException, so callers of this
     * repository must use the two-argument overload, which sends no verifier.
     */
    override suspend fun getUserAuthToken(
        code: String,
        callbackUri: String,
        codeVerifier: String
    ): Result<UserOauthToken> = throw IllegalStateException(
        "Invalid method call, use #getUserAuthToken(code, callbackUri) instead of this"
    )

    /**
     * Takes no arguments and passes the client response to userInfoDtoToData for mapping.
     */
    override suspend fun getUserInfo(): Result<UserInfo> =
            performApiCall(
                    mapper = Mappers.userInfoDtoToData::invoke,
                    call = { apiClient.getUserInfo() })

    /**
     * userId is forwarded unchanged to the client, and the response is mapped with
     * subscriptionDtoToData.
     */
    override suspend fun getUserSubscription(userId: String): Result<Subscription> =
            performApiCall(
                    mapper = Mappers.subscriptionDtoToData::invoke,
                    call = { apiClient.getUserSubscription(userId) })
}
