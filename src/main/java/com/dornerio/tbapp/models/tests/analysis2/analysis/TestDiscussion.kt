/*
 * Holds a test's discussion video as Gson reads it: the name, duration, thumbnail, hosting medium,
 * page URL, m3u8 stream URL and video ids.
 */
package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * ytid is declared in the class body, so the data-class equals, hashCode, copy and toString ignore
 * it.
 */
@Keep
data class TestDiscussion(
        @SerializedName("duration")
        var duration: Long?,
        @SerializedName("hostingMedium")
        var hostingMedium: String?,
        @SerializedName("m3u8")
        var m3u8: String?,
        @SerializedName("name")
        var name: String?,
        @SerializedName("thumbnail")
        var thumbnail: String?,
        @SerializedName("url")
        var url: String?,
        @SerializedName("videoId")
        var videoId: String?
) {
    /** The YouTube video id, for discussions hosted on Youtube. */
    @SerializedName("ytid")
    var ytid: String? = null
}
