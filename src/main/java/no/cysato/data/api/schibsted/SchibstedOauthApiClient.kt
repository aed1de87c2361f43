/*
 * Posts form-encoded requests to the token endpoint. One exchanges an authorization code for
 * tokens, and the other renews them with a refresh token.
 */
package no.cysato.data.api.schibsted

import no.cysato.data.model.dto.schibsted.UserOauthTokenDto
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * API client for Schibsted - Oauth
 */
interface SchibstedOauthApiClient {

    /**
     * The caller supplies grantType here, unlike the refresh call, where it has a default.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun getUserOauthToken(
        @Field("grant_type") grantType: String,
        @Field("code") code: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("scope") scope: String
    ): Response<UserOauthTokenDto>

    /**
     * grant_type defaults to refresh_token, so callers pass only the token and scope.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun refreshUserToken(
        @Field("refresh_token") refreshToken: String,
        @Field("scope") scope: String,
        @Field("grant_type") grantType: String = "refresh_token"
    ): Response<UserOauthTokenDto>
}
