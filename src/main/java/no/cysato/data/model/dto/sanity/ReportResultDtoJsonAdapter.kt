/*
 * Converts between JSON objects and ReportResultDto with Moshi, mapping the JSON key "results" to
 * mutationResultDtos and "transactionId" to the property of the same name. fromJson reads the
 * object in one pass: it matches each key against a prebuilt options table and hands the value to
 * either a list adapter or a string adapter. Both fields are required and non-null, so an explicit
 * JSON null or an absent key throws. toJson writes both keys in a fixed order and rejects a null
 * value unless the adapter is wrapped with nullSafe.
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused") // Generated class
class ReportResultDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReportResultDto>() {
    /**
     * The index of each name here is the branch number in fromJson, so reordering these strings
     * requires renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("results", "transactionId")

    private val listOfMutationResultDtoAdapter: JsonAdapter<List<MutationResultDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MutationResultDto::class.java
            ), emptySet(), "mutationResultDtos"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(), "transactionId"
        )

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("ReportResultDto").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ReportResultDto {
        var mutationResultDtos: List<MutationResultDto>? = null
        var transactionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position of the key in options, for example "transactionId"
            // gives 1, and returns -1 for any key not listed.
            when (reader.selectName(options)) {
                0 -> {
                    mutationResultDtos = listOfMutationResultDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "mutationResultDtos", "results", reader
                        )
                }

                1 -> {
                    transactionId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "transactionId", "transactionId", reader
                        )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value must both be consumed so the reader is positioned at
                    // the next key; skipping only the name would misread the value as a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after the whole object is read, so a key repeated in the input
        // simply overwrites the earlier value and the last one wins.
        return ReportResultDto(
            mutationResultDtos = mutationResultDtos ?: throw Util.missingProperty(
                "mutationResultDtos",
                "results",
                reader
            ), transactionId = transactionId ?: throw Util.missingProperty(
                "transactionId", "transactionId", reader
            )
        )
    }

    /**
     * Keys are written even when the list is empty; the nested list adapter decides how each
     * MutationResultDto is encoded.
     */
    override fun toJson(writer: JsonWriter, value: ReportResultDto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        listOfMutationResultDtoAdapter.toJson(writer, value.mutationResultDtos)
        writer.name("transactionId")
        stringAdapter.toJson(writer, value.transactionId)
        writer.endObject()
    }
}
