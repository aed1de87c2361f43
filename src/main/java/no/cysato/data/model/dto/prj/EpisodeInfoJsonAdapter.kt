/*
 * Converts between the JSON object under last_episode_info and an EpisodeInfo, with
 * last_episode_title mapped to title and last_episode_published_at mapped to publishDate. One
 * String adapter is resolved from Moshi at construction, and both fromJson and toJson use it for
 * the two fields.
 */
package no.cysato.data.model.dto.prj

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for the nested episode info object:
 * last_episode_info:
 *   last_episode_title: str,
 *   last_episode_published_at: str,
 */
class EpisodeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<EpisodeInfo>() {
    /**
     * selectName returns a position in this list, so 0 means title and 1 means publish date.
     * Reordering these names requires reordering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("last_episode_title", "last_episode_published_at")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The capacity of 33 is the exact length of GeneratedJsonAdapter(EpisodeInfo), which is 21 +
     * 11 + 1 characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("EpisodeInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): EpisodeInfo {
        var title: String? = null
        var publishDate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. An unknown key gives -1 and leaves the
            // name unread, so both skipName and skipValue are needed.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "last_episode_title", reader)
                1 -> publishDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("publishDate", "last_episode_published_at", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required keys are checked only after the whole object is consumed. For example,
        // {"last_episode_title":"A","x":1} skips x and then throws missingProperty for
        // publishDate.
        return EpisodeInfo(
            title = title ?: throw Util.missingProperty("title", "last_episode_title", reader),
            publishDate = publishDate
                ?: throw Util.missingProperty("publishDate", "last_episode_published_at", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: EpisodeInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("last_episode_title")
        stringAdapter.toJson(writer, value.title)
        writer.name("last_episode_published_at")
        stringAdapter.toJson(writer, value.publishDate)
        writer.endObject()
    }
}
