/*
 * Gson reads an article and nests its blog categories under terms, then categories, each with a
 * ttId and a name; every field but entityType may be null.
 */
package com.dornerio.tbapp.models.savedQuestions.api.savedItems

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A saved blog article: its title, text, length in words, date and blog categories. */
@Keep
data class SavedArticleListData(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("entityType") val entityType: String = "",
    @field:SerializedName("content") val content: String? = null,
    @field:SerializedName("wordCount") val wordCount: String? = null,
    @field:SerializedName("date") val date: String? = null,
    @field:SerializedName("slug") val slug: String? = null,
    @field:SerializedName("terms") val terms: Terms? = null
) {
    /**
     * Wraps the category list, and stays null when the article has no terms key.
     */
    @Keep
    data class Terms(
        @field:SerializedName("categories") val categories: List<Category>? = null
    )

    /**
     * One blog category of the article: its id, sent under ttId, and its name.
     */
    @Keep
    data class Category(
        @field:SerializedName("ttId") val ttId: String? = null,
        @field:SerializedName("name") val name: String? = null
    )
}
