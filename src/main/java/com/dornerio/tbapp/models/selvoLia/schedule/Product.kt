package com.dornerio.tbapp.models.selvoLia.schedule

import com.dornerio.tbapp.models.course.peltedor.StoryAPIModel
import yl.c_2

/**
 * The courseStory key maps to storyAPIModel; isSkillCourse is nullable, so null is distinct from
 * false.
 */
data class Product(
    val items: List<Section>,
    val classProperties: ClassProperties,
    val postNote: String,
    val isSkillCourse: Boolean?,
    val servesFrom: List<String>,
    @c_2("courseStory")
    val storyAPIModel: StoryAPIModel?
)
