package com.dornerio.tbapp.models.params

import androidx.annotation.Keep

/** What the blog post screen opens, as the search results hand it on. */
@Keep
data class BlogPostActivityParams(
    val postId: String,
    val title: String,
    val categoryId: String,
    val content: String,
    val wordCount: String,
    val date: String,
    val showSaveOption: String,
    val ttid: String,
    val translatedTitle: String,
    val slug: String
)
