/*
 * Course summary carried by CourseRedirectionModel: title, image URL, module count, access flag,
 * and nullable instructor and language lists.
 */
package com.dornerio.tbapp.models.tb_super.postPurchase.course

data class RedirectCourseData(
    val id: String,
    val title: String,
    val imageUrl: String,
    val moduleCount: Int,
    val instructors: List<InstructorsItem>?,
    val languageTags: List<LanguagesTagsItem>?,
    val hasAccess: Boolean
)
