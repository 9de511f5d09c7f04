/*
 * Course product parsed from JSON: its sections, class properties and note, with the courseStory
 * key read into storyAPIModel.
 */
package com.dornerio.tbapp.models.selvoLia.schedule

import com.dornerio.tbapp.models.course.peltedor.StoryAPIModel
import com.google.gson.annotations.SerializedName

data class Product(
    val items: List<Section>,
    val classProperties: ClassProperties,
    val postNote: String,
    val isSkillCourse: Boolean?,
    val servesFrom: List<String>,
    @SerializedName("courseStory")
    val storyAPIModel: StoryAPIModel?
)
