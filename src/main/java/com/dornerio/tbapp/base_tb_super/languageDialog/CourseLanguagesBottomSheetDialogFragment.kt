/*
 * Shows a bottom-sheet dialog that hosts a Compose language picker for one goal. The dialog is
 * configured from arguments that newInstance puts in and onCreate reads back. onCreateView builds
 * the Compose content, onViewCreated starts observing the course view model, and onStart keeps the
 * sheet expanded through a layout listener. When a language is picked, the fragment posts a
 * fragment result and passes the choice to the activity-scoped view model. It then logs an
 * analytics event and dismisses itself.
 */
package com.dornerio.tbapp.base_tb_super.languageDialog

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.analytics.events.GoalPitchBannerAttributes
import app.analytics.events.ZaltetiaLanguageFilterEvent
import app.landing.SyriLinSharedViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.AnalyticsTracker
import languagedialog.DalteViaLanguageScreen
import app.obredex.landing.SuperCommonRepo
import courselanguage.CourseLanguageViewModel
import repo.SuperRepoSuccess
import theme.appTheme
import viewmodel.factory.TypedViewModelFactory

class CourseLanguagesBottomSheetDialogFragment: BottomSheetDialogFragment() {
    var subCategoryId = ""
        private set

    var goalId: String? = null
        private set
    var goalName: String? = null
        private set
    var goalVersionNum: String? = null
        private set

    /**
     * The owner is the activity, so this instance is shared with anything else in the same
     * activity that uses SyriLinSharedViewModel. The selection made here therefore outlives the
     * sheet's dismissal.
     */
    val languageViewModel: SyriLinSharedViewModel by viewModels(ownerProducer = { requireActivity() }) {
        TypedViewModelFactory(SyriLinSharedViewModel::class) {
            SyriLinSharedViewModel()
        }
    }

    /**
     * Scoped to this fragment, so a fresh instance is built for each new sheet.
     */
    val courseViewModel: CourseLanguageViewModel by viewModels {
        TypedViewModelFactory(CourseLanguageViewModel::class) {
            CourseLanguageViewModel(
                SuperRepoSuccess(SuperCommonRepo()),
                SuperCommonRepo()
            )
        }
    }

    private fun initViewModelObservers() {
        // Observing with viewLifecycleOwner means this must run after the view exists, which is
        // why it is called from onViewCreated. The event is a pair: first supplies id and
        // language, and second is passed unchanged to the shared view model and to the analytics
        // attributes.
        courseViewModel.getLanguageSelectedEvent().observe(viewLifecycleOwner) {
            val resultBundle = Bundle().apply { putString("selectedLanguageId", it.first.id) }
            // A parent listening under "onLanguageSelect" reads the chosen id from the
            // "selectedLanguageId" key.
            setFragmentResult("onLanguageSelect", resultBundle)

            languageViewModel.selectCourseLanguage(it.first, it.second)

            // If the fragment is detached, context is null and only the analytics step is skipped.
            // A missing goal name or version is sent as an empty string.
            context?.let { context ->
                val analyticsAttribute = GoalPitchBannerAttributes(
                    it.second,
                    it.first.language ?: "",
                    AnalyticsTracker.getCurrentScreenName(),
                    goalName ?: "",
                    goalVersionNum ?: ""
                )
                AnalyticsTracker.trackEvent(ZaltetiaLanguageFilterEvent(analyticsAttribute), context)
            }
            // Runs last, after the result is posted and the event is tracked.
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.DialogStyleWithEditText)
        // With no arguments, goalId stays null and the Compose content at the goalId check renders
        // nothing inside the Surface. subCategoryId falls back to "".
        goalId = arguments?.getString("goalId")
        goalName = arguments?.getString("goalName")
        goalVersionNum = arguments?.getString("goalVersionNum")
        subCategoryId = arguments?.getString("subCategoryId") ?: ""
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The parent of the root view is the sheet container. Clearing its background lets the
        // rounded top corners of the Surface show.
        val view = requireView().parent as View
        view.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        val view: View = inflater.inflate(
            com.dornerio.tbapp.base_tb_super.R.layout.course_language_bottomsheet_dialog_fragment,
            container,
            false
        )
        val composeView = view.findViewById<ComposeView>(com.dornerio.tbapp.base_tb_super.R.id.compose_view)
        // Ties disposal of the composition to the view tree lifecycle, so it is released when the
        // fragment's view is destroyed.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            appTheme {
                Surface(
                    shape = RoundedCornerShape(
                        topStart = 25.dp,
                        topEnd = 25.dp
                    )
                ) {

                    goalId?.let { goalId ->
                        DalteViaLanguageScreen(
                            courseViewModel,
                            languageViewModel,
                            goalId,
                            subCategoryId
                        ){
                            // The screen's close callback ends the dialog the same way a selection
                            // does.
                            dismiss()
                        }
                    }
                }
            }
        }

        return view
    }

    /**
     * Kept in a field so that the same listener instance can be passed to
     * removeOnGlobalLayoutListener.
     */
    private val expandLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { expandBottomSheet(this) }

    override fun onStart() {
        super.onStart()
        // Keeps the sheet fully expanded whenever the layout settles.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(expandLayoutListener)
        // onStart can run again after onStop. Removing the listener first stops a second copy from
        // being added.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(expandLayoutListener)
    }

    private fun trackFiltersClicked() {
        goalId?.let { courseId ->
            courseViewModel.trackGoalEvent(courseId, "course_language_filters_clicked")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModelObservers()
        // Fires each time the view is created, including when it is recreated.
        trackFiltersClicked()
    }

    companion object {
        /**
         * All values go into arguments, so they survive fragment recreation and are read back in
         * onCreate.
         */
        fun newInstance(
            goalId: String,
            goalName: String,
            goalVersionNum: String,
            subCategoryId: String = ""
        ) =
            CourseLanguagesBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("goalId", goalId)
                    putString("goalName", goalName)
                    putString("goalVersionNum", goalVersionNum)
                    putString("subCategoryId", subCategoryId)
                }
            }

        /**
         * Runs on every global layout pass. The cast requires the dialog to be a
         * BottomSheetDialog, and the Material design_bottom_sheet container must exist.
         */
        private fun expandBottomSheet(bottomSheetDialogFragment: CourseLanguagesBottomSheetDialogFragment) {
            val dialog = bottomSheetDialogFragment.dialog as BottomSheetDialog
            val bottomSheet =
                dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            // Peek height is set to the current sheet height. For example, with a height of 900
            // px, the collapsed and expanded positions become the same, so the sheet stays full
            // size.
            behavior.setPeekHeight(bottomSheet.height)
            // Clears the container background as well, so only the Surface shape is drawn.
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }
    }
}
