/*
 * Firestore playback-history record; PropertyName fixes each stored key. The defaults let
 * Firestore's object mapper build it with no arguments and fill the fields afterwards.
 */
package no.cysato.data.model.dto.firestore

import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.ServerTimestamp

/**
 * When serverTimestamp is null on write, ServerTimestamp has Firestore fill in the server's time.
 */
data class PlaybackHistoryDto(

    @field:PropertyName("content")
    @JvmField
    var content: ProgressStateDto = ProgressStateDto(),

    @field:PropertyName("id")
    @JvmField
    var id: String = "",

    @field:PropertyName("local_timestamp")
    @JvmField
    var localTimestamp: Timestamp? = null,

    @field:PropertyName("server_timestamp")
    @field:ServerTimestamp
    @JvmField
    var serverTimestamp: Timestamp? = null,

    @field:PropertyName("source")
    @JvmField
    var source: String = ""
)
