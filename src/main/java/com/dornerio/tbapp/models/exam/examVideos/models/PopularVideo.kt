package com.dornerio.tbapp.models.exam.examVideos.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ixbeVex.model.Entity

/** The popular videos row of an exam's videos list, timed against the server's curTime. */
@Keep
data class PopularVideo(
    val entities: List<Entity> = emptyList(),
    val curTime: String? = null
)
