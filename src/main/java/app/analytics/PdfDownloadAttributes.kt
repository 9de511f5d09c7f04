package app.analytics

import androidx.annotation.Keep

/** Values of the pdf downloaded analytics event: the file name and whether the download succeeded. */
@Keep
class PdfDownloadAttributes {
    private var pdfName: String = ""
    private var wasViewerOpened: Boolean = false

    fun getPdfName() = pdfName
    fun setPdfName(value: String) { pdfName = value }
    fun getWasViewerOpened() = wasViewerOpened
    fun setSuccessful(value: Boolean) { wasViewerOpened = value }
}
