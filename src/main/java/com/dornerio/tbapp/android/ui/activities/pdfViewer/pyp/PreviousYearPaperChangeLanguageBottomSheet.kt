/*
 * Shows a bottom sheet in which the user picks a PDF language for a resource, then reports the
 * choice to a listener when the sheet closes. onViewCreated runs init, which registers the
 * view-model observers and builds the list and the download button. Last, init reads the
 * arguments, either closing at once when a language was given or requesting the languages for the
 * resourceId. Loaded results fill the adapter, while the download click and the LanguagesLoaded
 * state travel as events through the view model's view state back to this fragment. onDismiss
 * passes on the selected language and whether the close came from confirmAndDismiss.
 */
package com.dornerio.tbapp.android.ui.activities.pdfViewer.pyp

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.tests.pdfLanguages.LanguageView
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.PreviousYearPaperRepo
import app.databinding5.PdfLanguageBindingBase
import app.common.ConsumingEventObserver
import app.common.Event2 as Event
import viewmodel.factory.TypedViewModelFactory
import listeners.PdfLanguageListener

class PreviousYearPaperChangeLanguageBottomSheet : BottomSheetDialogFragment() {

    /**
     * Scoped to this fragment and created by the factory with a repository built from the
     * fragment's resources.
     */
    private val viewModel: CouponCodeApplyViewModel by viewModels {
        TypedViewModelFactory(CouponCodeApplyViewModel::class) {
            CouponCodeApplyViewModel(PreviousYearPaperRepo(resources))
        }
    }

    lateinit var binding: PdfLanguageBindingBase

    private lateinit var languageList: ArrayList<LanguageView>
    private lateinit var adapter: PypLanguageAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Set from the resourceId argument; because it is lateinit, loadTests fails unless that
     * argument was present.
     */
    lateinit var Rid: String
    private var isDeepLink: Boolean = false
    private var defaultString: String = ""
    /**
     * Becomes true only in confirmAndDismiss; dismissals from onPause or elsewhere leave it false,
     * and onDismiss reports that value to the listener.
     */
    private var dismissedWithSelection = false

    companion object {
        /**
         * Held in the companion, so all instances share it: each newInstance call replaces it, and
         * the listener of the last created sheet receives every onDismiss report.
         */
        private var paymentListener: PdfLanguageListener? = null

        fun newInstance(listener: PdfLanguageListener?, bundle: Bundle): PreviousYearPaperChangeLanguageBottomSheet {
            val fragment = PreviousYearPaperChangeLanguageBottomSheet()
            fragment.arguments = bundle
            paymentListener = listener
            return fragment
        }
    }

    private fun confirmAndDismiss() {
        dismissedWithSelection = true
        dismiss()
    }

    private fun setupTexts() {
        binding.itemChangePdfLanguage.apply {
            changeLanguageDescTv.text = getString(com.dornerio.tbapp.resource_module.R.string.change_language_desc)
            downloadPdfTv.text = getString(com.dornerio.tbapp.resource_module.R.string.download_pdf)
            selectLanguageTv.text = getString(com.dornerio.tbapp.resource_module.R.string.select_pdf_language)
        }
    }


    /**
     * handleArguments comes last because it can request languages or dismiss straight away, and
     * the observers must already be registered to receive the result.
     */
    private fun init() {
        resetSelectedIndex()
        initViewModelObservers()
        setupRecyclerView()
        setupDownloadButton()
        setupTexts()
        observeViewState()
        handleArguments()
    }

    private fun initAdapter() {
        adapter = PypLanguageAdapter(
            requireContext(),
            viewModel
        )

        binding.itemChangePdfLanguage.languagesRv.apply {
            adapter = this@PreviousYearPaperChangeLanguageBottomSheet.adapter
            layoutManager = linearLayoutManager
            setAdapter(this@PreviousYearPaperChangeLanguageBottomSheet.adapter)
        }
    }


    private fun initViewModelObservers() {
        viewModel.languagesState.observe(viewLifecycleOwner, Observer { result ->
            handleResult(result)
        })
    }

