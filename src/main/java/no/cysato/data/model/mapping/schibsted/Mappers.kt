/*
 * Converts the sign-in service's OAuth token, user info and subscription DTOs into core model
 * objects, each through a Mapper built from a field-copying lambda.
 */
package no.cysato.data.model.mapping.schibsted

import no.cysato.core.model.auth.UserOauthToken
import no.cysato.core.model.subscription.Subscription
import no.cysato.core.model.user.UserInfo
import no.cysato.data.model.dto.schibsted.SubscriptionDto
import no.cysato.data.model.dto.schibsted.UserInfoDto
import no.cysato.data.model.dto.schibsted.UserOauthTokenDto
import no.cysato.utils.Mapper

object Mappers {
    /**
     * The token's userId comes from the DTO's userId field.
     */
    val userOauthTokenDtoToData = Mapper.build<UserOauthTokenDto, UserOauthToken> { dto ->
        UserOauthToken(
                accessToken = dto.accessToken,
                refreshToken = dto.refreshToken,
                userId = dto.userId
        )
    }

    /**
     * The id is not read from the DTO but set to a fixed empty string, while the other fields are
     * copied one-to-one, with givenName becoming firstName, familyName becoming lastName and
     * picture becoming pictureUrl.
     */
    val userInfoDtoToData = Mapper.build<UserInfoDto, UserInfo> { dto ->
        UserInfo(
                id = "",
                firstName = dto.givenName,
                lastName = dto.familyName,
                gender = dto.gender,
                name = dto.name,
                pictureUrl = dto.picture,
                preferredUsername = dto.preferredUsername
        )
    }

    /**
     * Both values are read from the nested data object, so the mapped Subscription flattens that
     * wrapper away.
     */
    val subscriptionDtoToData = Mapper.build<SubscriptionDto, Subscription> { dto ->
        Subscription(
                productId = dto.data.productId,
                hasSubscription = dto.data.hasSubscription
        )
    }
}
