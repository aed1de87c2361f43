/*
 * Reads and writes SubscriptionDto as a JSON object with a single "data" key, whose value is
 * handed to the SubscriptionDataDto adapter that Moshi supplies. fromJson records the nested value
 * while scanning names, skips every other key and builds the wrapper once the object ends. toJson
 * writes that same single key back.
 */
package no.cysato.data.model.dto.medielogin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val subscriptionDataDtoAdapter: JsonAdapter<SubscriptionDataDto> =
        moshi.adapter(SubscriptionDataDto::class.java, emptySet(), "data")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SubscriptionDto").append(')')
    }

    override fun fromJson(reader: JsonReader): SubscriptionDto {
        var data: SubscriptionDataDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null under "data" throws unexpectedNull immediately, and the nested adapter
                // raises its own errors when productId or result is missing.
                0 -> data = subscriptionDataDtoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("data", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "data" never appeared, as in the input {}, the local stays null and missingProperty
        // is thrown.
        return SubscriptionDto(
            data = data ?: throw Util.missingProperty("data", "data", reader)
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
