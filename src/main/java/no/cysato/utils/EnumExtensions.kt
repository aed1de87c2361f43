/*
 * Reified helpers that look up enum constants by ordinal, name or predicate, returning null or a
 * given default instead of throwing.
 */
package no.cysato.utils

/**
 * A null ordinal or one outside the constant range yields null; with three constants, both 3 and
 * -1 give null.
 */
inline fun <reified E : Enum<E>> fromOrdinal(ordinal: Int?) =
        if (ordinal != null && ordinal in 0..(enumValues<E>().size - 1)) {
            enumValues<E>()[ordinal]
        } else {
            null
        }

/**
 * Matching is case-sensitive; an unknown name makes enumValueOf throw, and the catch turns that
 * into the default.
 */
inline fun <reified E : Enum<E>> valueOf(name: String, default: E): E =
        try {
            enumValueOf<E>(name)
        } catch (e: Exception) {
            default
        }

inline fun <reified E : Enum<E>> valueOf(ordinal: Int, default: E): E =
        try {
            E::class.java.enumConstants[ordinal]
        } catch (e: Exception) {
            default
        }

inline fun <reified E : Enum<E>> valueOfWithCondition(condition: (E) -> Boolean): E? =
        E::class.java.enumConstants.firstOrNull(condition)

inline fun <reified E : Enum<E>> valueOfWithCondition(condition: (E) -> Boolean, default: E): E =
        E::class.java.enumConstants.firstOrNull(condition) ?: default

inline fun <reified E : Enum<E>> valueOfIgnoreCase(name: String): E? =
        E::class.java.enumConstants.firstOrNull { it.name.equals(name, true) }
