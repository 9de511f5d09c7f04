package com.dornerio.tbapp.models.savedQuestions.api.savedItems

import androidx.annotation.Keep
import yl.c_2

/** A saved blog article: its title, text, length in words, date and blog categories. */
@Keep
data class SavedArticleListData(
    @field:c_2("id") val id: String? = null,
    @field:c_2("title") val title: String? = null,
    @field:c_2("entityType") val entityType: String = "",
    @field:c_2("content") val content: String? = null,
    @field:c_2("wordCount") val wordCount: String? = null,
    @field:c_2("date") val date: String? = null,
    @field:c_2("slug") val slug: String? = null,
    @field:c_2("terms") val terms: Terms? = null
) {
    @Keep
    data class Terms(
        @field:c_2("categories") val categories: List<Category>? = null
    )

    @Keep
    data class Category(
        @field:c_2("ttId") val ttId: String? = null,
        @field:c_2("name") val name: String? = null
    )
}
