/*
 * Immutable row data for one practice; questionCount is text and may be null.
 */
package obnelia

data class ObneLiaUIModel(
    val practiceId: String,
    val practiceHeading: String,
    val questionCount: String?,
)
