/*
 * Reconciles two collections of playback history with the same rules, once for Firestore records
 * keyed by id and once for episode records keyed by episodeId. Merging builds a union by key, and
 * where both lists hold a key the entry with the strictly later timestamp wins, otherwise the
 * second list's entry. Exclusion drops each entry whose key also appears in the exclusion list,
 * unless its position differs and it is strictly newer. Within one list a repeated key keeps only
 * its last entry. The class holds no state, so one instance can serve any caller.
 */
package no.cysato.utils.firestore

import no.cysato.core.model.episode.EpisodePlaybackHistory
import no.cysato.core.model.firestore.FirestorePlaybackHistory
import no.cysato.utils.safeLet

class ConflictResolver {
    /**
     * True only when first is strictly newer, so equal timestamps favour second: 5 against 5 gives
     * false.
     */
    private fun resolveConflict(
        first: FirestorePlaybackHistory,
        second: FirestorePlaybackHistory
    ): Boolean {
        return first.localTimestamp > second.localTimestamp
    }

    /**
     * Only position is compared, so entries that differ in other fields still count as the same.
     */
    private fun haveSameContent(
        first: FirestorePlaybackHistory,
        second: FirestorePlaybackHistory
    ): Boolean {
        return first.position == second.position
    }

    private fun chooseCorrectItem(
        first: FirestorePlaybackHistory,
        second: FirestorePlaybackHistory
    ): FirestorePlaybackHistory {
        return if (resolveConflict(first, second)) {
            first
        } else {
            second
        }
    }

    fun mergeHistoryLists(
        first: List<FirestorePlaybackHistory>,
        second: List<FirestorePlaybackHistory>
    ): List<FirestorePlaybackHistory> {
        // An empty side returns the other list itself, without collapsing its repeated ids.
        if (first.isEmpty())
            return second
        if (second.isEmpty())
            return first

        // associateBy keeps the last entry for a repeated id but the key's first position, which
        // fixes the output order.
        val firstMap = first.associateBy { it.id }
        val secondMap = second.associateBy { it.id }
        val result: MutableList<FirestorePlaybackHistory> = mutableListOf()
        // Output order is first's ids in list order, then ids found only in second.
        firstMap.keys.forEach { key ->
            if (secondMap.containsKey(key)) {
                safeLet(firstMap[key], secondMap[key]) { firstItem, secondItem ->
                    result.add(chooseCorrectItem(firstItem, secondItem))
                }
            } else {
                val item = firstMap[key]
                item?.let { result.add(it) }
            }
        }
        (secondMap.keys - firstMap.keys).forEach { key ->
            secondMap[key]?.let { result.add(it) }
        }
        return result
    }

    /**
     * Entries whose id is absent from excludingElements always survive; matched ones need both a
     * different position and a newer localTimestamp.
     */
    fun excludeElementsFromHistoryList(
        list: List<FirestorePlaybackHistory>,
        excludingElements: List<FirestorePlaybackHistory>
    ): List<FirestorePlaybackHistory> {
        // Either list empty returns list unchanged, repeated ids included.
        if (list.isEmpty() || excludingElements.isEmpty())
            return list

        val result: MutableList<FirestorePlaybackHistory> = mutableListOf()
        val listMap = list.associateBy { it.id }
        val excludingMap = excludingElements.associateBy { it.id }
        // Surviving matched entries come before unmatched ones, so the result can be reordered:
        // with list ids a, b and only a matched and newer, the result is a, b; with only b matched
        // and newer, it is b, a.
        listMap.keys.forEach { key ->
            if (excludingMap.containsKey(key)) {
                safeLet(listMap[key], excludingMap[key]) { listItem, excludeItem ->
                    if (!haveSameContent(listItem, excludeItem)) {
                        if (resolveConflict(listItem, excludeItem)) {
                            result.add(listItem)
                        }
                    }
                }
            }
        }
        (listMap.keys - excludingMap.keys).forEach { key ->
            listMap[key]?.let { result.add(it) }
        }
        return result
    }

    /**
     * Compares updatedAt strictly, so a tie favours the second argument.
     */
    private fun resolveConflict(
        first: EpisodePlaybackHistory,
        second: EpisodePlaybackHistory
    ): Boolean {
        return first.updatedAt > second.updatedAt
    }

    /**
     * Equality of lastPosition alone decides sameness.
     */
    private fun haveSameContent(
        first: EpisodePlaybackHistory,
        second: EpisodePlaybackHistory
    ): Boolean {
        return first.lastPosition == second.lastPosition
    }

    private fun chooseCorrectItem(
        first: EpisodePlaybackHistory,
        second: EpisodePlaybackHistory
    ): EpisodePlaybackHistory {
        return if (resolveConflict(first, second)) {
            first
        } else {
            second
        }
    }

    fun mergeEpisodeHistoryLists(
        first: List<EpisodePlaybackHistory>,
        second: List<EpisodePlaybackHistory>
    ): List<EpisodePlaybackHistory> {
        if (first.isEmpty())
            return second
        if (second.isEmpty())
            return first

        // Keys are episodeId, so repeats of one episode collapse to the last entry.
        val firstMap = first.associateBy { it.episodeId }
        val secondMap = second.associateBy { it.episodeId }
        val result: MutableList<EpisodePlaybackHistory> = mutableListOf()
        firstMap.keys.forEach { key ->
            if (secondMap.containsKey(key)) {
                safeLet(firstMap[key], secondMap[key]) { firstItem, secondItem ->
                    result.add(chooseCorrectItem(firstItem, secondItem))
                }
            } else {
                val item = firstMap[key]
                item?.let { result.add(it) }
            }
        }
        (secondMap.keys - firstMap.keys).forEach { key ->
            secondMap[key]?.let { result.add(it) }
        }
        return result
    }

    /**
     * Follows excludeElementsFromHistoryList, using updatedAt and lastPosition.
     */
    fun excludeElementsFromEpisodeHistoryList(
        list: List<EpisodePlaybackHistory>,
        excludingElements: List<EpisodePlaybackHistory>
    ): List<EpisodePlaybackHistory> {
        if (list.isEmpty() || excludingElements.isEmpty())
            return list

        val result: MutableList<EpisodePlaybackHistory> = mutableListOf()
        val listMap = list.associateBy { it.episodeId }
        val excludingMap = excludingElements.associateBy { it.episodeId }
        listMap.keys.forEach { key ->
            if (excludingMap.containsKey(key)) {
                safeLet(listMap[key], excludingMap[key]) { listItem, excludeItem ->
                    if (!haveSameContent(listItem, excludeItem)) {
                        if (resolveConflict(listItem, excludeItem)) {
                            result.add(listItem)
                        }
                    }
                }
            }
        }
        (listMap.keys - excludingMap.keys).forEach { key ->
            listMap[key]?.let { result.add(it) }
        }
        return result
    }
}
