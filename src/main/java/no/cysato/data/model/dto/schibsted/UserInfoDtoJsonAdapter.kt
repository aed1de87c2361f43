/*
 * Converts a UserInfoDto to and from a JSON object with six snake_case string keys using Moshi.
 * fromJson matches each key to an index in the options table, keeps each value in a local
 * variable, and builds the DTO only after the object is closed. toJson writes all six keys in a
 * fixed order. Both directions use one String adapter, so every field must be a non-null string.
 */
package no.cysato.data.model.dto.schibsted

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class UserInfoDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInfoDto>() {
  /**
   * The order of these keys sets the index that selectName returns in fromJson, so reordering them
   * without changing the when branches puts values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("family_name", "gender", "given_name", "name",
      "picture", "preferred_username")

  /**
   * This single String adapter reads and writes every property, not only familyName.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "familyName")

  override fun toString(): String = "GeneratedJsonAdapter(UserInfoDto)"

  override fun fromJson(reader: JsonReader): UserInfoDto {
    var familyName: String? = null
    var gender: String? = null
    var givenName: String? = null
    var name: String? = null
    var picture: String? = null
    var preferredUsername: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that is not in options yields -1. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is rejected at once rather than treated as a missing key.
          familyName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("familyName", "family_name", reader)
        }
        1 -> {
          gender = stringAdapter.fromJson(reader) ?: throw unexpectedNull("gender", "gender", reader)
        }
        2 -> {
          givenName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("givenName", "given_name", reader)
        }
        3 -> {
          name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        }
        4 -> picture = stringAdapter.fromJson(reader) ?: throw unexpectedNull("picture", "picture", reader)
        5 -> {
          preferredUsername = stringAdapter.fromJson(reader) ?: throw unexpectedNull("preferredUsername", "preferred_username",
              reader)
        }
        -1 -> {
          // Unknown keys and their values are skipped, so extra fields in the payload do not cause
          // an error.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so a payload without, for example, picture
    // fails here with missingProperty.
    return UserInfoDto(
        familyName = familyName ?: throw missingProperty("familyName", "family_name", reader),
        gender = gender ?: throw missingProperty("gender", "gender", reader),
        givenName = givenName ?: throw missingProperty("givenName", "given_name", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        picture = picture ?: throw missingProperty("picture", "picture", reader),
        preferredUsername = preferredUsername ?: throw missingProperty("preferredUsername", "preferred_username",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserInfoDto?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys are written in the same order as options.
    writer.beginObject()
    writer.name("family_name")
    stringAdapter.toJson(writer, value.familyName)
    writer.name("gender")
    stringAdapter.toJson(writer, value.gender)
    writer.name("given_name")
    stringAdapter.toJson(writer, value.givenName)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("picture")
    stringAdapter.toJson(writer, value.picture)
    writer.name("preferred_username")
    stringAdapter.toJson(writer, value.preferredUsername)
    writer.endObject()
  }
}
