package com.dornerio.tbapp.models.savedQuestions.api.savedItems

import androidx.annotation.Keep
import com.dornerio.tbapp.models.savedQuestions.api.GlobalConcept
import yl.c_2

/** A saved item of the saved lists: its title, where it lies and the concepts it is tagged with. */
@Keep
data class SavedEntityListData(
    @field:c_2("id") val id: String? = null,
    @field:c_2("title") var title: String? = null,
    @field:c_2("type") val type: String? = null,
    @field:c_2("parentDetails") val parentDetails: ParentDetails? = null,
    @field:c_2("globalConcepts") val globalConcepts: List<GlobalConcept>? = null,
    @field:c_2("progress") val progress: SavedItemProgress? = null,
    @field:c_2("duration") val duration: Long? = null,
    @field:c_2("savedOn") val savedOn: String? = null
)
