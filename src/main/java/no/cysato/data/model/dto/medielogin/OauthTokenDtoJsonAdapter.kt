/*
 * Converts OauthTokenDto to and from JSON for Moshi. fromJson reads the object key by key into
 * nullable locals and rejects explicit nulls on required keys as it goes. It builds the DTO only
 * after the object closes. toJson writes all six keys in a fixed order, using three delegate
 * adapters taken from the supplied Moshi.
 */
package no.cysato.data.model.dto.medielogin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class OauthTokenDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OauthTokenDto>() {
    /**
     * Key order fixes the indexes that selectName returns, from access_token at 0 to token_type at
     * 5, and the when branches rely on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "expires_in", "id_token",
            "refresh_token", "scope", "token_type")
    /**
     * Shared by all four non-nullable String fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "accessToken")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "expiresIn")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "idToken")

    /**
     * Capacity 35 is the exact result length: 21 characters of prefix, 13 of class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("OauthTokenDto").append(')') }

    override fun fromJson(reader: JsonReader): OauthTokenDto {
        var accessToken: String? = null
        var expiresIn: Long? = null
        var idToken: String? = null
        var refreshToken: String? = null
        var scope: String? = null
        var tokenType: String? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("accessToken", "access_token", reader)
                1 -> expiresIn = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("expiresIn", "expires_in", reader)
                // Only id_token accepts JSON null.
                2 -> idToken = nullableStringAdapter.fromJson(reader)
                3 -> refreshToken = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("refreshToken", "refresh_token", reader)
                4 -> scope = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("scope", "scope", reader)
                5 -> tokenType = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("tokenType", "token_type", reader)
                -1 -> {
                    // On -1, selectName leaves the unknown name unread, so both the name and its
                    // value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only here, after the whole object is consumed. For example, a
        // body lacking refresh_token fails with missingProperty for refreshToken even though the
        // other fields parsed.
        return OauthTokenDto(
                accessToken = accessToken ?: throw Util.missingProperty("accessToken",
                        "access_token", reader),
                expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in",
                        reader), idToken = idToken, refreshToken = refreshToken ?: throw
                        Util.missingProperty("refreshToken", "refresh_token", reader),
                scope = scope ?: throw Util.missingProperty("scope", "scope", reader),
                tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OauthTokenDto?) {
        // A null value is rejected rather than written; callers wrap the adapter with nullSafe()
        // to allow null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("expires_in")
        longAdapter.toJson(writer, value.expiresIn)
        writer.name("id_token")
        nullableStringAdapter.toJson(writer, value.idToken)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("scope")
        stringAdapter.toJson(writer, value.scope)
        writer.name("token_type")
        stringAdapter.toJson(writer, value.tokenType)
        writer.endObject()
    }
}
