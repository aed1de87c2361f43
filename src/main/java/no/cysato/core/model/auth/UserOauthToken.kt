package no.cysato.core.model.auth

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * OAuth Token.
 */
@Parcelize
data class UserOauthToken(
	val accessToken: String,
	val refreshToken: String,
	val userId: String
) : Parcelable
