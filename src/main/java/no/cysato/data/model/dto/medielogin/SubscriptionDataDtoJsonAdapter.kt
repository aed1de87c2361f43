/*
 * Converts SubscriptionDataDto to and from a JSON object with the keys "productId" and "result",
 * where "result" carries the hasSubscription flag. Reading walks the object's names and passes
 * each value to a String or Boolean adapter taken from the Moshi instance. The DTO is built only
 * after the object closes.
 */
package no.cysato.data.model.dto.medielogin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionDataDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionDataDto>() {
    /**
     * selectName returns an index into this list, so 0 means productId and 1 means result; any
     * other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "productId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "hasSubscription")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SubscriptionDataDto").append(')')
    }

    override fun fromJson(reader: JsonReader): SubscriptionDataDto {
        var productId: String? = null
        var hasSubscription: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either key throws at once instead of leaving the local
                // unset, while a repeated key simply overwrites the earlier value.
                0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                    "productId", reader)
                1 -> hasSubscription = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("hasSubscription", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value have to be skipped, otherwise the next loop pass
                    // would start on the unknown value instead of the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null, which throws missingProperty; for
        // example {"productId":"x"} with no result fails here.
        return SubscriptionDataDto(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            hasSubscription = hasSubscription ?: throw Util.missingProperty("hasSubscription",
                "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionDataDto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        // The flag is written under "result", the same key fromJson reads, so written output
        // parses back into an equal DTO.
        writer.name("result")
        booleanAdapter.toJson(writer, value.hasSubscription)
        writer.endObject()
    }
}
