package mentorship

/**
 * Private, so it is visible only inside this file.
 */
private enum class MentorshipUserState {
    NEW_USER,
    REVISITING,
    EXHAUSTED
}
