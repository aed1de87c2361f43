/*
 * Converts SeriesResultDto to and from a JSON object with the keys "ms" and "result", reading and
 * writing each field through a Moshi adapter for its type. Both fields are nullable, so an absent
 * key or a JSON null never fails, and unknown keys are skipped.
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SeriesResultDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SeriesResultDto>() {
  /**
   * The order of the keys fixes the indices that selectName returns: 0 is "ms" (queryTime) and 1
   * is "result". Reordering them requires matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ms", "result")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "queryTime")

  /**
   * Builds the List<SeriesDto> parameterized type so that Moshi resolves an adapter for the
   * element type, which plain List::class would lose to erasure.
   */
  private val nullableListOfSeriesDtoAdapter: JsonAdapter<List<SeriesDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SeriesDto::class.java),
      emptySet(), "result")

  /**
   * The capacity of 37 is the exact length of the string: 21 characters of prefix, 15 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SeriesResultDto").append(')')
  }

  override fun fromJson(reader: JsonReader): SeriesResultDto {
    var queryTime: Long? = null
    var result: List<SeriesDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> queryTime = nullableLongAdapter.fromJson(reader)
        1 -> result = nullableListOfSeriesDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the input leaves its field null. If a key appears twice, the later value
    // overwrites the earlier one.
    return SeriesResultDto(
        queryTime = queryTime,
        result = result
    )
  }

  override fun toJson(writer: JsonWriter, value: SeriesResultDto?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ms")
    nullableLongAdapter.toJson(writer, value.queryTime)
    writer.name("result")
    nullableListOfSeriesDtoAdapter.toJson(writer, value.result)
    writer.endObject()
  }
}
