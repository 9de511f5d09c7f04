package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.google.gson.annotations.SerializedName

/** One page of a video search, with how many videos match in all. */
@Keep
data class SearchVideoData(
    @field:SerializedName("videos") val videos: ArrayList<Entity>? = null,
    @field:SerializedName("count") val count: Int = 0
)
