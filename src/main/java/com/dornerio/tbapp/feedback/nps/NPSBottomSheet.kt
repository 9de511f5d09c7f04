/*
 * Shows a bottom-sheet dialog that cannot be cancelled and hosts a Compose NPS rating flow,
 * started from a rating, an NPS type and a goal id passed in its arguments. newInstance packs
 * those values into a Bundle, and onCreateView unpacks them before building the ComposeView.
 * onViewCreated then fetches the data for the starting rating and begins observing the view
 * model's dismiss flag. SetupUI draws either the rating screen or the success popup from the view
 * model's UI state. onStart and onStop add and remove a layout listener that keeps the sheet fully
 * expanded.
 */
package com.dornerio.tbapp.feedback.nps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.nps.NPSStartParams
import kotlinx.coroutines.launch
import com.dornerio.tbapp.repo.repositories.NPSRepo
import feedback.nps.GlobalNPSScreen
import feedback.nps.SuccessPopup
import nps.NPSViewModel
import theme.appTheme as AppTheme
import usecase.GetGlobalNPSUseCase
import usecase.PostNPSUseCase
import viewmodel.factory.TypedViewModelFactory

class NPSBottomSheet : BottomSheetDialogFragment() {


    /**
     * Stays -1 only when there is no arguments Bundle; it is passed unchanged to getGlobalNPSData.
     */
    private var ratingScore = -1

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Set only by readArguments, and "" when the key is missing.
     */
    var npsType = ""
        private set

    var goalId = ""
        private set

    /**
     * Scoped to this fragment, and each use case gets its own NPSRepo instance.
     */
    val viewModel: NPSViewModel by viewModels {
        TypedViewModelFactory(NPSViewModel::class) {
            NPSViewModel(GetGlobalNPSUseCase(NPSRepo()), PostNPSUseCase(NPSRepo()))
        }
    }

    /**
     * Runs in onCreateView, so the fields are filled before SetupUI composes and before
     * onViewCreated reads them. A Bundle that lacks "rating_score" gives 0 from getInt, not -1.
     */
    private fun readArguments(){
        ratingScore = arguments?.getInt("rating_score") ?: -1
        npsType = arguments?.getString("nps_type") ?: ""
        goalId = arguments?.getString("goalId") ?: ""
    }

    private fun observeDismissState(){
        // Needs viewLifecycleOwner, so it is called from onViewCreated; a false value is ignored.
        viewModel.dismissState.observe(viewLifecycleOwner) {
            if (it) {
                dismiss()
            }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun SetupUI(){
           val scope = rememberCoroutineScope()

            val npsData = viewModel.uiState.collectAsStateWithLifecycle()

        // Keyed on rating, so it runs on first composition and again on each rating change. For
        // example, a change from -1 to 7 submits with goalId, while negative ratings are skipped.
        LaunchedEffect(npsData.value.rating) {
            if (npsData.value.rating >= 0){
                viewModel.submitNPS(npsData.value, goalId = goalId )
            }
        }

        // Returning false vetoes proposed value changes such as swipes, leaving the effect below
        // to show or hide the popup.
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = { false }
        )
        // Sync showSuccessPopup visibility with sheetState
        LaunchedEffect(npsData.value.showSuccessPopup) {
            if (npsData.value.showSuccessPopup) {
                sheetState.show()
            }else {
                sheetState.hide()
            }
        }
                SuccessPopup(
                    sheetState = sheetState,
                    onDismiss = {
                        scope.launch {
                            // Clearing the submission first, then setting dismissState, lets the
                            // observer in observeDismissState call dismiss().
                            viewModel.clearSubmitted()
                            viewModel.dismissState.value = true
                        }
                    },
                ) {
                    // The rating screen shows only before submission and while no success message
                    // is set.
                    if (!npsData.value.isSubmitted && npsData.value.successMessage.isBlank()) {
                        GlobalNPSScreen(
                            npsData,
                            {
                                // Updating the rating here also retriggers the auto-submit effect
                                // above, and the fetch uses the newly picked rating with npsType.
                                viewModel.updateRating(it)
                                viewModel.getGlobalNPSData(it, npsType)
                            },
                            {
                                viewModel.toggleOption(it.id)

                            },
                            {
                                viewModel.updateComment(it)
                            },
                            {
                                viewModel.postDismiss(npsData.value.npsId)
                            },
                            {

                                // Unlike the automatic submit, this one passes true as the second
                                // argument.
                                viewModel.submitNPS(npsData.value, true, goalId)
                            }
                        )
                    }

                }




    }
    fun submitInitialRating(){
        viewModel.getGlobalNPSData(ratingScore,npsType)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Back presses and outside taps cannot close the dialog, so only dismissState or an
        // explicit dismiss does.
        isCancelable = false
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        readArguments()
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    SetupUI()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Once laid out, open the sheet fully and drop the default sheet background
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val dialog = this.dialog as? BottomSheetDialog
            val bottomSheetView =
                dialog?.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
            bottomSheetView?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // The listener fires on every layout pass, so expansion and a peek height equal to
                // the full sheet height are reapplied after each resize.
                behavior.peekHeight = it.height
                it.setBackgroundResource(android.R.color.transparent)
            }
        }
        layoutListener = listener
        view?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
    }

    override fun onStop() {
        // Pairs with onStart so that repeated start and stop cycles do not stack listeners.
        layoutListener?.let { view?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        submitInitialRating()
        observeDismissState()
    }

    companion object {

        @JvmStatic
        fun newInstance(startParams : NPSStartParams) : NPSBottomSheet {
            val bottomSheet = NPSBottomSheet()
            val bundle = Bundle().apply {
                // These keys must match the strings read in readArguments.
                putInt("rating_score", startParams.ratingSCore)
                putString("nps_type", startParams.npsType)
                putString("goalId", startParams.goalId)
            }

            bottomSheet.arguments = bundle
            return bottomSheet
        }
    }
}
