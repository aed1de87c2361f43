/*
 * Maps MutationPatchSetDto to and from a one-key JSON object, {"position": n}, using Moshi's Long
 * adapter for the number. Unknown keys are skipped on read, and a missing or null position throws.
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MutationPatchSetDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MutationPatchSetDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("position")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "position")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MutationPatchSetDto").append(')') }

  public override fun fromJson(reader: JsonReader): MutationPatchSetDto {
    var position: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // If position appears more than once, the last value wins.
        0 -> position = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
            "position", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject must follow the loop so that the reader is left after the closing brace for the
    // enclosing adapter, such as the one reading MutationPatchDto.
    reader.endObject()
    return MutationPatchSetDto(
        position = position ?: throw Util.missingProperty("position", "position", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: MutationPatchSetDto?) {
    // Null input is rejected here, so callers that need null support must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("position")
    this.longAdapter.toJson(writer, value.position)
    writer.endObject()
  }
}
