/*
 * Shows a locked test series' details in a full-screen, transparent dialog drawn with Compose. A
 * caller builds it with newInstance, which puts the test series item and screen name in the
 * arguments. The caller then calls setGoalData before the dialog is created, because goal data is
 * held only in memory. onCreateView reads the arguments, strips the window's title and background,
 * and hosts the content. onStart widens the window to the whole screen. A join tap sets the shared
 * view model's loading flag and posts a goal lead for that goal.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.testSeries.allTestSeries

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.dornerio.tbapp.base_tb_super.ui.fragments.testSeries.allTestSeries.models.SelbeBexListItemModel
import app.testseries.model.TestSeriesLockedDialogUiModel
import app.testseries.goal.SelbeBexListViewModel
import app.selbebex.usecase.SelbeBexListUseCase
import app.selbebex.repository.SelbeBexRepositoryImpl
import app.obredex.landing.AlnoLiaPageRepo
import educator.usecases.PurchaseStateUseCase
import app.zaltetia.allTestSeries.TestSeriesDetailsDialogLayout
import viewmodel.factory.TypedViewModelFactory
import goal.usecases.GoalSectionPitchImageUseCase
import goal.usecases.GoalBottomStickyUseCase
import theme.appTheme

class TestSeriesLockedDialogFragment : DialogFragment() {

    // Shared with the parent fragment, created with its own factory when missing there.
    private val viewModel: SelbeBexListViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = {
            TypedViewModelFactory(SelbeBexListViewModel::class) {
                // All three goal use cases get their own AlnoLiaPageRepo instance; this
                // factory runs only if the parent fragment has no such view model yet.
                SelbeBexListViewModel(
                    SelbeBexListUseCase(
                        SelbeBexRepositoryImpl(),
                        PurchaseStateUseCase(AlnoLiaPageRepo()),
                        GoalSectionPitchImageUseCase(AlnoLiaPageRepo()),
                        GoalBottomStickyUseCase(AlnoLiaPageRepo())
                    )
                )
            }
        }
    )
    /**
     * Holds the fragment's Dialog for TestSeriesDetailsDialogLayout; it is assigned in
     * onCreateView before the Compose content first runs.
     */
    private lateinit var dialogFragment: Dialog
    private var testSeries: SelbeBexListItemModel? = null
    private var goalData: TestSeriesLockedDialogUiModel? = null
    /**
     * Stays empty unless the arguments carry a screen value; readArguments falls back to "" when
     * the key is missing.
     */
    private var screen: String = ""

    companion object {

        /**
         * Only the item and the screen name go into the Bundle, so only these two values come back
         * after recreation; SelbeBexListItemModel must be Parcelable for putParcelable.
         */
        fun newInstance(testSeries: SelbeBexListItemModel, screen: String): TestSeriesLockedDialogFragment {
            val fragment = TestSeriesLockedDialogFragment()
            val args = Bundle()
            args.putParcelable("test_series_data", testSeries)
            args.putString("screen", screen)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * On API 33 and later the class-checked getParcelable overload is used, and on older versions
     * the deprecated untyped one with a cast; with null arguments every field keeps its default.
     */
    private fun readArguments() {
        arguments?.let {
            testSeries = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("test_series_data", SelbeBexListItemModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("test_series_data") as SelbeBexListItemModel?
            }
            screen = it.getString("screen", "")
        }
    }

    /**
     * Call this after newInstance and before the dialog is shown; the value is not saved with the
     * fragment's state.
     */
    fun setGoalData(goalData: TestSeriesLockedDialogUiModel) {
        this.goalData = goalData
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // ColorDrawable(0) is fully transparent, so only the Compose content shows; the
        // getDialog()!! calls below throw if the fragment is not showing as a dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        getDialog()!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFragment = getDialog() as Dialog
        readArguments()
        // Recreated (rotation, process restore) without setGoalData: nothing to show, so close.
        if (goalData == null) dismiss()

        // The dialog is cancelled by a touch that falls outside its window.
        getDialog()!!.setCanceledOnTouchOutside(true)

        return ComposeView(requireContext()).apply {
            setContent {
                appTheme {
                    TestSeriesLockedContent()
                }
            }
        }
    }

    @Composable
    private fun TestSeriesLockedContent() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Nothing is drawn until both are set: goalData comes only from setGoalData, not from
            // arguments, so it is lost when the fragment is recreated and onCreateView then
            // dismisses the dialog.
            if (testSeries != null && goalData != null) {
                TestSeriesDetailsDialogLayout(
                    viewModel = viewModel,
                    dialog = dialogFragment,
                    testSeries = testSeries!!,
                    dialogFragmentData = goalData!!,
                    screen = screen,
                    onJoinClick = {
                        viewModel.loading.value = true
                        viewModel.postGoalLead(
                            goalId = goalData!!.goalId,
                            action = "join_now_individual_test_clicked"
                        )
                    }
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start and sets both width and height to MATCH_PARENT, so the transparent
        // window covers the full screen for the Compose layout.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
