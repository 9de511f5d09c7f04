package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.pyp.PdfResourceData

fun PreviousYearPaperRepo.pdfSearchCoroutine(
        resourceId: String,
        searchKey: String
) = object {
    // Makes the same request as pdfLanguageSearchCoroutine, passing resourceId and searchKey
    // through unmodified.
    suspend operator fun invoke(): PdfResourceData =
        previousYearPaperService
            .getPdfResource(resourceId, searchKey)

}
