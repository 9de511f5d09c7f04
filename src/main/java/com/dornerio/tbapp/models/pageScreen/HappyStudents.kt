package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The "our happy students" row of the passes page. */
@Keep
data class HappyStudents(
    @field:SerializedName("studentList") val studentList: List<IxdaZa>? = null
)
