/*
 * Returns a suspend lambda that fetches the PDF resource for resourceId and searchKey each time it
 * runs.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.pyp.PdfResourceData

fun PreviousYearPaperRepo.pdfLanguageSearchCoroutine(
        resourceId: String,
        searchKey: String
) : suspend () -> PdfResourceData = {
        previousYearPaperService
            .getPdfResource(resourceId, searchKey)

}
