/*
 * Kinds of last action, each with a numeric typeId; PLAY_EPISODE has id 1.
 */
package no.cysato.core.model.common

enum class LastActionType(val typeId: Int) {

	PLAY_EPISODE(1)
}
