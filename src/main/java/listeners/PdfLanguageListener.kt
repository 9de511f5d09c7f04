package listeners

/**
 * Told when the PDF language sheet closes: [pdf] true with the chosen [language] to open, false
 * when the sheet was dismissed without a choice.
 */
interface PdfLanguageListener {
    fun onLanguageSelected(language: String?, pdf: Boolean)
}
