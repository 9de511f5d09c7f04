package com.dornerio.tbapp.models.testSeriesSections.models.sections.models

/** Posted when a test of a section is saved or unsaved, with the row it was done on. */
data class BookmarkTest(
    val id: String?,
    val position: Int,
    val isSaved: Boolean
)
