/*
 * Names three course call-to-action kinds as enum constants.
 */
package app.analytics

enum class CourseCta {
    KnowMoreCourse,
    CurriculumDownloaded,
    InviteNowClicked
}
