package com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.pdfNotes

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.coursevideo.CourseVideoViewModel
import app.coursevideo.CourseViewModelFactory
import com.dornerio.tbapp.base.utils.DownloadUtil
import com.dornerio.tbapp.models.courseVideo.PdfNotesViewType
import com.dornerio.tbapp.resource_module.R

/**
 * Lists the PDF notes of the video being played (the resource URLs of the course video screen's
 * entity); picking one opens it, downloading it first when it is not on the device yet.
 */
class PdfNotesDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(): PdfNotesDialogFragment = PdfNotesDialogFragment()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val viewModel = ViewModelProvider(requireActivity(), CourseViewModelFactory(resources))[CourseVideoViewModel::class.java]
        val pdfs = viewModel.flattenResourceUrls(viewModel.getEntity()?.resourceUrls).filterIsInstance<PdfNotesViewType>()
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.pdf_notes))
            .setItems(pdfs.map { it.title }.toTypedArray()) { _, which ->
                val pdf = pdfs[which]
                DownloadUtil.openOrDownloadPdf(pdf.url, pdf.title, context, "application/pdf", true)
            }
            .create()
    }
}
