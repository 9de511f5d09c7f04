/*
 * Bundles the headings, course entries, tags and image for one courses section, with a default
 * language label.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses

import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

/**
 * Only tagsList and imageUrl must be passed when building this, and tagsList may be null.
 */
data class SyriLinCoursesItem(
    val heading: String = "",
    val subHeading: String = "",
    var coursesList: List<Any> = emptyList(),
    var tagsList: List<TagStats>?,
    var imageUrl: String,
    val selectedLanguage: String = "Course language",
    val showViewAll: Boolean = true
)
