/*
 * Gson-mapped exam with nullable "id" and "year" strings; Gson leaves either one null when the
 * JSON omits it.
 */
package com.dornerio.tbapp.models.testSeries.popularTests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Exam(
    @SerializedName("id") val id: String?,
    @SerializedName("year") val year: String?
)
