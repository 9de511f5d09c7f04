package com.dornerio.tbapp.models.galveVan.bundle

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Keep
@Parcelize
data class TopicBundle(
    val title: String = "",
    var list: @RawValue List<Any> = emptyList()
) : Parcelable {
    val topicName: String get() = title
    val topicDetails: List<Any> get() = list
}
