/*
 * Shows a bottom sheet listing PDF languages taken from a PDFLanguageSelectionBundle passed in the
 * fragment arguments. Once the view exists, init reads the languages, starts watching the shared
 * activity view model's current PDF, builds the list adapter and wires the cancel button. The
 * adapter gets the same activity-scoped view model, and the fragment dismisses itself whenever the
 * observed current PDF value emits. Window styling happens in onCreate and onStart, and the layout
 * is inflated in onCreateView.
 */
package com.dornerio.tbapp.base_tb_super.pdfLanguageSelectionDialog

import adapters.PdfLanguageAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.PDFLanguageSelectionBundle
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import databinding.PdfLanguageSelectionBinding
import app.extensions.getClassName
import app.extensions.mirror
import app.landing.SyriLinSharedViewModel

class PDFLanguageSelectionBottomSheetFragment : BottomSheetDialogFragment() {
    companion object {
        val TAG = getClassName()

        /**
         * Stores the bundle under the key "selectionBundle", which readArguments reads back; the
         * two keys must stay equal.
         */
        fun newInstance(pdfLanguageSelectionBundle: PDFLanguageSelectionBundle): PDFLanguageSelectionBottomSheetFragment {
            val bundle = Bundle()
            bundle.putParcelable("selectionBundle", pdfLanguageSelectionBundle)

            return PDFLanguageSelectionBottomSheetFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Stays empty when arguments or the language list are missing, and initAdapter then submits
     * nothing.
     */
    private var languages: List<CurrPdf> = mutableListOf()
    private val viewModel: SyriLinSharedViewModel by activityViewModels()

    private lateinit var binding: PdfLanguageSelectionBinding
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: PdfLanguageAdapter

    /**
     * readArguments must run before initAdapter, which reads languages; observeSelection needs
     * viewLifecycleOwner, so init runs from onViewCreated.
     */
    private fun init() {

        readArguments()

        observeSelection()

        initAdapter()

        setupClickListeners()
    }

    private fun initAdapter() {
        // The layout manager and adapter are only created the first time this runs.
        if (!::adapter.isInitialized) {
            linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            adapter = PdfLanguageAdapter(viewModel)
            binding.rvLanguages.run {
                layoutManager = linearLayoutManager
                adapter = this@PDFLanguageSelectionBottomSheetFragment.adapter
            }
        }

        if (languages.isNotEmpty()) {
            // Marks the first entry as preselected on the shared object itself. For example, with
            // three languages, the first is flagged and the other two keep their flag.
            languages[0].languageSelected = true
            @Suppress("UNCHECKED_CAST")
            adapter.submitList(languages as MutableList<Any>)
        }
    }

    private fun readArguments() {
        arguments?.let {
            // On API 33 and later the typed getParcelable overload is used, and older versions
            // fall back to the deprecated untyped call.
            val bundle: PDFLanguageSelectionBundle? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    "selectionBundle",
                    PDFLanguageSelectionBundle::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("selectionBundle")
            }

            bundle?.listOfLanguages?.let { list ->
                languages = list
            }
        }
    }

    private fun observeSelection() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.currPdfLiveData.mirror().observe(viewLifecycleOwner) {
            dismiss()
        }
    }

    private fun setupDialogWindow() {
        // Makes the window background transparent and drops the title, but only when a dialog with
        // a window exists at this point.
        dialog?.let {
            if (it.window != null) {
                it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.window?.requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
    }

    private fun setupClickListeners() {
        binding.buttonCancel.run {
            setOnClickListener {
                // Removes the fragment through a transaction before dismissing the sheet.
                parentFragmentManager.beginTransaction()
                    .remove(this@PDFLanguageSelectionBottomSheetFragment)
                    .commit()
                dismiss()
            }
        }
    }

    override fun getTheme(): Int {
        return com.dornerio.tbapp.resource_module.R.style.BottomSheetInverseColorDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupDialogWindow()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_pdf_language_selection,
                container,
                false
            )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the parent in both directions every time the
        // fragment starts.
        dialog?.let { it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
