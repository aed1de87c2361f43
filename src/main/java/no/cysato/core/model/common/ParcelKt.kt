/*
 * Reads and writes nullable Parcel values behind an int presence flag.
 */
@file:JvmName("ParcelKt")

package no.cysato.core.model.common

import android.os.Parcel

/**
 * Any nonzero flag counts as present, and a zero flag returns null without calling reader.
 */
inline fun <T> Parcel.readNullable(reader: () -> T): T? = if (readInt() != 0) reader() else null

inline fun <T> Parcel.writeNullable(value: T?, writer: (T) -> Unit) {
    if (value != null) {
        writeInt(1)
        writer(value)
    } else {
        writeInt(0)
    }
}
