package com.dornerio.tbapp.models.bundles

import android.net.Uri

/**
 * What opens the PDF viewer: a local file (path, uri and name) or a remote PDF (its id or link),
 * with the course or goal it belongs to and whether it holds solutions.
 */
data class PDFViewerActivityBundle(
    val absolutePath: String,
    val uri: Uri,
    val pdfName: String,
    val openingFromSelectPage: Boolean,
    val courseId: String,
    val courseName: String,
    val goalId: String? = null,
    val goalTitle: String? = null,
    val isFromSuperPage: Boolean = false,
    val pdfId: String? = null,
    val isSolutions: Boolean = false,
    val pdfUrl: String? = null
)
