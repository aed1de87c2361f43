/*
 * Converts between JSON objects and EpisodeDto for Moshi. fromJson walks the object's keys once
 * and matches each against a fixed name table. It decodes each value with one of four shared
 * delegate adapters and holds it in a local nullable slot. After the object closes, every slot
 * must be filled or construction fails. toJson writes all twelve properties back in one fixed
 * order through the same delegates, which are resolved once when the adapter is built, so one
 * instance serves many reads and writes.
 */
package no.cysato.data.model.dto.politiken

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime

class EpisodeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EpisodeDto>() {

    /**
     * The position of each name here is the index selectName returns, so the numbered cases in
     * fromJson depend on this order; inserting a name shifts every later case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "audioFileLink",
        "channel",
        "channelSlug",
        "description",
        "durationInSecond",
        "fileSize",
        "guid",
        "imageUrlSquareChannel",
        "premium",
        "publishDate",
        "sponsoredContent",
        "title",
    )

    /**
     * The last argument is the property name Moshi puts in error messages from this delegate; this
     * string adapter is shared by all seven string properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "audioFileLink")
    /**
     * Requesting the primitive type gets Moshi's adapter for long, shared by the duration and file
     * size properties.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "durationInSecond")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "premium")
    /**
     * Moshi has no built-in adapter for LocalDateTime, so the Moshi passed in must have one
     * registered or this lookup throws while the adapter is being constructed.
     */
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java, emptySet(), "publishDate")

    override fun toString(): String {
        return "GeneratedJsonAdapter(EpisodeDto)"
    }

    /**
     * A key given twice keeps its last value; a key given with JSON null throws at once, while a
     * key that never appears throws only after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): EpisodeDto {
        var audioFileLink: String? = null
        var channel: String? = null
        var channelSlug: String? = null
        var description: String? = null
        var durationInSecond: Long? = null
        var fileSize: Long? = null
        var guid: String? = null
        var imageUrlSquareChannel: String? = null
        var premium: Boolean? = null
        var publishDate: LocalDateTime? = null
        var sponsoredContent: Boolean? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, which sends it to the skip branch
            // below.
            when (reader.selectName(options)) {
                0 -> audioFileLink = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("audioFileLink", "audioFileLink", reader)

                1 -> channel = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("channel", "channel", reader)

                2 -> channelSlug = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("channelSlug", "channelSlug", reader)

                3 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)

                4 -> durationInSecond = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("durationInSecond", "durationInSecond", reader)

                5 -> fileSize = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fileSize", "fileSize", reader)

                6 -> guid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("guid", "guid", reader)

                7 -> imageUrlSquareChannel = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageUrlSquareChannel", "imageUrlSquareChannel", reader)

                8 -> premium = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("premium", "premium", reader)

                9 -> publishDate = localDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("publishDate", "publishDate", reader)

                10 -> sponsoredContent = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sponsoredContent", "sponsoredContent", reader)

                11 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are ignored instead of failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: an object holding eleven of the keys but not title is read to the end, then
        // throws a missing-property error naming title here.
        return EpisodeDto(
            audioFileLink = audioFileLink ?: throw Util.missingProperty("audioFileLink", "audioFileLink", reader),
            channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
            channelSlug = channelSlug ?: throw Util.missingProperty("channelSlug", "channelSlug", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            durationInSecond = durationInSecond ?: throw Util.missingProperty("durationInSecond", "durationInSecond", reader),
            fileSize = fileSize ?: throw Util.missingProperty("fileSize", "fileSize", reader),
            guid = guid ?: throw Util.missingProperty("guid", "guid", reader),
            imageUrlSquareChannel = imageUrlSquareChannel
                ?: throw Util.missingProperty("imageUrlSquareChannel", "imageUrlSquareChannel", reader),
            premium = premium ?: throw Util.missingProperty("premium", "premium", reader),
            publishDate = publishDate ?: throw Util.missingProperty("publishDate", "publishDate", reader),
            sponsoredContent = sponsoredContent
                ?: throw Util.missingProperty("sponsoredContent", "sponsoredContent", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
        )
    }

    /**
     * Only non-null values are accepted; callers that must write null wrap this adapter with
     * nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value: EpisodeDto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output always has the twelve names in the order below, whatever order the keys had when
        // read.
        writer.beginObject()
        writer.name("audioFileLink")
        stringAdapter.toJson(writer, value.audioFileLink)
        writer.name("channel")
        stringAdapter.toJson(writer, value.channel)
        writer.name("channelSlug")
        stringAdapter.toJson(writer, value.channelSlug)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("durationInSecond")
        longAdapter.toJson(writer, value.durationInSecond)
        writer.name("fileSize")
        longAdapter.toJson(writer, value.fileSize)
        writer.name("guid")
        stringAdapter.toJson(writer, value.guid)
        writer.name("imageUrlSquareChannel")
        stringAdapter.toJson(writer, value.imageUrlSquareChannel)
        writer.name("premium")
        booleanAdapter.toJson(writer, value.premium)
        writer.name("publishDate")
        localDateTimeAdapter.toJson(writer, value.publishDate)
        writer.name("sponsoredContent")
        booleanAdapter.toJson(writer, value.sponsoredContent)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
