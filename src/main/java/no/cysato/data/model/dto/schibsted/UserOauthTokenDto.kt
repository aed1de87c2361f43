package no.cysato.data.model.dto.schibsted

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Representation of a Schibsted user token.
 */
@JsonClass(generateAdapter = true)
data class UserOauthTokenDto(
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "expires_in")
    val expiresIn: Long,
    @Json(name = "id_token")
    val idToken: String?,
    @Json(name = "is_admin")
    val isAdmin: Boolean,
    @Json(name = "refresh_token")
    val refreshToken: String,
    @Json(name = "scope")
    val scope: String,
    @Json(name = "server_time")
    val serverTime: Int,
    @Json(name = "token_type")
    val tokenType: String,
    @Json(name = "user_id")
    val userId: String
)
