package com.dornerio.tbapp.models.passes

import com.google.gson.annotations.SerializedName

/**
 * Each property is filled from the JSON key named in its SerializedName annotation; the image may be null.
 */
data class ActivePassStudents(
        @SerializedName("image")
        val image : String?
)
