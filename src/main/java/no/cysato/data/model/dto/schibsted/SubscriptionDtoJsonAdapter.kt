/*
 * Reads and writes SubscriptionDto as a single-key JSON object. It hands the "data" value to the
 * SubscriptionDataDto adapter from the same Moshi instance, so the nested field checks happen
 * there. The key is required: a null value or a missing key throws, and any other key is skipped.
 */
package no.cysato.data.model.dto.schibsted

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscriptionDto>() {
  /**
   * With only one name, selectName yields 0 for "data" and -1 for every other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val subscriptionDataDtoAdapter: JsonAdapter<SubscriptionDataDto> =
      moshi.adapter(SubscriptionDataDto::class.java, emptySet(), "data")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SubscriptionDto").append(')')
  }

  override fun fromJson(reader: JsonReader): SubscriptionDto {
    var dto: SubscriptionDataDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors from a nested object that lacks required fields come out of this call before the
        // null check runs.
        0 -> dto = subscriptionDataDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data",
            "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // dto can be null only when "data" never appeared, because a JSON null already threw earlier.
    return SubscriptionDto(
        data = dto ?: throw Util.missingProperty("data", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SubscriptionDto?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    subscriptionDataDtoAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
