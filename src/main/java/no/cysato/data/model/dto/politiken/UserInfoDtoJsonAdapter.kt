/*
 * Reads and writes UserInfoDto as a JSON object of three string properties, all going through one
 * Moshi string adapter. fromJson stores each value by its options position in a nullable local,
 * then requires all three once the object closes. toJson emits the keys in declaration order. A
 * JSON null or an absent key throws instead of producing a partly filled object.
 */
package no.cysato.data.model.dto.politiken

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class UserInfoDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfoDto>() {
    /**
     * Positions 0, 1 and 2 in this list select the matching branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "fullName", "id", "userClassification")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fullName")

    override fun toString(): String {
        // The capacity of 33 is 21 characters for "GeneratedJsonAdapter(", 11 for "UserInfoDto"
        // and 1 for the closing parenthesis.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("UserInfoDto").append(')') }
    }

    override fun fromJson(reader: JsonReader): UserInfoDto {
          var fullName: String? = null
          var id: String? = null
          var userClassification: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            // An explicit null throws immediately; when a key repeats, the last value wins.
            0 -> fullName = stringAdapter.fromJson(reader)
                ?: throw unexpectedNull("fullName", "fullName", reader)

            1 -> id = stringAdapter.fromJson(reader)
                ?: throw unexpectedNull("id", "id", reader)

            2 -> userClassification = stringAdapter.fromJson(reader)
                ?: throw unexpectedNull("userClassification", "userClassification", reader)

            -1 -> reader.skipName().also { reader.skipValue() } // Unknown name, skip it.
          }
        }
        reader.endObject()
        // Absent keys are checked in the order fullName, id, userClassification, and the first one
        // missing throws.
        return UserInfoDto(
            fullName = fullName ?: throw missingProperty("fullName", "fullName", reader),
            id = id ?: throw missingProperty("id", "id", reader),
            userClassification = userClassification ?: throw missingProperty("userClassification", "userClassification", reader)
        )
      }

      override fun toJson(writer: JsonWriter, value: UserInfoDto?) {
        // Writing null requires wrapping the adapter with nullSafe().
        if (value == null) {
          throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fullName")
        stringAdapter.toJson(writer, value.fullName)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("userClassification")
        stringAdapter.toJson(writer, value.userClassification)
        writer.endObject()
      }
}
