/*
 * Language tag id and title, listed in RedirectCourseData.languageTags.
 */
package com.dornerio.tbapp.models.tb_super.postPurchase.course

data class LanguagesTagsItem(
    val id: String,
    val title: String
)
