package no.cysato.core.model.common

interface Cacheable {
	/**
	 * The key is untyped, so implementers may use any object.
	 */
	val cacheKey: Any
}
