/*
 * Payload holding the lesson list under the JSON key "lessons". The list stays null when that key
 * is absent.
 */
package com.dornerio.tbapp.models.tb_super.promotionalEntity.lessons

import androidx.annotation.Keep
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("lessons")
    val lessons: List<Lesson>? = null
)
