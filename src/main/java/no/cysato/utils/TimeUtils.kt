/*
 * Converts between milliseconds, seconds and minutes with TimeUnit, which truncates toward zero,
 * so millisToSeconds(1999) returns 1 and secondsToMinutes(119) returns 1.
 */
package no.cysato.utils

import java.util.concurrent.TimeUnit

fun millisToSeconds(value: Long): Long {
    return TimeUnit.MILLISECONDS.toSeconds(value)
}

fun secondsToMillis(value: Long): Long {
    return TimeUnit.SECONDS.toMillis(value)
}

/**
 * Overflowing results saturate at Long.MAX_VALUE or Long.MIN_VALUE rather than wrapping.
 */
fun secondsToMillis(value: Int): Long {
    return TimeUnit.SECONDS.toMillis(value.toLong())
}

fun secondsToMinutes(value: Long): Long {
    return TimeUnit.SECONDS.toMinutes(value)
}

fun secondsToMinutes(value: Int): Long {
    return TimeUnit.SECONDS.toMinutes(value.toLong())
}
