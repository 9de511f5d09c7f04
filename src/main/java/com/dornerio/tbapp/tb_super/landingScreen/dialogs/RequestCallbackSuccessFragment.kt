/*
 * Shows a full-screen bottom sheet after a callback request. The sheet offers the goal's
 * curriculum PDF for download and records the goal id in AppPrefs. init runs from onViewCreated
 * and reads the arguments first, because the later steps use curriculum and goalId. It then sets
 * up the sheet behavior and gets and observes the activity-scoped SyriLinSharedViewModel before
 * any click can use it. A single PDF downloads at once. With several PDFs, the download waits for
 * the view model's currPdfLiveData to emit. Both paths end in downloadAndDismiss.
 */
package com.dornerio.tbapp.tb_super.landingScreen.dialogs

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding2.SummaryCardBinding
import app.goal.state.AppPrefs
import app.landing.SyriLinSharedViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.base.utils.DownloadUtil
import com.dornerio.tbapp.base.utils.setOnDebouncedClickListener
import com.dornerio.tbapp.base_tb_super.pdfLanguageSelectionDialog.PDFLanguageSelectionBottomSheetFragment
import com.dornerio.tbapp.models.tb_super.PDFLanguageSelectionBundle
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.tb_super.R

class RequestCallbackSuccessFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * The keys written here must match the ones readArguments reads. A null item is still
         * stored, so containsKey("curriculum") is true but curriculum ends up null.
         */
        fun newInstance(goalId: String, goalName: String, item: SuperCurriculumItem?): RequestCallbackSuccessFragment {
            val bundle = Bundle()
            bundle.putParcelable("curriculum", item)
            bundle.putString("goalId", goalId)
            bundle.putString("goalName", goalName)
            val fragment = RequestCallbackSuccessFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned in onCreateView and used by every later setup step, so it is only valid once the
     * view exists.
     */
    lateinit var binding: SummaryCardBinding
    private lateinit var viewModel: SyriLinSharedViewModel
    /**
     * Nullable because Bundle.getString returns null when the key is absent; downloadPdf replaces
     * null before calling DownloadUtil.
     */
    private var goalId: String? = ""
    private var goalName: String? = ""
    /**
     * Set to true when the curriculum argument is missing or null, or when its first PDF has
     * neither a url nor an id.
     */
    private var hasMissingData = false
    /**
     * Assigned in setupBehavior, which init runs before initViews adds its callback to it.
     */
    private lateinit var behavior: BottomSheetBehavior<ConstraintLayout>

    private var curriculum: SuperCurriculumItem? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.DialogStyleWithEditText)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = DataBindingUtil.inflate<SummaryCardBinding>(inflater, R.layout.fragment_request_callback_success, container, false)
        binding = root
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then; the sheet's window then fills
        // the screen in both directions.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        readArguments()
        setupBehavior()
        initViewModel()
        observeViewModel()

        initViews()
        updateCoursesSetForSuccessDialog()
    }

    private fun initViewModel() {
        // Scoped to the activity, so this fragment shares one instance with other fragments of the
        // same activity, such as the about-the-goal dialog.
        viewModel = requireActivity().run {
            ViewModelProvider(this).get(SyriLinSharedViewModel::class.java)
        }
    }

    fun readArguments() {
        arguments?.let {
            goalId = it.getString("goalId")
            goalName = it.getString("goalName")
            if (it.containsKey("curriculum")) {
                // API 33 and later use the typed getParcelable overload; older versions use the
                // untyped call.
                curriculum =
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
                        it.getParcelable("curriculum", SuperCurriculumItem::class.java)
                    else it.getParcelable("curriculum")
                // Example: with a first PDF whose url is null and id is empty, both checks are
                // true and hasMissingData becomes true. If either field is non-empty, the flag
                // stays false.
                if (curriculum?.currPdf?.firstOrNull()?.url.isNullOrEmpty() && curriculum?.currPdf?.firstOrNull()?.id.isNullOrEmpty()) {
                    hasMissingData = true
                }
            } else {
                hasMissingData = true
            }
        }
    }

    private fun initViews() {
        // The download button is only made visible when a curriculum is present; otherwise it
        // keeps the layout's visibility.
        curriculum?.let {
            curriculum?.currPdf?.firstOrNull()?.url
            binding.downloadCurriculumButton.visibility = View.VISIBLE
        }
        binding.downloadCurriculumButton.setOnDebouncedClickListener {
            curriculum?.let { curriculum -> handleCurriculum(curriculum) }
        }
        // Dismissing on STATE_HIDDEN makes dragging the sheet away close the fragment, rather than
        // leave a hidden dialog open.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        this@RequestCallbackSuccessFragment.dismiss()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        binding.iconIv.setOnClickListener {
            this.dismiss()
        }
    }

    private fun updateCoursesSetForSuccessDialog() {
        // Copies the stored set into a new HashSet, adds goalId and writes the result back. Adding
        // an id that is already there leaves the set unchanged, and nothing is written when goalId
        // is null.
        val coursesSetForMechanism: Set<String>? = AppPrefs.coursesSetForSuccessDialog
        val updatedSetForCourses = HashSet<String>()
        if (coursesSetForMechanism != null) {
            updatedSetForCourses.addAll(coursesSetForMechanism)
        }
        goalId?.let {
            updatedSetForCourses.add(it)
            AppPrefs.coursesSetForSuccessDialog = updatedSetForCourses
        }
    }

    private fun handleCurriculum(curriculum: SuperCurriculumItem) {
        // A null list returns and an empty list does nothing. With more than one PDF, the language
        // picker opens and the download then depends on currPdfLiveData. With exactly one, the
        // download starts here.
        val currPdfs = curriculum.currPdf ?: return
        if (currPdfs.isEmpty().not()) {
            if (currPdfs.size > 1) {
                PDFLanguageSelectionBundle(currPdfs).apply {
                    PDFLanguageSelectionBottomSheetFragment.newInstance(this)
                        .show(
                            parentFragmentManager,
                            PDFLanguageSelectionBottomSheetFragment.TAG
                        )
                }
            } else {
                // Falls back to "ZalteTia - <language>" when the PDF has no name, e.g.
                // "ZalteTia - Hindi".
                viewModel.onCurriculumItemSelected(curriculum)
                // get(0) is reached only when the list has exactly one element.
                val courseName = curriculum.currPdf?.get(0)?.name
                    ?: ("ZalteTia - ${curriculum.currPdf?.get(0)?.language}")
                val courseUrl = curriculum.currPdf?.get(0)?.url
                downloadAndDismiss(courseName, courseUrl)
            }
        }
    }

    private fun setupBehavior() {
        behavior = BottomSheetBehavior.from(binding.reqCallSuccessDialogCl)
        // Uses the layout's current height as peek height and forces the sheet open fully
        // expanded.
        behavior.peekHeight = binding.reqCallSuccessDialogCl.height
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Bound to viewLifecycleOwner, so updates only arrive while the view is alive; each emitted
     * PDF starts a download and closes the sheet.
     */
    private fun observeViewModel() = viewModel.currPdfLiveData
        .observe(viewLifecycleOwner) { currPdf ->
            val courseName = currPdf?.name ?: ("ZalteTia - ${currPdf?.language}")
            val courseUrl = currPdf?.url
            downloadAndDismiss(courseName, courseUrl)
        }

    private fun downloadAndDismiss(courseName: String, courseUrl: String?) {
        // A null url is passed on as an empty string, and the sheet is dismissed right after the
        // download request is made.
        downloadPdf(courseUrl ?: "", courseName)
        this.dismiss()
    }

    fun downloadPdf(url: String, name: String){
        // A null goalId or goalName is replaced by an empty string before DownloadUtil is called.
        DownloadUtil.downloadGoalPdf(url, name, requireContext(), DownloadUtil.pdfMimeType, goalId ?: "", goalName ?: "")
    }
}
