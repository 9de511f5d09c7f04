/*
 * Fetches the PDF promo deeplink response for a PDF id and type directly from the dashboard
 * service.
 */
package app.dashboard

import com.dornerio.tbapp.models.pyppdf.PypPdfEntityDeeplinkResponse

internal class PdfDeeplinkFetcher(
    private val repo: DashboardRepository,
    private val pdfId: String,
    private val pdfType: String,
) {
    suspend operator fun invoke(): PypPdfEntityDeeplinkResponse {
        return repo.getDashboardService().getPdfPromo(pdfId, pdfType)
    }
}
