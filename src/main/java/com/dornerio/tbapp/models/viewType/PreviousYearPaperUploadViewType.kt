package com.dornerio.tbapp.models.viewType

import androidx.annotation.Keep

/**
 * The card in the previous-year-paper lists that asks students to upload a paper; its button opens
 * the upload form at [previousYearPaperUploadGoogleFormLink].
 */
@Keep
data class PreviousYearPaperUploadViewType(
    val previousYearPaperUploadGoogleFormLink: String = ""
)
