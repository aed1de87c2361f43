/*
 * Converts JSON objects with keys "ms" and "result" to and from EpisodesResultDto and ignores any
 * other keys. The episode list is decoded by a List<EpisodeDto> adapter obtained from Moshi, which
 * uses whatever adapter Moshi supplies for EpisodeDto on each element, so an error in any element
 * ends the whole parse. Both fields are nullable, so an empty object yields a result whose fields
 * are both null.
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class EpisodesResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EpisodesResultDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ms", "result")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "queryTime")

    /**
     * Types.newParameterizedType builds the List<EpisodeDto> type at runtime, because a class
     * literal cannot carry the element type.
     */
    private val nullableListOfEpisodeDtoAdapter: JsonAdapter<List<EpisodeDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, EpisodeDto::class.java),
            emptySet(),
            "result"
        )

    /**
     * The capacity of 39 is 21 characters for "GeneratedJsonAdapter(", 17 for "EpisodesResultDto"
     * and 1 for ")".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("EpisodesResultDto").append(')')
    }

    override fun fromJson(reader: JsonReader): EpisodesResultDto {
        var queryTime: Long? = null
        var result: List<EpisodeDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing key and a JSON null both leave the field null, and no missing-property
                // check follows.
                0 -> queryTime = nullableLongAdapter.fromJson(reader)
                1 -> result = nullableListOfEpisodeDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EpisodesResultDto(
            queryTime = queryTime,
            result = result
        )
    }

    /**
     * Like the episode adapter, this method throws on a null value instead of writing null.
     */
    override fun toJson(writer: JsonWriter, value: EpisodesResultDto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ms")
        nullableLongAdapter.toJson(writer, value.queryTime)
        writer.name("result")
        nullableListOfEpisodeDtoAdapter.toJson(writer, value.result)
        writer.endObject()
    }
}
