/*
 * Gson-mapped course holding only a nullable "id" string; @Keep stops code shrinking from removing
 * the class.
 */
package com.dornerio.tbapp.models.testSeries.popularTests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Course(
    @SerializedName("id") val id: String?
)
