package com.dornerio.tbapp.models.savedQuestions

/** A subject of the saved questions, with how many questions are saved under it. */
data class Subject(
    var count: Int,
    val id: String?,
    val title: String
)
