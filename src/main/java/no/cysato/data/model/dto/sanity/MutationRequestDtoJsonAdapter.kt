/*
 * Converts MutationRequestDto to and from a JSON object with "create" and "patch" keys, handing
 * each value to a nullable adapter from Moshi. Reading keeps each value as it arrives and clears a
 * bit in a mask for every key it sees. It then builds the object through a reflected constructor
 * that uses the declared default for any parameter whose bit is still set; that constructor is
 * looked up once and cached. Writing emits "create" then "patch".
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MutationRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MutationRequestDto>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is "create" and 1 is "patch".
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "create",
        "patch"
    )
    private val nullableMutationCreateDtoAdapter: JsonAdapter<MutationCreateDto?> =
        moshi.adapter(MutationCreateDto::class.java, emptySet(), "createDto")
    private val nullableMutationPatchDtoAdapter: JsonAdapter<MutationPatchDto?> =
        moshi.adapter(MutationPatchDto::class.java, emptySet(), "patchDto")

    @Volatile
    private var constructorRef: Constructor<MutationRequestDto>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("MutationRequestDto").append(')')
    }

    override fun fromJson(reader: JsonReader): MutationRequestDto {
        var createDto: MutationCreateDto? = null
        var patchDto: MutationPatchDto? = null
        // Starts with every bit set; bit 0 stands for createDto and bit 1 for patchDto. For
        // example, with only "patch" present, -1 and 0xfffffffd gives -3, so bit 0 stays set and
        // createDto takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    createDto = nullableMutationCreateDtoAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // kept instead of the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    patchDto = nullableMutationPatchDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown keys are dropped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Two threads may both do this lookup at once; either finds the same constructor, and the
        // volatile field publishes whichever is stored.
        val localConstructor: Constructor<MutationRequestDto> = this.constructorRef ?:
            MutationRequestDto::class.java.getDeclaredConstructor(MutationCreateDto::class.java,
                MutationPatchDto::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the default-constructor marker slot.
        return localConstructor.newInstance(
            createDto,
            patchDto,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: MutationRequestDto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("create")
        nullableMutationCreateDtoAdapter.toJson(writer, value.createDto)
        writer.name("patch")
        nullableMutationPatchDtoAdapter.toJson(writer, value.patchDto)
        writer.endObject()
    }
}
