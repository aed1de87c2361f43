/*
 * Converts LastEpisodeDto to and from a JSON object with the keys "created_at" and "title". Each
 * value is handed to an adapter taken from the given Moshi instance. Reading collects both values
 * into nullable locals while keys arrive in any order, and builds the object only after the
 * closing brace. Writing emits both keys in a fixed order.
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.OffsetDateTime

class LastEpisodeDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LastEpisodeDto>() {
    /**
     * selectName returns the index into this list, so the order here must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("created_at", "title")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
            moshi.adapter(OffsetDateTime::class.java,
            emptySet(), "createdAt")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * The capacity of 36 is the exact length of "GeneratedJsonAdapter(" (21), "LastEpisodeDto"
     * (14) and ")" (1).
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("LastEpisodeDto").append(')')
    }

    override fun fromJson(reader: JsonReader): LastEpisodeDto {
        var createdAt: OffsetDateTime? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    createdAt = offsetDateTimeAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once, while an absent key fails only at
                    // construction; if a key repeats, the later value overwrites the earlier one.
                    if (createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "created_at", reader)
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                -1 -> {
                    // Unknown keys yield -1, and both the name and its value are consumed so that
                    // the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LastEpisodeDto(
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LastEpisodeDto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("created_at")
        offsetDateTimeAdapter.toJson(writer, value.createdAt)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
