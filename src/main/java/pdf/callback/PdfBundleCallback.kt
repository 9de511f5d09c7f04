/*
 * Reports either a chosen PdfBundleData or a dismissal back to the implementer.
 */
package pdf.callback

import com.dornerio.tbapp.models.common.pyp.PdfBundleData

interface PdfBundleCallback {
 fun onPdfBundleSelected(pdfBundleData: PdfBundleData)
 fun onDismiss()
}
