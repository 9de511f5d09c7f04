/*
 * Holds a topic's name and detail items for passing between screens; title and list read the same
 * two fields.
 */
package com.dornerio.tbapp.models.galveVan.bundle

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Keep
@Parcelize
data class TopicBundle(
    val topicName: String = "",
    var topicDetails: @RawValue List<Any> = emptyList()
) : Parcelable {
    val title: String get() = topicName
    var list: List<Any>
        get() = topicDetails
        set(value) { topicDetails = value }
}
