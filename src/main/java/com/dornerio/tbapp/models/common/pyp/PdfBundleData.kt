package com.dornerio.tbapp.models.common.pyp

import android.net.Uri
import com.dornerio.tbapp.models.misc.Test

/**
 * A downloaded previous year paper PDF, handed from the loading screen to the viewer: where the
 * file is, what to call it, the test that goes with it and which viewer actions apply.
 */
data class PdfBundleData(
    val absolutePath: String,
    val pdfName: String,
    val fileURI: Uri,
    val testInfo: Test,
    val targetTitle: String,
    val deepLink: String,
    val language: String,
    val shouldShowChangeLanguage: Boolean,
    val isTestAvailable: Boolean,
    val canTestUnlock: Boolean,
    val targetID: String,
    val alreadyRated: Boolean
)
