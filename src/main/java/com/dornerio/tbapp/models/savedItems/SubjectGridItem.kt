package com.dornerio.tbapp.models.savedItems

/** A subject tile of the saved items screen: its name, the count text and how many items it holds. */
data class SubjectGridItem(
    val subjectId: String,
    val subjectName: String,
    val itemCount: String,
    val type: String,
    var count: Int?
) {
    val id: String get() = subjectId
    val title: String get() = subjectName
    var subTitle: String = itemCount
}
