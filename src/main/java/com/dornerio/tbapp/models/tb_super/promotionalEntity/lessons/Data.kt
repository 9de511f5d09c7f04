package com.dornerio.tbapp.models.tb_super.promotionalEntity.lessons

import androidx.annotation.Keep
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import yl.c_2

/**
 * Kept from shrinking; lessons defaults to null, so callers must handle an absent list.
 */
@Keep
data class Data(
    @c_2("lessons")
    val lessons: List<Lesson>? = null
)
