package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import yl.c_2

/** One page of a video search, with how many videos match in all. */
@Keep
data class SearchVideoData(
    @field:c_2("videos") val videos: ArrayList<Entity>? = null,
    @field:c_2("count") val count: Int = 0
)
