package com.dornerio.tbapp.models.course.search

import androidx.annotation.Keep
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import yl.c_2

/** One page of course search hits, with the ids the search tracker reports them under. */
@Keep
data class CourseSearchData(
    @field:c_2("searchVersion") val searchVersion: String? = null,
    @field:c_2("term") val term: String? = null,
    @field:c_2("searchId") val searchId: String? = null,
    @field:c_2("hits") val hits: List<Entity>? = null
)
