/*
 * Converts SeriesDto to and from JSON objects using Moshi. fromJson matches each key to a position
 * in options and hands its value to the adapter for that type. It keeps each result in a nullable
 * local, and once the object closes it requires all seven properties to be present. toJson writes
 * the same seven keys through the same adapters. All adapters are looked up once from the Moshi
 * instance when the adapter is built, so the nested EpisodeDto is handled by whatever adapter that
 * Moshi supplies.
 */
package no.cysato.data.model.dto.politiken

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SeriesDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SeriesDto>() {
    /**
     * The order of these names must match the when branches in fromJson, because selectName
     * returns a name's position in this list; for example "latestEpisode" gives 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "name", "id", "description", "sectionUrls", "latestEpisode", "showChannel",
            "channelCountAggregated")
    /**
     * One adapter is shared by name, id and description.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "sectionUrls")
    private val episodeDtoAdapter: JsonAdapter<EpisodeDto> = moshi.adapter(EpisodeDto::class.java, emptySet(), "latestEpisode")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "showChannel")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "channelCountAggregated")

    override fun toString(): String {
        // The capacity of 31 is the exact result length: 21 characters for
        // "GeneratedJsonAdapter(", 9 for "SeriesDto" and 1 for the closing parenthesis.
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("SeriesDto").append(')') }
    }

    override fun fromJson(reader: JsonReader): SeriesDto {
        // These locals stay null until their key is read, so a null after the loop means the key
        // was absent.
        var name: String? = null
        var id: String? = null
        var description: String? = null
        var sectionUrls: List<String>? = null
        var latestEpisode: EpisodeDto? = null
        var showChannel: Boolean? = null
        var channelCountAggregated: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here at once; if a key repeats, the later value
                    // overwrites the earlier one.
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }
                2 -> {
                    description = stringAdapter.fromJson(reader) ?: throw unexpectedNull("description", "description", reader)
                }
                3 -> {
                    sectionUrls = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull("sectionUrls", "sectionUrls", reader)
                }
                4 -> {
                    latestEpisode = episodeDtoAdapter.fromJson(reader) ?: throw unexpectedNull("latestEpisode", "latestEpisode", reader)
                }
                5 -> {
                    showChannel = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("showChannel", "showChannel", reader)
                }
                6 -> {
                    channelCountAggregated = intAdapter.fromJson(reader) ?: throw unexpectedNull("channelCountAggregated", "channelCountAggregated", reader)
                }
                else -> { /* no op */ }
            }
        }
        reader.endObject()

        // The absent keys are checked in this order and the first one found throws; an object
        // lacking only showChannel fails on showChannel.
        return SeriesDto(
            name = name ?: throw missingProperty("name", "name", reader),
            id = id ?: throw missingProperty("id", "id", reader),
            description = description ?: throw missingProperty("description", "description", reader),
            sectionUrls = sectionUrls ?: throw missingProperty("sectionUrls", "sectionUrls", reader),
            latestEpisode = latestEpisode ?: throw missingProperty("latestEpisode", "latestEpisode", reader),
            showChannel = showChannel ?: throw missingProperty("showChannel", "showChannel", reader),
            channelCountAggregated = channelCountAggregated ?: throw missingProperty("channelCountAggregated", "channelCountAggregated", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SeriesDto?) {
        @Suppress("NAME_SHADOWING")
        val value = value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are always written in this fixed order whatever their order on input, and unknown
        // keys skipped during reading are not written back.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("sectionUrls")
        listOfStringAdapter.toJson(writer, value.sectionUrls)
        writer.name("latestEpisode")
        episodeDtoAdapter.toJson(writer, value.latestEpisode)
        writer.name("showChannel")
        booleanAdapter.toJson(writer, value.showChannel)
        writer.name("channelCountAggregated")
        intAdapter.toJson(writer, value.channelCountAggregated)
        writer.endObject()
    }
}
