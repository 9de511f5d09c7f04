package com.dornerio.tbapp.models.videoPlayer

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** A video to play in the common video screen: its url, hosting medium, stream url and YouTube id. */
@Keep
@Parcelize
data class VideoPlayerBundle(
    val url: String?,
    val hostingMedium: String?,
    val m3u8: String?,
    val ytid: String?
) : Parcelable
