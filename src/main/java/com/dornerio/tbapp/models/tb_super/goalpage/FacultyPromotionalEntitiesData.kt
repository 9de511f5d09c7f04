/*
 * Mutable holder pairing a list of tag statistics with optional promotional lessons and the id of
 * the selected faculty.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

/**
 * The fields are var, so they can be reassigned after creation, and selectedFacultyId starts as an
 * empty string.
 */
data class FacultyPromotionalEntitiesData(
    var listOfTags: ArrayList<TagStats>,
    var promotionalEntities: List<LessonModel>?,
    var selectedFacultyId: String = ""
)
