/*
 * Base error for data sources; it is a plain class, not a Throwable, so it is passed around rather
 * than thrown.
 */
package no.cysato.core.model.common

open class DataSourceError(val message: String? = "Generic data source error", val cause: Throwable? = null) {

	override fun toString(): String = "DataSourceError(message=$message, cause=$cause)"
}
