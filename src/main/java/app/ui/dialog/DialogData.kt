/*
 * Holds a dialog's title and message plus two button labels that may be null.
 */
package app.ui.dialog

data class DialogData(
    val title: String,
    val message: String,
    val positiveButtonText: String?,
    val negativeButtonText: String?
)
