package com.dornerio.tbapp.android.ui.activities.pdfViewer.pyp

/** The language chooser and loader of a previous year paper share the paper's PDF view model. */
typealias CouponCodeApplyViewModel = PreviousYearPaperPDFViewModel
