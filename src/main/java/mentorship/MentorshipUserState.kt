package mentorship

/**
 * The states of a user in the one-on-one mentorship popup, which switches on it.
 */
enum class MentorshipUserState {
    NEW_USER,
    REVISITING,
    EXHAUSTED
}
