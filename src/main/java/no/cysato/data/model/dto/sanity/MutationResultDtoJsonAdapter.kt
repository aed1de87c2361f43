/*
 * Reads and writes MutationResultDto as a JSON object with "document", "id" and "operation" keys.
 * A JSON null for any of these fails as soon as it is read. A key still absent after the object
 * ends fails when the result is built. Either way, the constructor only runs with all three values
 * set. Unknown keys are skipped. No mask or reflected constructor is needed, because the class
 * declares no defaults.
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MutationResultDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MutationResultDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "document",
        "id",
        "operation"
    )
    private val mutationDocumentDtoAdapter: JsonAdapter<MutationDocumentDto> =
        moshi.adapter(MutationDocumentDto::class.java, emptySet(), "mutationDocumentDto")
    /**
     * A single String adapter serves both "id" and "operation"; the "id" passed here only labels
     * it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("MutationResultDto").append(')')
    }

    override fun fromJson(reader: JsonReader): MutationResultDto {
        var mutationDocumentDto: MutationDocumentDto? = null
        var id: String? = null
        var operation: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // unexpectedNull reports a key that is present with a null value, naming both the
                // Kotlin property and the JSON key.
                0 -> mutationDocumentDto = mutationDocumentDtoAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("mutationDocumentDto", "document", reader)
                1 -> id = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                2 -> operation = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("operation", "operation", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // missingProperty reports a key that never appeared, as distinct from the explicit-null
        // case above.
        return MutationResultDto(
            mutationDocumentDto = mutationDocumentDto ?:
                    throw Util.missingProperty("mutationDocumentDto", "document", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            operation = operation ?: throw Util.missingProperty("operation", "operation", reader)
        )
    }

    /**
     * Only non-null values are accepted; a nullable result needs the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: MutationResultDto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("document")
        mutationDocumentDtoAdapter.toJson(writer, value.mutationDocumentDto)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("operation")
        stringAdapter.toJson(writer, value.operation)
        writer.endObject()
    }
}
