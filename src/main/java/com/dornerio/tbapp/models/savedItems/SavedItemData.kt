package com.dornerio.tbapp.models.savedItems

/**
 * A saved lesson, video, note or article in the saved items lists: its ids, texts, the subjects
 * it is filed under and its position, plus what videos and articles add.
 */
data class SavedItemData(
    val sId: String,
    val parentId: String = "",
    val title: String,
    val subTitle: String = "",
    val subjectIds: List<String> = ArrayList(),
    val subject: String = "",
    val month: Int = 0,
    val type: String,
    val subType: String = "",
    val parentLessonId: String = "",
    val duration: Long? = null,
    val isArticle: Boolean = false,
    val articleCategoryId: String = "",
    val articleCategoryName: String = "",
    val content: String = "",
    val wordCount: String = "",
    val date: String = "",
    val contentType: String = "",
    val ttId: String = "",
    /** The term id of a saved article, as the saved entities list sends it. */
    val ttid: String = "",
    /** The full title of a saved article, as the blog caches it. */
    val blogTitle: String = "",
    val slug: String = "",
    var hideOptionMenu: Boolean = false
) {
    val id: String get() = sId
}
