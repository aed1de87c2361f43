/*
 * Provides null-guarded calls for two to four values, a ratio-to-scaled-integer conversion and
 * value equality for BigDecimal.
 */
package no.cysato.utils

import java.math.BigDecimal

import kotlin.ranges.coerceIn

fun <T1 : Any, T2 : Any, R : Any> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? {
  return if (p1 != null && p2 != null) block(p1, p2) else null
}

fun <T1 : Any, T2 : Any, T3 : Any, R : Any> safeLet(p1: T1?, p2: T2?, p3: T3?, block: (T1, T2, T3) -> R?): R? {
  return if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null
}

fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R : Any> safeLet(p1: T1?, p2: T2?, p3: T3?, p4: T4?, block: (T1, T2, T3, T4) -> R?): R? {
  return if (p1 != null && p2 != null && p3 != null && p4 != null) block(p1, p2, p3, p4) else null
}

fun Pair<Long, Long>.asFractions(fractions: Int = 2): Int {
  require(fractions in 1..3) { "Invalid fractions parameter, supported fractions is in range 1..3" }

  val multiplier = (1..fractions).fold(1) { acc, _ ->
    acc * 10
  }

  // For (1, 3) with 2 fractions, 0.333 × 100 gives 33. A zero second value gives Infinity, which
  // is clamped to the multiplier. For (0, 0) it gives NaN, which becomes 0.
  val percentage = (first.toFloat() / second)
  return (percentage * multiplier).toInt().coerceIn(0, multiplier)
}

/**
 * Compares by value, so 1.0 and 1.00 match even though equals would treat them as different.
 */
infix fun BigDecimal.sameAs(other: BigDecimal) = compareTo(other) == 0
