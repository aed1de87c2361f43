/*
 * OAuth token response that Moshi maps from snake_case JSON keys.
 */
package no.cysato.data.model.dto.medielogin

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi use the generated OauthTokenDtoJsonAdapter; only idToken may be
 * absent or null.
 */
@JsonClass(generateAdapter = true)
data class OauthTokenDto(

    @Json(name = "access_token")
    val accessToken: String,

    @Json(name = "expires_in")
    val expiresIn: Long,

    @Json(name = "id_token")
    val idToken: String?,

    @Json(name = "refresh_token")
    val refreshToken: String,

    @Json(name = "scope")
    val scope: String,

    @Json(name = "token_type")
    val tokenType: String
)
