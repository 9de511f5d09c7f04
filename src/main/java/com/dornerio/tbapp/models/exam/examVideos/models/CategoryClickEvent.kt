package com.dornerio.tbapp.models.exam.examVideos.models

/** A video category of an exam's videos list was tapped; posted on the app's event bus. */
data class CategoryClickEvent(
    val id: String,
    val name: String
)
