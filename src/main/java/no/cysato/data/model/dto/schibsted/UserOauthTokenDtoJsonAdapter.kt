/*
 * Converts OAuth token JSON to and from UserOauthTokenDto using Moshi. Each field type gets its
 * own adapter from the Moshi instance, and these adapters are shared across fields. fromJson
 * matches each key against a fixed option list, keeps values in local nullable variables, and
 * builds the DTO once the object ends. toJson writes all nine properties in one fixed order. Only
 * id_token may be null or absent: an explicit null in any other field throws while reading, and a
 * missing one throws when the DTO is built.
 */
package no.cysato.data.model.dto.schibsted

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserOauthTokenDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserOauthTokenDto>() {
  /**
   * The position of each name here must match the branches in fromJson, because selectName returns
   * that index; for example "scope" yields 5 and "user_id" yields 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "expires_in",
      "id_token", "is_admin", "refresh_token", "scope", "server_time", "token_type", "user_id")

  /**
   * Used for all five non-null string fields; this adapter can return null on JSON null, so
   * fromJson rejects null itself.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "expiresIn")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "idToken")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isAdmin")

  /**
   * serverTime is an Int, so a server_time number outside the Int range fails to parse even though
   * expiresIn accepts Long-sized values.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "serverTime")

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("UserOauthTokenDto").append(')') }

  override fun fromJson(reader: JsonReader): UserOauthTokenDto {
    // After the loop, null means the key never appeared; for idToken it can also mean an explicit
    // JSON null.
    var accessToken: String? = null
    var expiresIn: Long? = null
    var idToken: String? = null
    var isAdmin: Boolean? = null
    var refreshToken: String? = null
    var scope: String? = null
    var serverTime: Int? = null
    var tokenType: String? = null
    var userId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit null for a required key throws a JsonDataException naming both the property
        // and the JSON key.
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "accessToken", "access_token", reader)
        1 -> expiresIn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn",
            "expires_in", reader)
        // An absent id_token and an explicit null both leave idToken as null, with no error.
        2 -> idToken = nullableStringAdapter.fromJson(reader)
        3 -> isAdmin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAdmin",
            "is_admin", reader)
        4 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "refreshToken", "refresh_token", reader)
        5 -> scope = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scope", "scope",
            reader)
        6 -> serverTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTime",
            "server_time", reader)
        7 -> tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType",
            "token_type", reader)
        8 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "user_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys are checked only after the whole object is consumed, so a missing key is
    // reported even if it would have come last.
    return UserOauthTokenDto(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
            reader),
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
        idToken = idToken,
        isAdmin = isAdmin ?: throw Util.missingProperty("isAdmin", "is_admin", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
            reader),
        scope = scope ?: throw Util.missingProperty("scope", "scope", reader),
        serverTime = serverTime ?: throw Util.missingProperty("serverTime", "server_time", reader),
        tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserOauthTokenDto?) {
    // This adapter does not accept a null root value; a caller must use the nullSafe wrapper to
    // write null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("expires_in")
    longAdapter.toJson(writer, value.expiresIn)
    writer.name("id_token")
    // Whether a null idToken is written as "id_token": null or left out entirely depends on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.idToken)
    writer.name("is_admin")
    booleanAdapter.toJson(writer, value.isAdmin)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value.refreshToken)
    writer.name("scope")
    stringAdapter.toJson(writer, value.scope)
    writer.name("server_time")
    intAdapter.toJson(writer, value.serverTime)
    writer.name("token_type")
    stringAdapter.toJson(writer, value.tokenType)
    writer.name("user_id")
    stringAdapter.toJson(writer, value.userId)
    writer.endObject()
  }
}
