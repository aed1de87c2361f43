/*
 * Converts SeriesDto to and from a JSON object with nine required keys. fromJson reads the object
 * once and sends each key, by its position in options, to a String, Int, Boolean or EpisodeInfo
 * adapter resolved from Moshi at construction. Values are held in nullable locals, and SeriesDto
 * is built only after endObject. toJson writes the same nine keys in a fixed order and passes the
 * nested object to the EpisodeInfo adapter.
 */
package no.cysato.data.model.dto.prj

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SeriesDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SeriesDto>() {
    /**
     * The capacity of 31 matches the length of GeneratedJsonAdapter(SeriesDto), which is 21 + 9 +
     * 1 characters.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("SeriesDto").append(')')
    }

    /**
     * Positions 0 to 8 are the values matched by the when in fromJson. Adding or reordering a name
     * means updating those branches too.
     */
    private val options = JsonReader.Options.of(
        "channel_id", "title", "subtitle",
        "description", "copyright", "episodes_count",
        "cover_image_url", "is_hidden", "last_episode_info",
    )

    /**
     * One String adapter serves all six string fields. The last argument is only the property name
     * Moshi reports if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "episodesCount")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isHidden")

    /**
     * Parsing and writing of the nested last_episode_info object is delegated to whatever adapter
     * Moshi supplies for EpisodeInfo.
     */
    private val episodeInfoAdapter: JsonAdapter<EpisodeInfo> =
        moshi.adapter(EpisodeInfo::class.java, emptySet(), "lastEpisodeInfo")

    override fun fromJson(reader: JsonReader): SeriesDto {
        var channel_id: String? = null
        var title: String? = null
        var subtitle: String? = null
        var description: String? = null
        var copyright: String? = null
        var episodesCount: Int? = null
        var coverImageUrl: String? = null
        var isHidden: Boolean? = null
        var episodeInfo: EpisodeInfo? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A null result throws unexpectedNull at once, while an absent key is caught later by
            // missingProperty. A duplicate key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> channel_id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "channel_id", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> subtitle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
                3 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                4 -> copyright = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("copyright", "copyright", reader)
                5 -> episodesCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("episodesCount", "episodes_count", reader)
                6 -> coverImageUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("coverImageUrl", "cover_image_url", reader)
                7 -> isHidden = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isHidden", "is_hidden", reader)
                8 -> episodeInfo = episodeInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastEpisodeInfo", "last_episode_info", reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so skipName drops it and
                    // skipValue discards its value, including a whole nested array or object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with every key except is_hidden passes the loop but fails here on
        // isHidden with missingProperty, before any SeriesDto is constructed.
        return SeriesDto(
            id = channel_id ?: throw Util.missingProperty("id", "channel_id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            copyright = copyright ?: throw Util.missingProperty("copyright", "copyright", reader),
            episodesCount = episodesCount
                ?: throw Util.missingProperty("episodesCount", "episodes_count", reader),
            coverImageUrl = coverImageUrl
                ?: throw Util.missingProperty("coverImageUrl", "cover_image_url", reader),
            isHidden = isHidden ?: throw Util.missingProperty("isHidden", "is_hidden", reader),
            lastEpisodeInfo = episodeInfo
                ?: throw Util.missingProperty("lastEpisodeInfo", "last_episode_info", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SeriesDto?) {
        // Null input is refused, so callers writing nullable values must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and every field is always written because
        // none is nullable.
        writer.beginObject()
        writer.name("channel_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("copyright")
        stringAdapter.toJson(writer, value.copyright)
        writer.name("episodes_count")
        intAdapter.toJson(writer, value.episodesCount)
        writer.name("cover_image_url")
        stringAdapter.toJson(writer, value.coverImageUrl)
        writer.name("is_hidden")
        booleanAdapter.toJson(writer, value.isHidden)
        writer.name("last_episode_info")
        episodeInfoAdapter.toJson(writer, value.lastEpisodeInfo)
        writer.endObject()
    }
}
