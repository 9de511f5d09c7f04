/*
 * Shows a Material bottom sheet that renders a list of TargetCovered items through the Compose
 * ExamsCoveredScreen, and dismisses itself when that screen's close callback fires. newInstance
 * stores the list in the arguments under "EXAMS_COVERED", and onCreate reads it back into
 * examsCovered. onCreateView inflates a layout holding a ComposeView and draws the screen only
 * when the list is non-null. From onStart, a global layout listener forces the sheet to expand and
 * fixes its peek height, while several transparent backgrounds let the Surface's rounded top
 * corners show.
 */
package com.dornerio.tbapp.tb_super.landingScreen.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.landing.SyriLinSharedViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TargetCovered
import com.dornerio.tbapp.tb_super.R
import theme.appTheme
import obredex.landing.dialogs.ExamsCoveredScreen
import viewmodel.factory.TypedViewModelFactory

class ExamsCoveredBottomSheetDialogFragment : BottomSheetDialogFragment() {
    companion object {
        /**
         * The list is copied into an ArrayList because putParcelableArrayList takes that type, and
         * the key must match the one read in onCreate.
         */
        fun newInstance(examsCovered: List<TargetCovered>): ExamsCoveredBottomSheetDialogFragment =
            ExamsCoveredBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("EXAMS_COVERED", ArrayList(examsCovered))
                }

            }
    }

    /**
     * Scoped to the host activity, so this sheet shares the same SyriLinSharedViewModel
     * instance as the landing screen instead of creating its own.
     */
    private val viewModel by viewModels<SyriLinSharedViewModel>(ownerProducer = { requireActivity() }) {
        TypedViewModelFactory(
            viewModelClass = SyriLinSharedViewModel::class,
            viewModelCreator = { SyriLinSharedViewModel() },
        )
    }

    /**
     * Stays null until onCreate, and stays null after it if the arguments lack the key, in which
     * case the sheet draws an empty Surface.
     */
    var examsCovered: List<TargetCovered>? = null
        private set

    private fun expandBottomSheet(fragment: ExamsCoveredBottomSheetDialogFragment) {
        // This cast needs the fragment's dialog to exist and be a BottomSheetDialog, so it only
        // works once the dialog has been created, as it has by the time the layout listener fires.
        val bottomSheet = fragment.dialog as BottomSheetDialog
        val bottomSheetDialog =
            bottomSheet.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val bsBehaviour = BottomSheetBehavior.from(bottomSheetDialog!!)
        bsBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
        // Setting the peek height to the sheet's full measured height means a collapse stops at
        // full size: a 600 px tall sheet gets a 600 px peek.
        bsBehaviour.peekHeight = bottomSheetDialog.height
        // Clearing the sheet container's background keeps it from painting square corners behind
        // the rounded Surface.
        bottomSheetDialog.setBackgroundResource(android.R.color.transparent)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The parent of the fragment's view is the sheet container, whose background would
        // otherwise show around the content.
        val view = requireView().parent as View
        view.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.DialogStyleWithEditText)
        examsCovered = arguments?.getParcelableArrayList("EXAMS_COVERED")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(
            R.layout.course_language_bottomsheet_dialog_fragment,
            container,
            false
        )
        val composeView = view.findViewById<ComposeView>(R.id.compose_view)
        composeView.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so the
            // Compose content is released together with this view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                appTheme {
                    Surface(
                        shape = RoundedCornerShape(
                            topStart = 25.dp,
                            topEnd = 25.dp
                        )
                    ) {
                        // The close action calls dismiss on the fragment itself, because inside
                        // the setContent lambda plain this refers to another receiver.
                        examsCovered?.let {
                            ExamsCoveredScreen(
                                it,
                                onCloseClicked = {
                                    this@ExamsCoveredBottomSheetDialogFragment.dismiss()
                                }
                            )
                        }
                    }
                }
            }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        val view: View? = view
        // Runs on every global layout pass, not once, so the sheet is re-expanded and its peek
        // height reset whenever the content's layout changes; each start replaces the listener.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        view?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * The same listener instance is kept for the fragment's lifetime, so the remove call in
     * onStart can detach the earlier registration before the listener is added again.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { expandBottomSheet(this) }
}
