package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The mock tests card of the passes page: counts of tests and exams and what they include. */
@Keep
data class MockTest(
    @field:SerializedName("logo") val logo: String? = null,
    @field:SerializedName("examCount") val examCount: String? = null,
    @field:SerializedName("testCount") val testCount: String? = null,
    @field:SerializedName("mainContents") val mainContents: List<MainContent?>? = null,
    @field:SerializedName("subContent") val subContent: List<SubContent?>? = null
)
