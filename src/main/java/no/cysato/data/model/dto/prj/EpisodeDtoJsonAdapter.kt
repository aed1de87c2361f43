/*
 * Converts JSON objects to EpisodeDto and back without reflection, using one Moshi adapter per
 * value type. fromJson matches each key against a fixed option table and keeps the values in
 * nullable locals. It builds the object only after the closing brace is read, so missing keys are
 * reported once the whole object is consumed. toJson writes the same ten keys in a fixed order,
 * delegating each value to its adapter.
 */
package no.cysato.data.model.dto.prj

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The value adapters are looked up once here and reused for every read and write.
 */
class EpisodeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EpisodeDto>() {

    /**
     * A name's position here is the index that selectName returns, so the cases in fromJson must
     * keep this order; for example, published_at is option 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "episode_id",
        "title",
        "description",
        "duration",
        "streaming_url",
        "image_url",
        "published_at",
        "is_sponsored",
        "access_type",
        "channel_info",
    )

    /**
     * One String adapter serves all six text properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "duration")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isSponsored")

    private val seriesInfoAdapter: JsonAdapter<SeriesInfo> =
        moshi.adapter(SeriesInfo::class.java, emptySet(), "channelInfo")

    override fun toString(): String = "GeneratedJsonAdapter(EpisodeDto)"

    /**
     * Key order in the input does not matter, and a key that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): EpisodeDto {
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var duration: Long? = null
        var streamingUrl: String? = null
        var imageUrl: String? = null
        var publishDate: String? = null
        var isSponsored: Boolean? = null
        var accessType: String? = null
        var channelInfo: SeriesInfo? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with an explicit JSON null fails at once, and the error names
                    // both the Kotlin property and the JSON key.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "episode_id", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                }
                3 -> {
                    duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
                }
                4 -> {
                    streamingUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamingUrl", "streaming_url", reader)
                }
                5 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
                }
                6 -> {
                    publishDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishDate", "published_at", reader)
                }
                7 -> {
                    isSponsored = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSponsored", "is_sponsored", reader)
                }
                8 -> {
                    accessType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessType", "access_type", reader)
                }
                9 -> {
                    channelInfo = seriesInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelInfo", "channel_info", reader)
                }
            }
        }
        // The loop has consumed every name and value, so endObject moves the reader past this
        // object before the checks below run.
        reader.endObject()

        // A key that never appeared leaves its local null, and the elvis raises a missing-property
        // error; for example, input lacking duration fails here even if every other field is
        // valid.
        return EpisodeDto(
            id = id ?: throw Util.missingProperty("id", "episode_id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            streamingUrl = streamingUrl ?: throw Util.missingProperty("streamingUrl", "streaming_url", reader),
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
            publishDate = publishDate ?: throw Util.missingProperty("publishDate", "published_at", reader),
            isSponsored = isSponsored ?: throw Util.missingProperty("isSponsored", "is_sponsored", reader),
            accessType = accessType ?: throw Util.missingProperty("accessType", "access_type", reader),
            channelInfo = channelInfo ?: throw Util.missingProperty("channelInfo", "channel_info", reader)
        )
    }

    /**
     * Writing mirrors fromJson and emits every key, since no property can be null.
     */
    override fun toJson(writer: JsonWriter, value: EpisodeDto?) {
        // A null episode is rejected rather than written as JSON null; wrapping this adapter with
        // nullSafe allows it.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("episode_id")
        stringAdapter.toJson(writer, value.id)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("description")
        stringAdapter.toJson(writer, value.description)

        writer.name("duration")
        longAdapter.toJson(writer, value.duration)

        writer.name("streaming_url")
        stringAdapter.toJson(writer, value.streamingUrl)

        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)

        writer.name("published_at")
        stringAdapter.toJson(writer, value.publishDate)

        writer.name("is_sponsored")
        booleanAdapter.toJson(writer, value.isSponsored)

        writer.name("access_type")
        stringAdapter.toJson(writer, value.accessType)

        writer.name("channel_info")
        seriesInfoAdapter.toJson(writer, value.channelInfo)

        writer.endObject()
    }
}
