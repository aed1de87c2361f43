/*
 * Pairs a LiveData of the data with a LiveData of its ContentState, so observers can track both.
 */
package no.cysato.core.model.common

import androidx.lifecycle.LiveData

data class ObservableResult<T>(
	val data: LiveData<T>,
	val state: LiveData<ContentState>
)
