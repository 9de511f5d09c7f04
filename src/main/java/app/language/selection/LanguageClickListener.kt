/*
 * Receives the language of a row whose card was clicked.
 */
package app.language.selection

interface LanguageClickListener {
    fun onLanguageSelected(language: String)
}
