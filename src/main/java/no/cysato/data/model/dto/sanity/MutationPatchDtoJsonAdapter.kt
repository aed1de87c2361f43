/*
 * Reads and writes MutationPatchDto as a JSON object, mapping the JSON key id to reportId. The
 * nested set object is handled by the MutationPatchSetDto adapter looked up from Moshi. On read,
 * both keys must be present and non-null, and unknown keys are skipped. On write, id is always
 * emitted before set.
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MutationPatchDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MutationPatchDto>() {
  /**
   * In fromJson, position 0 selects id and position 1 selects set.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "set")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reportId")

  private val mutationPatchSetDtoAdapter: JsonAdapter<MutationPatchSetDto> =
      moshi.adapter(MutationPatchSetDto::class.java, emptySet(), "set")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MutationPatchDto").append(')') }

  public override fun fromJson(reader: JsonReader): MutationPatchDto {
    var reportId: String? = null
    var set: MutationPatchSetDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // For example, {"id":null} fails here with an unexpected-null error rather than reaching
        // the missing-property check.
        0 -> reportId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reportId",
            "id", reader)
        1 -> set = this.mutationPatchSetDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("set", "set", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object such as {"id":"a"} with no set key fails here, once the reader has passed the end
    // of the object.
    return MutationPatchDto(
        reportId = reportId ?: throw Util.missingProperty("reportId", "id", reader),
        set = set ?: throw Util.missingProperty("set", "set", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: MutationPatchDto?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.stringAdapter.toJson(writer, value.reportId)
    writer.name("set")
    this.mutationPatchSetDtoAdapter.toJson(writer, value.set)
    writer.endObject()
  }
}
