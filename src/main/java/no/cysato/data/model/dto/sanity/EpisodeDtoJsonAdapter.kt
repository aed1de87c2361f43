/*
 * Converts between JSON objects with snake_case keys and EpisodeDto values using Moshi. fromJson
 * reads the object's names in a single pass and looks each one up in a fixed options table by
 * index. It hands each value to an adapter taken from the Moshi instance at construction, and a
 * repeated key keeps its last value. Required fields fail on an explicit JSON null while reading,
 * and fail again after the object closes if their key never appeared; optional fields default to
 * null. toJson writes the twelve keys in the same order as the options table.
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime

class EpisodeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EpisodeDto>() {
    /**
     * The when branches in fromJson match on each name's position in this table, so adding or
     * reordering a name means renumbering those branches; for example, "episode_id" is position 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "access", "actual_duration", "stream_url", "description", "duration", "episode_id", "image_url",
        "publish_date",
        "s3Location", "series_title", "series_id", "title"
    )

    private val nullableAccessLevelDtoAdapter: JsonAdapter<AccessLevelDto?> =
        moshi.adapter(AccessLevelDto::class.java, emptySet(), "access")

    /**
     * Int::class.javaObjectType gives the boxed Integer type, which lets actual_duration decode to
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "actualDuration")

    /**
     * A single String adapter serves all six required string fields, and fromJson rejects the
     * nulls it returns rather than the adapter doing so.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "streamUrl")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val durationAdapter: JsonAdapter<Duration> =
        moshi.adapter(Duration::class.java, emptySet(), "duration")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "publishDate")

    /**
     * The capacity of 32 fits the result exactly: "GeneratedJsonAdapter(" is 21 characters,
     * "EpisodeDto" is 10 and ")" is 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("EpisodeDto").append(')')
    }

    override fun fromJson(reader: JsonReader): EpisodeDto {
        var access: AccessLevelDto? = null
        var actualDuration: Int? = null
        var streamUrl: String? = null
        var description: String? = null
        var duration: Duration? = null
        var episodeId: String? = null
        var imageUrl: String? = null
        var publishDate: OffsetDateTime? = null
        var s3Location: String? = null
        var seriesTitle: String? = null
        var seriesId: String? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 without consuming an unmatched name, which is why that branch
            // must call skipName before skipValue.
            when (reader.selectName(options)) {
                // Optional fields accept JSON null and simply store it.
                0 -> access = nullableAccessLevelDtoAdapter.fromJson(reader)
                1 -> actualDuration = nullableIntAdapter.fromJson(reader)
                // For required fields, an explicit "stream_url": null throws here, and the error
                // names both the Kotlin property and the JSON key.
                2 -> streamUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "streamUrl", "stream_url", reader
                )
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> duration = durationAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "duration", "duration", reader
                )
                5 -> episodeId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "episodeId", "episode_id", reader
                )
                6 -> imageUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "imageUrl", "image_url", reader
                )
                7 -> publishDate = offsetDateTimeAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "publishDate", "publish_date", reader
                )
                8 -> s3Location = nullableStringAdapter.fromJson(reader)
                9 -> seriesTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "seriesTitle", "series_title", reader
                )
                10 -> seriesId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "seriesId", "series_id", reader
                )
                11 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "title", "title", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next name, so unknown
                    // keys are ignored.
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before the required-field checks, so a missing-key error
        // is raised only after the whole object has been read.
        reader.endObject()
        // Arguments are evaluated in order, so when several required keys are absent the first one
        // in this list is reported; for example, if both episode_id and title are missing, the
        // error names episodeId.
        return EpisodeDto(
            access = access,
            actualDuration = actualDuration,
            streamUrl = streamUrl ?: throw missingProperty("streamUrl", "stream_url", reader),
            description = description,
            duration = duration ?: throw missingProperty("duration", "duration", reader),
            episodeId = episodeId ?: throw missingProperty("episodeId", "episode_id", reader),
            imageUrl = imageUrl ?: throw missingProperty("imageUrl", "image_url", reader),
            publishDate = publishDate ?: throw missingProperty("publishDate", "publish_date", reader),
            s3Location = s3Location,
            seriesTitle = seriesTitle ?: throw missingProperty("seriesTitle", "series_title", reader),
            seriesId = seriesId ?: throw missingProperty("seriesId", "series_id", reader),
            title = title ?: throw missingProperty("title", "title", reader)
        )
    }

    /**
     * This method rejects a null value, so callers that need to write null must wrap the adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: EpisodeDto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Optional fields are passed to their nullable adapters unchanged, while required fields
        // use the non-null adapters.
        writer.beginObject()
        writer.name("access")
        nullableAccessLevelDtoAdapter.toJson(writer, value.access)
        writer.name("actual_duration")
        nullableIntAdapter.toJson(writer, value.actualDuration)
        writer.name("stream_url")
        stringAdapter.toJson(writer, value.streamUrl)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("duration")
        durationAdapter.toJson(writer, value.duration)
        writer.name("episode_id")
        stringAdapter.toJson(writer, value.episodeId)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("publish_date")
        offsetDateTimeAdapter.toJson(writer, value.publishDate)
        writer.name("s3Location")
        nullableStringAdapter.toJson(writer, value.s3Location)
        writer.name("series_title")
        stringAdapter.toJson(writer, value.seriesTitle)
        writer.name("series_id")
        stringAdapter.toJson(writer, value.seriesId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