    private fun handleArguments() {
        val args = arguments
        args?.let { bundle ->
            if (bundle.containsKey("isDeepLink")) {
                isDeepLink = bundle.getBoolean("isDeepLink")
                if (isDeepLink) {
                    handleDeepLinkArguments()
                }
            }
            if (bundle.containsKey("resourceId")) {
                Rid = bundle.getString("resourceId", "")
            }
            // A supplied language closes the sheet at once as a confirmed selection without
            // loading the list; otherwise the languages are requested for Rid.
            if (bundle.containsKey("language")) {
                bundle.getString("language", "English")
                confirmAndDismiss()
            } else {
                loadTests()
            }
        }
    }

    private fun handleDeepLinkArguments() {
        val args = arguments
        args?.let { bundle ->
            if (bundle.containsKey("resourceId")) {
                Rid = bundle.getString("resourceId", "")
            }
            if (bundle.containsKey("language")) {
                bundle.getString("language", "English")
                confirmAndDismiss()
            } else {
                loadTests()
            }
        }
    }

    private fun setupRecyclerView() {
        linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.itemChangePdfLanguage.languagesRv.apply {
            layoutManager = linearLayoutManager
        }

        initAdapter()
    }

    private fun resetSelectedIndex() {
        // -1 means no selection; resetting on each view creation clears a position the view model
        // may still hold from an earlier view.
        viewModel.selectedPosition = -1
    }

    private fun setupDownloadButton() {
        with(ToolbarUtils) {
            binding.itemChangePdfLanguage.downloadPdfBtn.debounce {
                // The click is wrapped in an event and posted to the view state rather than
                // handled here, so observeViewState receives it and confirms the dismissal.
                viewModel.getViewState().value = Event(PreviousYearPaperPDFViewModel.ViewState.DownloadClicked)
            }
        }
    }

        private fun observeViewState() {
            viewModel.getViewState().observe(viewLifecycleOwner, ConsumingEventObserver { event ->
                when (event) {
                    PreviousYearPaperPDFViewModel.ViewState.LanguagesLoaded -> refreshLanguageList()
                    PreviousYearPaperPDFViewModel.ViewState.DownloadClicked -> {
                        confirmAndDismiss()
                    }

                    else -> Unit
                }
            })
        }

        private fun loadTests() {
            viewModel.getLang("tests", Rid)
        }

    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success -> handleSuccess(result)
            else -> Unit
        }
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        // Expects the success data to be a list whose first element is the list of LanguageView
        // rows; an empty list or another element type throws here.
        val responseAsList: MutableList<Any> = result.data as MutableList<Any>
        val myResponse = responseAsList[0] as MutableList<Any>

        // Kept in the view model so that refreshLanguageList can rebuild languageList from it.
        viewModel.languages = myResponse

        languageList = myResponse as ArrayList<LanguageView>

        adapter.submitList(languageList as List<Any>)
    }

    private fun refreshLanguageList() {
        languageList =
            viewModel.languages as ArrayList<LanguageView>

        // Clears the highlight on the previously chosen row, if there is one, before redrawing all
        // rows.
        if (viewModel.selectedPosition != -1)
            languageList[viewModel.selectedPosition].isSelected = false

        adapter.notifyDataSetChanged()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireView().parent as View).apply {
            setBackgroundColor(Color.TRANSPARENT)
        }

        // Tapping outside the sheet does not close it
        dialog!!.window?.decorView?.findViewById<View>(
            com.google.android.material.R.id.touch_outside
        )?.apply {
            setOnClickListener(null)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_previousyear_paper_p_d_f,
            container,
            false
        )
        return binding.root
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, including the one triggered by onPause, so a set listener
        // hears back each time the sheet closes.
        paymentListener?.onLanguageSelected(viewModel.selectedLanguage.language, dismissedWithSelection)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen closes the sheet, which leads to onDismiss reporting the current
        // selection.
        dismiss()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init waits until here because its observers need viewLifecycleOwner and its views need
        // the inflated binding.
        init()
    }

}
