/*
 * Converts GeneralErrorData to and from a JSON object. Each key is matched by its index in a fixed
 * options list, and every value is handled by one shared nullable String adapter.
 */
package no.cysato.core.model.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GeneralErrorDataJsonAdapter(moshi: Moshi): JsonAdapter<GeneralErrorData>() {
    /**
     * The order here fixes the selectName indices, so branches 0 to 3 must follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error",
            "error_code",
            "type",
            "error_description")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "error")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "GeneralErrorData" + ")"
    }

    override fun fromJson(reader: JsonReader): GeneralErrorData {
        // A key missing from the input leaves its field null.
        var error: String? = null
        var errorCode: String? = null
        var type: String? = null
        var errorDescription: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, its last value wins, because each match overwrites the variable.
            when (reader.selectName(this.options)) {
                0 -> {
                    error = this.nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    errorCode = this.nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    type = this.nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    errorDescription = this.nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GeneralErrorData(error, errorCode, type, errorDescription)
    }

    override fun toJson(writer: JsonWriter, value: GeneralErrorData?) {
        // A null value throws instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The four names are written in a fixed order.
        writer.beginObject()
        writer.name("error")
        this.nullableStringAdapter.toJson(writer, value.error)
        writer.name("error_code")
        this.nullableStringAdapter.toJson(writer, value.errorCode)
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, value.type)
        writer.name("error_description")
        this.nullableStringAdapter.toJson(writer, value.errorDescription)
        writer.endObject()
    }
}
