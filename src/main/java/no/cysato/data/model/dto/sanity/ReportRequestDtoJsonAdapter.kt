/*
 * Converts ReportRequestDto to and from JSON with a single "mutations" array, whose elements go
 * through Moshi's adapter for MutationRequestDto. If the key is absent, a mask bit stays set, and
 * the cached reflected constructor uses the default empty list. An explicit null fails instead.
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReportRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportRequestDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mutations")
    /**
     * The parameterized type makes Moshi return a list adapter that delegates each element to the
     * MutationRequestDto adapter.
     */
    private val mutableListOfMutationRequestDtoAdapter:
            JsonAdapter<MutableList<MutationRequestDto>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            MutationRequestDto::class.java), emptySet(), "mutations")

    @Volatile
    private var constructorRef: Constructor<ReportRequestDto>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ReportRequestDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ReportRequestDto {
        var mutations: MutableList<MutationRequestDto>? = null
        // Bit 0 marks "mutations". If the key is present, -1 and 0xfffffffe gives -2, so the
        // parsed list is used. If it is absent, the mask stays -1 and the constructor creates the
        // default list.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Unlike the absent case, a null array is rejected here, because the property
                    // is non-null.
                    mutations = mutableListOfMutationRequestDtoAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("mutations", "mutations", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Looked up on first use and cached. Concurrent first calls may each find it, which gives
        // the same result.
        val localConstructor: Constructor<ReportRequestDto> = this.constructorRef ?:
            ReportRequestDto::class.java.getDeclaredConstructor(MutableList::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
        return localConstructor.newInstance(
            mutations,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ReportRequestDto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mutations")
        // The list is written as a JSON array in its current order.
        mutableListOfMutationRequestDtoAdapter.toJson(writer, value.mutations)
        writer.endObject()
    }
}
