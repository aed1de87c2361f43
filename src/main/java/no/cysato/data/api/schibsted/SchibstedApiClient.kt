/*
 * Declares Retrofit suspend calls for the user's info and for a subscription looked up by user id.
 */
package no.cysato.data.api.schibsted

import no.cysato.data.model.dto.schibsted.SubscriptionDto
import no.cysato.data.model.dto.schibsted.UserInfoDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * API client for Schibsted
 */
interface SchibstedApiClient {

    @GET("oauth/userinfo")
    suspend fun getUserInfo(): Response<UserInfoDto>

    /**
     * The product segment is fixed in the path, and only userId varies per call.
     */
    @GET("api/2/user/{userId}/product/301376")
    suspend fun getUserSubscription(@Path("userId") userId: String): Response<SubscriptionDto>
}
