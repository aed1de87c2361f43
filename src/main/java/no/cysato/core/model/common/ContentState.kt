/*
 * Loading state of a content source: three singletons, plus Error, which carries the
 * DataSourceError that caused it.
 */
package no.cysato.core.model.common

sealed class ContentState {
	object Loading : ContentState()
	object Ready : ContentState()
	object Empty : ContentState()

	class Error(val error: DataSourceError) : ContentState() {
		override fun toString(): String = "Error(event=$error)"
	}

	override fun toString(): String = javaClass.simpleName
}
