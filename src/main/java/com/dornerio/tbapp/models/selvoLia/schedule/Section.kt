package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep
import yl.c_2

/**
 * One section (chapter) of a course schedule: its name, place, subject and, in metadata, when it
 * opens, when it should be done by and how many modules of each kind it holds.
 */
@Keep
data class Section(
    @c_2("_id")
    val id: String,
    @c_2("name")
    val name: String,
    @c_2("order")
    val order: Int,
    @c_2("subject")
    val subject: String,
    @c_2("metadata")
    val metadata: Metadata,
    /** How much of the section the student has done, in percent. */
    @c_2("percentCompleted")
    val percentCompleted: Int = 0
) {
    @Keep
    data class Metadata(
        @c_2("availableFrom")
        val availableFrom: String?,
        @c_2("completeBy")
        val completeBy: String?,
        @c_2("moduleCount")
        val moduleCount: ModuleCount?
    )
}
