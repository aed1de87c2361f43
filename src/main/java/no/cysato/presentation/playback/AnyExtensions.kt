package no.cysato.presentation.playback

/**
 * This value as T, or null when it is not one.
 */
inline fun <reified T> Any?.asInstanceOf(): T? = this as? T
