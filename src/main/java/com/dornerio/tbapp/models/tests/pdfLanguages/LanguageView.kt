package com.dornerio.tbapp.models.tests.pdfLanguages

/** A language a previous year paper's PDF is offered in, as a row of the language chooser. */
data class LanguageView(
    var position: Int,
    var language: String,
    var isSelected: Boolean,
    var iconUrl: String
)
