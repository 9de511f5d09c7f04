package com.dornerio.tbapp.models.savedQuestions.api.savedItems

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** How far the student got in a saved lesson or video: its modules, those done, and the share done. */
@Keep
data class SavedItemProgress(
    @field:SerializedName("totalModules") val totalModules: Int? = null,
    @field:SerializedName("completedModules") val completedModules: Int? = null,
    @field:SerializedName("percentage") val percentage: Double? = null
)
