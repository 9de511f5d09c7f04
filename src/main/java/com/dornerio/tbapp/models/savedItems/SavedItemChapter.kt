package com.dornerio.tbapp.models.savedItems

/** A chapter filter of the saved items, with its count and whether it is chosen. */
data class SavedItemChapter(
    var id: String = "",
    var title: String = "",
    var count: String = "",
    var selected: Boolean = false
)
