package com.dornerio.tbapp.models.savedQuestions.api.savedItems

import androidx.annotation.Keep
import yl.c_2

/** How far the student got in a saved lesson or video: its modules, those done, and the share done. */
@Keep
data class SavedItemProgress(
    @field:c_2("totalModules") val totalModules: Int? = null,
    @field:c_2("completedModules") val completedModules: Int? = null,
    @field:c_2("percentage") val percentage: Double? = null
)
