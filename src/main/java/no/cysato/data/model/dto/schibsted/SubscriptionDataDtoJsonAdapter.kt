/*
 * Reads and writes SubscriptionDataDto as a JSON object with the keys "productId" and "result",
 * where "result" carries hasSubscription. Both fields are required. fromJson collects them into
 * nullable locals while it scans, then throws an exception naming the property and its JSON key if
 * either one is null in the input or never appears.
 */
package no.cysato.data.model.dto.schibsted

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionDataDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscriptionDataDto>() {
  /**
   * Index 0 is "productId" and index 1 is "result". This order must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasSubscription")

  /**
   * The capacity of 41 is 21 characters of prefix, plus 19 for "SubscriptionDataDto", plus 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SubscriptionDataDto").append(')')
  }

  override fun fromJson(reader: JsonReader): SubscriptionDataDto {
    var productId: String? = null
    var hasSubscription: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once through unexpectedNull, before the
        // end-of-object missing check.
        0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "productId", reader)
        1 -> hasSubscription = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasSubscription", "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null here means its key never appeared. missingProperty then reports
    // both names, for example hasSubscription and result.
    return SubscriptionDataDto(
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        hasSubscription = hasSubscription ?: throw Util.missingProperty("hasSubscription", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SubscriptionDataDto?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, value.productId)
    writer.name("result")
    booleanAdapter.toJson(writer, value.hasSubscription)
    writer.endObject()
  }
}
