/*
 * Queue entry pairing an item id with a numeric reference.
 */
package no.cysato.data.model.db

class PlaybackQueueEntity(val reference_id: Long = 0, val id: String)
