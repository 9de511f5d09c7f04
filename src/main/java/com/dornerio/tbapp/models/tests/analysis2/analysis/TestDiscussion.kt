package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep

import yl.c_2

/**
 * Every field is nullable yet has no default, so each constructor call must pass all seven values,
 * even when they are null.
 */
@Keep
data class TestDiscussion(
        @c_2("duration")
        var duration: Long?,
        @c_2("hostingMedium")
        var hostingMedium: String?,
        @c_2("m3u8")
        var m3u8: String?,
        @c_2("name")
        var name: String?,
        @c_2("thumbnail")
        var thumbnail: String?,
        @c_2("url")
        var url: String?,
        @c_2("videoId")
        var videoId: String?
) {
    /** The YouTube video id, for discussions hosted on Youtube. */
    @c_2("ytid")
    var ytid: String? = null
}
