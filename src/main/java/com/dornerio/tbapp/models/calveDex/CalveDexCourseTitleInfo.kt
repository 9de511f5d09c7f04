package com.dornerio.tbapp.models.calveDex

/** The title block of a skill course page: its title, duration, language and study material. */
data class CalveDexCourseTitleInfo(
    val title: String? = null,
    val courseDuration: String? = null,
    val courseLanguage: String? = null,
    val courseMaterial: String? = null
)
