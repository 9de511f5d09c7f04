/*
 * Holds a title as an Int, zero by default, plus four display flags.
 */
package com.dornerio.tbapp.models.course

import androidx.annotation.Keep

@Keep
data class VelviRaPageComponentTitleInfo(
    val title: Int = 0,
    val hasViewMore: Boolean = false,
    val isSkillCourse: Boolean = false,
    val isForSelectPage: Boolean = false,
    val isSkillTab: Boolean = false
)
