/*
 * Carries one study note's id, heading and optional PDF count string for display.
 */
package app.goal.model2

data class GalriTraUIModel (
    val studyNoteId: String,
    val studyNoteHeading: String,
    val pdfCount: String?,
)
