/*
 * Holds the classes list that MyClassesResponse carries as its data block, and the list may be
 * null.
 */
package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MyClassesData(
    @field:SerializedName("classes") val classes: List<Classes>? = null
)
