package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

/**
 * The title card of a skill course page: its banner logo, title, rating and the first of its
 * highlight tags (text and colour, "#RRGGBB").
 */
@Keep
data class SkillCourseTitleInfo(
    val courseLogo: String? = null,
    val title: String? = null,
    val rating: String? = null,
    val extraTags: List<ExtraTag>? = null
) {
    @Keep
    data class ExtraTag(
        val title: String? = null,
        val color: String? = null
    )
}
