package com.dornerio.tbapp.models.course.search

import androidx.annotation.Keep
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.google.gson.annotations.SerializedName

/** One page of course search hits, with the ids the search tracker reports them under. */
@Keep
data class CourseSearchData(
    @field:SerializedName("searchVersion") val searchVersion: String? = null,
    @field:SerializedName("term") val term: String? = null,
    @field:SerializedName("searchId") val searchId: String? = null,
    @field:SerializedName("hits") val hits: List<Entity>? = null
)
