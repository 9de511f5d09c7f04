package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A subject a suggested course teaches. */
@Keep
data class Subject(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("title") val title: String? = null
)
