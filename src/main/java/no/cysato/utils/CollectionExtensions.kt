/*
 * Adds a compute-on-miss map lookup and a takeLast for any Collection.
 */
package no.cysato.utils

import java.util.ArrayList
import java.util.RandomAccess

fun <K, V> MutableMap<K, V>.getOrPutBy(key: K, defaultValue: (K) -> V): V {
  // A key that maps to null counts as missing, so the default is computed and stored again.
  return this[key] ?: defaultValue(key).also { put(key, it) }
}

fun <T> Collection<T>.takeLast(n: Int): List<T> {
  require(n >= 0) { "Requested element count $n is less than zero." }
  if (n == 0) return emptyList()
  if (n >= size) return toList()
  if (n == 1) return listOf(last())
  var count = 0
  val list = ArrayList<T>(n)
  if (this is RandomAccess) {
    for (index in size - n until size)
      list.add(elementAt(index))
  } else {
    for (element in this) {
      // For size 5 and n 2, the elements at counts 0 to 2 are skipped and the last two are added.
      if (count++ >= size - n) list.add(element)
    }
  }
  return list
}
