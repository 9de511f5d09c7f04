package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The classes the student is enrolled in, with the server time they were read at. */
@Keep
data class MyClassesResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("curTime") val curTime: String? = null,
    @field:SerializedName("data") val data: MyClassesData? = null
)
