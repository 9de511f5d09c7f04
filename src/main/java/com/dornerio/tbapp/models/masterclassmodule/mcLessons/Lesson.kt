/*
 * One masterclass lesson as the server sends it, with nested types for its instructors, schedule
 * properties, targets and modules. Its var fields can change after parsing: LessonsModel.Data
 * writes curTime and isSkillCourse into each lesson, and mcSeriesId, mcSeriesName and reminderFlag
 * are also open to change.
 */
package com.dornerio.tbapp.models.masterclassmodule.mcLessons

import androidx.annotation.Keep

@Keep
data class Lesson(
    val _id: String = "",
    val instructors: List<Instructor>? = null,
    val isSeriesEnrolledByUser: Boolean = false,
    var isSkillCourse: Boolean = false,
    var curTime: String = "",
    var mcSeriesId: String = "",
    var mcSeriesName: String = "",
    val moduleIDIfExists: String? = null,
    val modules: List<Module>? = null,
    val pitchId: String = "",
    val properties: Properties = Properties(),
    var reminderFlag: Boolean = false,
    val youtubeVideoLinkIfExists: String? = null
) {

    @Keep
    data class Properties(
        val availFrom: String = "",
        val name: String = "",
        val startTime: String = "",
        val targets: List<Target>? = null
    )

    /**
     * Has the same two fields as mcDetails.Target but is a separate type nested here.
     */
    @Keep
    data class Target(
        val _id: String? = null,
        val title: String? = null
    )

    @Keep
    data class Instructor(
        val name: String? = null,
        val image: String? = null,
        val shortBio: String? = null
    )

    @Keep
    data class Module(
        val id: String? = null,
        val type: String? = null
    )
}
