/*
 * Returns a suspend lambda that asks previousYearPaperService for the PDF resource matching
 * resourceId and searchKey.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.pyp.PdfResourceData

fun PreviousYearPaperRepo.pdfSearchCoroutine(
        resourceId: String,
        searchKey: String
) : suspend () -> PdfResourceData = {
        previousYearPaperService
            .getPdfResource(resourceId, searchKey)

}
