/*
 * Converts MutationEpisodeDto to and from a JSON object with the keys _ref, _type and _weak. Each
 * value is handed to a String or Boolean adapter obtained from the Moshi instance at construction.
 * Reading collects each field into a nullable local and builds the object only after the whole
 * JSON object is consumed. Writing emits the three keys in a fixed order.
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MutationEpisodeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MutationEpisodeDto>() {
  /**
   * The order of these names sets the branch numbers in fromJson: 0 is _ref, 1 is _type and 2 is
   * _weak.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_ref", "_type",
      "_weak")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ref")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "weak")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MutationEpisodeDto").append(')') }

  public override fun fromJson(reader: JsonReader): MutationEpisodeDto {
    var ref: String? = null
    var type: String? = null
    var weak: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice overwrites the earlier value, while an explicit JSON null throws instead
      // of being stored.
      when (reader.selectName(this.options)) {
        0 -> ref = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ref", "_ref",
            reader)
        1 -> type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "_type",
            reader)
        2 -> weak = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weak",
            "_weak", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that never appeared fails here, so all three keys are required.
    return MutationEpisodeDto(
        ref = ref ?: throw Util.missingProperty("ref", "_ref", reader),
        type = type ?: throw Util.missingProperty("type", "_type", reader),
        weak = weak ?: throw Util.missingProperty("weak", "_weak", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: MutationEpisodeDto?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_ref")
    this.stringAdapter.toJson(writer, value.ref)
    writer.name("_type")
    this.stringAdapter.toJson(writer, value.type)
    writer.name("_weak")
    this.booleanAdapter.toJson(writer, value.weak)
    writer.endObject()
  }
}
