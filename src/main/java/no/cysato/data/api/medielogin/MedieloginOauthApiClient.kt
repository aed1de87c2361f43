package no.cysato.data.api.medielogin

import no.cysato.data.model.dto.medielogin.OauthTokenDto
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * API client for Medielogin - Oauth
 */
interface MedieloginOauthApiClient {

    /**
     * Form-encoded POST of the authorization code with its PKCE verifier; grant_type is supplied
     * by the caller.
     */
    @FormUrlEncoded
    @POST("connect/token")
    suspend fun getUserOauthToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientIdentity: String,
        @Field("code") code: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("redirect_uri") redirectUri: String
    ): Response<OauthTokenDto>

    /**
     * Same endpoint as the token exchange; grant_type defaults to "refresh_token" and comes last,
     * so callers can leave it out.
     */
    @FormUrlEncoded
    @POST("connect/token")
    suspend fun refreshUserToken(
        @Field("refresh_token") refreshToken: String,
        @Field("client_id") clientIdentity: String,
        @Field("grant_type") grantType: String = "refresh_token"
    ): Response<OauthTokenDto>
}
