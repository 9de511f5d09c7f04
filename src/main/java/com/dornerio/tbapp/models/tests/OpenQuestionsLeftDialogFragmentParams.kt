package com.dornerio.tbapp.models.tests

/** Asks for the "questions left" dialog of a quiz being left: its section count, name and type. */
data class OpenQuestionsLeftDialogFragmentParams(
    val sectionCount: String,
    val testName: String,
    val type: String
)
