/*
 * Converts between JSON objects and SeriesDto with Moshi, reading and writing eight snake_case
 * keys. fromJson collects each field into a nullable local, dispatching on the key's index in the
 * options table to one of four shared value adapters. After the object closes it builds the DTO:
 * optional fields pass through as read, and required ones throw if they were never seen. toJson
 * writes every key in the same fixed order, including nulls for optional fields.
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused") // Generated class
class SeriesDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SeriesDto>() {
    /**
     * Positions 0 to 7 in this list must match the when branches in fromJson one for one.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "copyright",
            "cover_image_url",
            "description",
            "episodes_count",
            "last_episode",
            "series_id",
            "subtitle",
            "title"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(), "copyright"
        )

    /**
     * Shared by coverImageUrl, seriesId and title, so a JSON null for any of them yields null here
     * and is rejected by the caller.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(), "coverImageUrl"
        )

    /**
     * Uses the primitive int type, so a JSON number with a fraction or outside Int range fails
     * inside this adapter rather than being truncated.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType, emptySet(), "episodesCount"
        )

    private val nullableLastEpisodeDtoAdapter: JsonAdapter<LastEpisodeDto?> =
        moshi.adapter(
            LastEpisodeDto::class.java, emptySet(), "lastEpisode"
        )

    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("SeriesDto").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): SeriesDto {
        // Every local starts as null so that, after the loop, null on a required field means the
        // key never appeared in the object.
        var copyright: String? = null
        var coverImageUrl: String? = null
        var description: String? = null
        var episodesCount: Int? = null
        var lastEpisode: LastEpisodeDto? = null
        var seriesId: String? = null
        var subtitle: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Optional fields accept an explicit JSON null and have no presence check, so
                    // an absent key and a null value both end up as null.
                    copyright = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    coverImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "coverImageUrl", "cover_image_url", reader
                    )
                }

                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    // A JSON null for episodes_count is rejected here, while a missing key is
                    // rejected later in the constructor call.
                    episodesCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "episodesCount", "episodes_count", reader
                    )
                }

                4 -> {
                    lastEpisode = nullableLastEpisodeDtoAdapter.fromJson(reader)
                }

                5 -> {
                    seriesId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "seriesId", "series_id", reader
                    )
                }

                6 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys such as extra fields from the server are skipped together with
                    // their whole value, including nested objects or arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, input with only title and series_id set fails on cover_image_url first,
        // because the required checks run in argument order.
        return SeriesDto(
            copyright = copyright,
            coverImageUrl = coverImageUrl ?: throw Util.missingProperty(
                "coverImageUrl", "cover_image_url", reader
            ),
            description = description,
            episodesCount = episodesCount ?: throw Util.missingProperty(
                "episodesCount", "episodes_count", reader
            ),
            lastEpisode = lastEpisode,
            seriesId = seriesId ?: throw Util.missingProperty(
                "seriesId", "series_id", reader
            ),
            subtitle = subtitle,
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SeriesDto?) {
        if (value == null) {
            // Writing a null DTO throws instead of emitting JSON null; callers that need null must
            // wrap the adapter with nullSafe.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("copyright")
        nullableStringAdapter.toJson(writer, value.copyright)
        writer.name("cover_image_url")
        stringAdapter.toJson(writer, value.coverImageUrl)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("episodes_count")
        intAdapter.toJson(writer, value.episodesCount)
        writer.name("last_episode")
        // The nested LastEpisodeDto is written through its own adapter, and a null value is
        // emitted as JSON null.
        nullableLastEpisodeDtoAdapter.toJson(writer, value.lastEpisode)
        writer.name("series_id")
        stringAdapter.toJson(writer, value.seriesId)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
