/*
 * Typed get and put extensions on SharedPreferences that choose the matching getter or editor
 * method from the reified type argument, with string sets as the only other supported type.
 */
package no.cysato.data.session

import android.content.SharedPreferences

internal inline operator fun <reified T> SharedPreferences.get(key: String, defaultValue: T): T {
    // Dispatch uses the erased class of T, so get<Int>("count", 0) calls getInt, and a default of
    // a mismatched type fails at the cast.
    return when (T::class) {
        Boolean::class -> this.getBoolean(key, defaultValue as Boolean)
        Float::class -> this.getFloat(key, defaultValue as Float)
        Int::class -> this.getInt(key, defaultValue as Int)
        Long::class -> this.getLong(key, defaultValue as Long)
        String::class -> this.getString(key, defaultValue as String)
        else -> when (defaultValue) {
            is Set<*> -> this.getStringSet(key, defaultValue as Set<String>)
            else -> defaultValue
        }
    } as T
}

/**
 * Any other value type writes nothing, yet the edit is still applied.
 */
internal inline fun <reified T> SharedPreferences.put(key: String, value: T) {
    val editor = this.edit()
    when (T::class) {
        Boolean::class -> editor.putBoolean(key, value as Boolean)
        Float::class -> editor.putFloat(key, value as Float)
        Int::class -> editor.putInt(key, value as Int)
        Long::class -> editor.putLong(key, value as Long)
        String::class -> editor.putString(key, value as String)
        else -> when (value) {
            is Set<*> -> editor.putStringSet(key, value as Set<String>)
        }
    }
    // apply saves asynchronously, so the write is not guaranteed on disk when put returns.
    editor.apply()
}
