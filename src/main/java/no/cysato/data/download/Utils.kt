/*
 * Combines an item's id and type into one Int key via Objects.hash.
 */
package no.cysato.data.download

import java.util.Objects

fun toItemKey(itemId: String, itemType: Int): Int = Objects.hash(itemId, itemType)
