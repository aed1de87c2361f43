/*
 * Converts a token DTO and a user info DTO into core models: a UserOauthToken, a UserInfo profile
 * and a Subscription flag. Each mapper is an independent value built with Mapper.build, so they
 * share no state and can be called in any order.
 */
package no.cysato.data.model.mapping.medielogin

import no.cysato.core.model.auth.UserOauthToken
import no.cysato.core.model.subscription.Subscription
import no.cysato.core.model.user.UserInfo
import no.cysato.data.model.dto.medielogin.OauthTokenDto
import no.cysato.data.model.dto.politiken.UserInfoDto
import no.cysato.utils.Mapper

object Mappers {

    private const val REGISTER_PLAYING = "RegisteredPaying"

    /**
     * Only the two token strings are copied; userId is set to an empty string.
     */
    val userOauthTokenDtoToData = Mapper.build { dto: OauthTokenDto ->
        UserOauthToken(
                accessToken = dto.accessToken,
                refreshToken = dto.refreshToken,
                userId = ""
        )
    }

    /**
     * Only id, name and first name come from the DTO, and the other profile fields are null. For
     * example, "Ann Marie Lee" gives first name "Ann", while "Ann" gives an empty first name.
     */
    val userInfoDtoToData = Mapper.build { dto: UserInfoDto ->
        UserInfo(
                dto.id,
                name = dto.fullName,
                // First word of the full name, only when the name has more than one part
                firstName = dto.fullName.takeIf { it.isNotBlank() && it.contains(" ") }?.split(" ")?.get(0) ?: "",
                lastName = null,
                gender = null,
                pictureUrl = null,
                preferredUsername = null
        )
    }

    /**
     * hasSubscription is true only when userClassification equals REGISTER_PLAYING exactly, and
     * any other value gives false; productId is always empty.
     */
    val userInfoDtoToSubscriptionData = Mapper.build { dto: UserInfoDto ->
        Subscription(productId = "", hasSubscription = dto.userClassification == REGISTER_PLAYING)
    }


}
