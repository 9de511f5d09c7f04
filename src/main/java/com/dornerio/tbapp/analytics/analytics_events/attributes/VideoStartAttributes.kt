package com.dornerio.tbapp.analytics.analytics_events.attributes

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * What a video start reports: the video (title, id, its entity type as transactionId, duration in
 * seconds), where it was opened from (tab, card, test series, component) and the card's position.
 * Handed to the video screen, which reports the start.
 */
@Keep
@Parcelize
data class VideoStartAttributes(
    var videoTitle: String? = "",
    var videoId: String? = "",
    var transactionId: String? = "",
    var videoDuration: Long? = 0L,
    var openedFromTab: String = "",
    var openedFromCard: String = "",
    var testSeriesName: String = "",
    var componentName: String = "",
    var position: Int = 0
) : Parcelable
