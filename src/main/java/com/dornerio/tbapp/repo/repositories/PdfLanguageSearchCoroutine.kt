package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.pyp.PdfResourceData

fun PreviousYearPaperRepo.pdfLanguageSearchCoroutine(
        resourceId: String,
        searchKey: String
) = object {
    // Makes the same call as pdfSearchCoroutine, so any difference in results comes only from
    // searchKey.
    suspend operator fun invoke(): PdfResourceData =
        previousYearPaperService
            .getPdfResource(resourceId, searchKey)

}
