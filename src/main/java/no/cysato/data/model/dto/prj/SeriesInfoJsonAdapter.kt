/*
 * Converts SeriesInfo to and from a JSON object whose channel_id and channel_title values must
 * both be non-null strings. Reading matches each key by its position in options and passes the
 * value to the shared String adapter. Writing always emits both keys in a fixed order through that
 * same adapter.
 */
package no.cysato.data.model.dto.prj

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SeriesInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SeriesInfo>() {
    /**
     * Order matters: fromJson treats index 0 as channel_id and 1 as channel_title, and selectName
     * returns -1 for any other key.
     */
    private val options = JsonReader.Options.of("channel_id", "channel_title")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    override fun toString(): String = StringBuilder(32).append("GeneratedJsonAdapter(").append("SeriesInfo").append(
        ')'
    ).toString()

    override fun fromJson(reader: JsonReader): SeriesInfo {
        var id: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a null value fails at once, and a repeated key
                    // overwrites the earlier value.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "channel_id", reader
                    )
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "channel_title", reader
                    )
                }
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the object do
                    // not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the object is only detected here, after the whole object has been
        // read.
        return SeriesInfo(
            id ?: throw Util.missingProperty("id", "channel_id", reader),
            title ?: throw Util.missingProperty("title", "channel_title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SeriesInfo?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("channel_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("channel_title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
