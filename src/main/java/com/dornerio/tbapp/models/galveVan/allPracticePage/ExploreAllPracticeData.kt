package com.dornerio.tbapp.models.galveVan.allPracticePage

import androidx.annotation.Keep
import com.dornerio.tbapp.models.galveVan.response.Group

/** The "explore all" row of the all practice page: every practice group, in the server's order. */
@Keep
data class ExploreAllPracticeData(
    val groups: MutableList<Group> = mutableListOf()
)
