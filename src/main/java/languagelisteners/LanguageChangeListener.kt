package languagelisteners

/** The PDF language sheet's listener, under the name the PYP loading screen implements it by. */
typealias LanguageChangeListener = listeners.PdfLanguageListener
