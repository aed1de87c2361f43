/*
 * Finished flag and progress value stored as a nested Firestore map, defaulting to unfinished and
 * 0.0.
 */
package no.cysato.data.model.dto.firestore

import com.google.firebase.firestore.PropertyName

data class ProgressStateDto(

    @field:PropertyName("finished")
    @JvmField
    var finished: Boolean = false,

    @field:PropertyName("progress")
    @JvmField
    var progress: Double = 0.0
)
