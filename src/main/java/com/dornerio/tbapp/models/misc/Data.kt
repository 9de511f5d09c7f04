/*
 * Pairs the JSON "doubts" list with the StudentTarget under "target"; Gson leaves either one null
 * when its key is absent.
 */
package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.students.StudentTarget

@Keep
data class Data(
        @SerializedName("doubts")
        val doubts: List<DoubtsItem>?,
        @SerializedName("target")
        val target: StudentTarget?
)
