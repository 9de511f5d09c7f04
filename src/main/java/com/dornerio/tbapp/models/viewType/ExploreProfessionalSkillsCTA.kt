package com.dornerio.tbapp.models.viewType

/** The "explore professional skills" call-to-action row, and the screen it is shown on. */
data class ExploreProfessionalSkillsCTA(
    val fromScreen: String = ""
)
