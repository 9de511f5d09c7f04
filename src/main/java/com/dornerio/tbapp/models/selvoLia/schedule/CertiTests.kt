/*
 * Gson-mapped certification test data: a minimum completion count and per-test info, both
 * nullable.
 */
package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CertiTests(
    @SerializedName("minComplete")
    val minComplete: Int?,
    @SerializedName("testsInfo")
    val testsInfo: List<TestsInfo>?
)
