/*
 * Implements AuthRepository by wrapping each remote call in performApiCall, paired with a mapper
 * that turns the returned DTO into a core model. Token exchange goes through the OAuth client.
 * User info and subscription both come from the same user-info endpoint.
 */
package no.cysato.data.auth.medielogin

import no.cysato.core.model.auth.UserOauthToken
import no.cysato.core.model.common.Result
import no.cysato.core.model.subscription.Subscription
import no.cysato.core.model.user.UserInfo
import no.cysato.core.repo.auth.AuthRepository
import no.cysato.data.api.medielogin.MedieloginOauthApiClient
import no.cysato.data.api.politiken.PolitikenApiClient
import no.cysato.data.common.PropertiesManager
import no.cysato.data.common.api.medielogin.MedieloginApiErrorConverter
import no.cysato.data.common.repo.ApiRepository
import no.cysato.data.model.mapping.medielogin.Mappers
import javax.inject.Inject

/**
 * Implementation of [AuthRepository] to make api calls to Medielogin
 */
class MedieloginAuthRepository @Inject constructor(
    private val apiOauthClient: MedieloginOauthApiClient,
    private val apiClient: PolitikenApiClient,
    private val errorConverter: MedieloginApiErrorConverter,
    private val propertiesManager: PropertiesManager
) : AuthRepository, ApiRepository {

    /**
     * This overload always throws IllegalStateException through error(), so callers must use the
     * overload that also takes codeVerifier.
     */
    @Throws(IllegalStateException ::class)
    override suspend fun getUserAuthToken(code: String, callbackUri: String): Result<UserOauthToken> {
        error("Invalid method call, use #getUserAuthToken(code, callbackUri, codeVerifier) instead of this")
    }

    /**
     * Sends the authorization_code grant with the configured client identity, code, verifier and
     * callback URI as positional arguments. Their order must match the client interface's
     * parameter order. The resulting DTO is mapped through userOauthTokenDtoToData.
     */
    override suspend fun getUserAuthToken(
        code: String,
        callbackUri: String,
        codeVerifier: String
    ): Result<UserOauthToken> =
        performApiCall(
            mapper = { Mappers.userOauthTokenDtoToData(it) },
            call = {
                apiOauthClient.getUserOauthToken(
                    "authorization_code",
                    propertiesManager.apiClientIdentityMedielogin,
                    code,
                    codeVerifier,
                    callbackUri
                )
            }
        )

    /**
     * This uses the same request as getUserSubscription, and only the mapper differs.
     */
    override suspend fun getUserInfo(): Result<UserInfo> =
        performApiCall(
            mapper = { Mappers.userInfoDtoToData(it) },
            call = { apiClient.getUserInfo() }
        )

    // The subscription is derived from the user info response, so userId is not needed here
    override suspend fun getUserSubscription(userId: String): Result<Subscription> =
        performApiCall(
            mapper = { Mappers.userInfoDtoToSubscriptionData(it) },
            call = { apiClient.getUserInfo() }
        )
}
