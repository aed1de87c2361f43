/*
 * Converts MutationDocumentDto to and from a JSON object by matching each key against a fixed
 * table of names. Reading stores each value in a nullable local and builds the DTO only after the
 * object closes, so keys may arrive in any order. Writing emits all ten keys in one fixed order. A
 * single String adapter serves nine fields, and the nested episode goes through Moshi's adapter
 * for MutationEpisodeDto.
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MutationDocumentDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MutationDocumentDto>() {
  /**
   * The position of each name is the number selectName returns, so this order must match the when
   * branches in fromJson; for example, "episode" is index 5.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "_createdAt", "_id", "_rev", "_type", "_updatedAt", "episode",
          "position", "source", "timestamp", "uniqueId"
      )

  /**
   * One adapter is reused for every String field, all nine of them.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(),
      "createdAt"
  )

  private val mutationEpisodeDtoAdapter: JsonAdapter<MutationEpisodeDto> =
      moshi.adapter(MutationEpisodeDto::class.java, emptySet(), "mutationEpisodeDto")

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("MutationDocumentDto").append(')')
  }

  /**
   * A JSON null for any known key throws at once. A missing key throws only after the whole object
   * has been read. Both errors name the property and its JSON key.
   */
  override fun fromJson(reader: JsonReader): MutationDocumentDto {
    var createdAt: String? = null
    var id: String? = null
    var rev: String? = null
    var type: String? = null
    var updatedAt: String? = null
    var mutationEpisodeDto: MutationEpisodeDto? = null
    var position: String? = null
    var source: String? = null
    var timestamp: String? = null
    var uniqueId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a name not in options, and that name and its value are then
      // skipped, so extra keys are ignored. A repeated key simply overwrites the value read
      // earlier.
      when (reader.selectName(options)) {
        0 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "createdAt",
            "_createdAt", reader
        )

        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "id", "_id", reader
        )

        2 -> rev = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "rev", "_rev", reader
        )

        3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "type", "_type", reader
        )

        4 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "updatedAt", "_updatedAt", reader
        )

        // The episode adapter reads the whole nested object; a JSON null here throws just as it
        // does for the String fields.
        5 -> mutationEpisodeDto = mutationEpisodeDtoAdapter.fromJson(reader) ?: throw Util
            .unexpectedNull("mutationEpisodeDto", "episode", reader)

        6 -> position = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "position", "position", reader
        )

        7 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "source", "source", reader
        )

        8 -> timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "timestamp", "timestamp",
            reader
        )

        9 -> uniqueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "uniqueId", "uniqueId", reader
        )

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each ?: throws for a key that never appeared. For example, an object lacking only "uniqueId"
    // parses completely and fails on the last argument, and when several keys are missing, the
    // first one in argument order is reported.
    return MutationDocumentDto(
        createdAt = createdAt ?: throw Util.missingProperty(
            "createdAt",
            "_createdAt", reader
        ),
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        rev = rev ?: throw Util.missingProperty("rev", "_rev", reader),
        type = type ?: throw Util.missingProperty("type", "_type", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty(
            "updatedAt", "_updatedAt",
            reader
        ),
        mutationEpisodeDto = mutationEpisodeDto ?: throw Util.missingProperty(
            "mutationEpisodeDto", "episode", reader
        ),
        position = position ?: throw Util.missingProperty("position", "position", reader),
        source = source ?: throw Util.missingProperty("source", "source", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        uniqueId = uniqueId ?: throw Util.missingProperty("uniqueId", "uniqueId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MutationDocumentDto?) {
    // A null value throws rather than being written as JSON null; wrapping the adapter with
    // nullSafe() is needed to allow null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, using the JSON names rather than the property
    // names.
    writer.beginObject()
    writer.name("_createdAt")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("_rev")
    stringAdapter.toJson(writer, value.rev)
    writer.name("_type")
    stringAdapter.toJson(writer, value.type)
    writer.name("_updatedAt")
    stringAdapter.toJson(writer, value.updatedAt)
    writer.name("episode")
    mutationEpisodeDtoAdapter.toJson(writer, value.mutationEpisodeDto)
    writer.name("position")
    stringAdapter.toJson(writer, value.position)
    writer.name("source")
    stringAdapter.toJson(writer, value.source)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value.timestamp)
    writer.name("uniqueId")
    stringAdapter.toJson(writer, value.uniqueId)
    writer.endObject()
  }
}
