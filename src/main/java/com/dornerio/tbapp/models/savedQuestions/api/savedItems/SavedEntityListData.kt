package com.dornerio.tbapp.models.savedQuestions.api.savedItems

import androidx.annotation.Keep
import com.dornerio.tbapp.models.savedQuestions.api.GlobalConcept
import com.google.gson.annotations.SerializedName

/** A saved item of the saved lists: its title, where it lies and the concepts it is tagged with. */
@Keep
data class SavedEntityListData(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("title") var title: String? = null,
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("parentDetails") val parentDetails: ParentDetails? = null,
    @field:SerializedName("globalConcepts") val globalConcepts: List<GlobalConcept>? = null,
    @field:SerializedName("progress") val progress: SavedItemProgress? = null,
    @field:SerializedName("duration") val duration: Long? = null,
    @field:SerializedName("savedOn") val savedOn: String? = null
)
