package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One section (chapter) of a course schedule: its name, place, subject and, in metadata, when it
 * opens, when it should be done by and how many modules of each kind it holds.
 */
@Keep
data class Section(
    @SerializedName("_id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("order")
    val order: Int,
    @SerializedName("subject")
    val subject: String,
    @SerializedName("metadata")
    val metadata: Metadata,
    /** How much of the section the student has done, in percent. */
    @SerializedName("percentCompleted")
    val percentCompleted: Int = 0
) {
    @Keep
    data class Metadata(
        @SerializedName("availableFrom")
        val availableFrom: String?,
        @SerializedName("completeBy")
        val completeBy: String?,
        @SerializedName("moduleCount")
        val moduleCount: ModuleCount?
    )
}
