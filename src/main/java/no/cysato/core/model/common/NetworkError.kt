/*
 * Data source error for network failures; unlike the base class, it requires a non-null cause.
 */
package no.cysato.core.model.common

open class NetworkError(message: String?, cause: Throwable) : DataSourceError(message, cause) {

	override fun toString(): String = "NetworkError(message=$message, cause=$cause)"
}
