package com.dornerio.tbapp.models.exam.examScreen

/** Names the screen that a posted [RefreshFragment] asks to reload. */
enum class ClassToReload {
    LEARN_FRAGMENT,
    NOTES_RELOAD,
    QUIZZES_FRAGMENT,
    SELECT_FRAGMENT,
    SUPER_LANDING_FRAGMENT,
    TEST_FRAGMENT,
    TEST_SERIES_FRAGMENT
}
