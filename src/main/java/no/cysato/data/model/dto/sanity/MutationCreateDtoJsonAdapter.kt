/*
 * Converts MutationCreateDto to and from a JSON object with six keys. One String adapter serves
 * "_type", "uniqueId" and "source", and the nested episode, the timestamp and the position each
 * use their own adapter fetched from Moshi at construction. fromJson keeps each field in a
 * nullable local as keys arrive in any order, then builds the object after the closing brace, so
 * every key is required. toJson writes the same six keys in the same order as the options list.
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.OffsetDateTime

class MutationCreateDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MutationCreateDto>() {
    /**
     * Positions 0 to 5 here are the branch numbers in fromJson; reordering or inserting a key
     * without updating both would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "episode", "timestamp",
            "position",
            "uniqueId", "source")

    /**
     * This one instance serves all three String properties: type, uniqueId and source.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(),
            "type")

    private val mutationEpisodeDtoAdapter: JsonAdapter<MutationEpisodeDto> =
            moshi.adapter(MutationEpisodeDto::class.java,
            emptySet(), "episode")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
            moshi.adapter(OffsetDateTime::class.java,
            emptySet(), "timestamp")

    /**
     * Looked up with the primitive long type, which matches the non-null position property.
     */
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "position")

    /**
     * 39 is the length of "GeneratedJsonAdapter(" (21), "MutationCreateDto" (17) and ")" (1).
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("MutationCreateDto").append(')')
    }

    override fun fromJson(reader: JsonReader): MutationCreateDto {
        var type: String? = null
        var episode: MutationEpisodeDto? = null
        var timestamp: OffsetDateTime? = null
        // A null here means "not yet seen"; if it is still null after the loop, the key was absent
        // and missingProperty reports it.
        var position: Long? = null
        var uniqueId: String? = null
        var source: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    // A JSON null for a required key is rejected immediately with both the
                    // property and key named; each branch below repeats this check.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "_type", reader)
                    }
                }
                1 -> {
                    // The nested object is consumed entirely by its own adapter before the loop
                    // reads the next key.
                    episode = mutationEpisodeDtoAdapter.fromJson(reader)
                    if (episode == null) {
                        throw Util.unexpectedNull("episode", "episode", reader)
                    }
                }
                2 -> {
                    timestamp = offsetDateTimeAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                }
                3 -> {
                    position = longAdapter.fromJson(reader)
                    if (position == null) {
                        throw Util.unexpectedNull("position", "position", reader)
                    }
                }
                4 -> {
                    uniqueId = stringAdapter.fromJson(reader)
                    if (uniqueId == null) {
                        throw Util.unexpectedNull("uniqueId", "uniqueId", reader)
                    }
                }
                5 -> {
                    source = stringAdapter.fromJson(reader)
                    if (source == null) {
                        throw Util.unexpectedNull("source", "source", reader)
                    }
                }
                -1 -> {
                    // Keys outside the six options are dropped along with their values, so extra
                    // fields in the input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Construction happens only after the whole object is read. For example, input holding
        // only "_type" and "episode" fails on "timestamp", the first absent property checked.
        reader.endObject()
        return MutationCreateDto(
                type = type ?: throw Util.missingProperty("type", "_type", reader),
                episode = episode ?: throw Util.missingProperty("episode", "episode", reader),
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                position = position ?: throw Util.missingProperty("position", "position", reader),
                uniqueId = uniqueId ?: throw Util.missingProperty("uniqueId", "uniqueId", reader),
                source = source ?: throw Util.missingProperty("source", "source", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MutationCreateDto?) {
        // A null value is refused rather than written as JSON null; nullSafe() is needed for that.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_type")
        stringAdapter.toJson(writer, value.type)
        writer.name("episode")
        mutationEpisodeDtoAdapter.toJson(writer, value.episode)
        writer.name("timestamp")
        offsetDateTimeAdapter.toJson(writer, value.timestamp)
        writer.name("position")
        longAdapter.toJson(writer, value.position)
        writer.name("uniqueId")
        stringAdapter.toJson(writer, value.uniqueId)
        writer.name("source")
        stringAdapter.toJson(writer, value.source)
        writer.endObject()
    }
}
