/*
 * An envelope pairing a success flag, false when missing, with an optional
 * MasterclassSeriesLessonListData of lessons.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.getLessonByMcSeriesID

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MasterclassSeriesLessonResponse(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("data") val data: MasterclassSeriesLessonListData? = null
)
