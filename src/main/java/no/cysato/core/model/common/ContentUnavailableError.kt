/*
 * A data source error with no cause, for unavailable content; it is open for subclassing.
 */
package no.cysato.core.model.common

open class ContentUnavailableError(message: String?) : DataSourceError(message) {

	override fun toString(): String = "ContentUnavailableError(message=$message, cause=$cause)"
}
