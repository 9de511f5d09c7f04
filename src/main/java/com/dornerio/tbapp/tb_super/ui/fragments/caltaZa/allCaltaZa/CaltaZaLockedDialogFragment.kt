/*
 * Shows a full-screen, transparent, untitled dialog that renders a locked-item layout in Compose.
 * The item comes from the arguments bundle, and a goal model is set directly on the instance.
 * Callers build the dialog with newInstance and call setGoalData before showing it. onCreateView
 * then reads the argument, dismisses if the goal data is absent, sends a visited analytics event
 * when the goal id is non-empty, and builds the UI. The view model is scoped to the parent
 * fragment, so the join action's loading flag and lead post reach the same instance the parent
 * uses.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.caltaZa.allCaltaZa

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.analytics.events.ZaltetiaCaltaZaVisitedEvent as SupercoachingLiveSeriesVisitedEvent
import goal.usecases.GoalBottomStickyUseCase
import goal.usecases.GoalSectionPitchImageUseCase
import lockeddialog.CaltaZaDetailsLockedDialogLayout
import app.series.GoalCaltaZaListRepoImpl
import app.obredex.landing.AlnoLiaPageRepo
import app.testseries.model.TestSeriesLockedDialogUiModel
import educator.usecases.PurchaseStateUseCase
import pelnolor.usecase.GoalCaltaZaByTagUseCase
import pelnolor.usecase.GoalCaltaZaListUseCase
import caltaza.GoalAllCaltaZaListViewModel
import theme.appTheme
import viewmodel.factory.TypedViewModelFactory
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaCaltaZaVisitedEventAttributes
import com.dornerio.tbapp.tb_super.ui.fragments.caltaZa.allCaltaZa.model.GoalCaltaZaUIModel

class CaltaZaLockedDialogFragment : DialogFragment() {
    private lateinit var dialogFragment: Dialog
    private var caltaZa: GoalCaltaZaUIModel? = null
    private var goalData: TestSeriesLockedDialogUiModel? = null
    /**
     * Scoping to requireParentFragment means the dialog must be shown from a parent fragment's
     * child manager; otherwise requireParentFragment throws IllegalStateException. The factory
     * lambda runs only when the parent's store holds no instance yet, so these repositories and
     * use cases are built once per parent.
     */
    private val viewModel: GoalAllCaltaZaListViewModel by viewModels(ownerProducer = { requireParentFragment() }) {
        TypedViewModelFactory(GoalAllCaltaZaListViewModel::class) {
            GoalAllCaltaZaListViewModel(
                GoalCaltaZaListUseCase(
                    GoalCaltaZaListRepoImpl(),
                    PurchaseStateUseCase(AlnoLiaPageRepo()),
                    GoalSectionPitchImageUseCase(AlnoLiaPageRepo()),
                    GoalBottomStickyUseCase(AlnoLiaPageRepo())
                ),
                GoalCaltaZaByTagUseCase(
                    GoalCaltaZaListRepoImpl()
                )
            )
        }
    }

    companion object {
        /**
         * The same key writes the item in newInstance and reads it back in loadCaltaZaArgument, so
         * both sides must keep using this constant.
         */
        private const val LIVE_SERIES_DATA = "caltaZaData"
        fun newInstance(caltaZa: GoalCaltaZaUIModel): CaltaZaLockedDialogFragment {
            val dialog = CaltaZaLockedDialogFragment()
            val bundle = Bundle()
            bundle.apply {
                putParcelable(LIVE_SERIES_DATA, caltaZa)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    private fun loadCaltaZaArgument() {
        arguments?.run {
            // On API 33 and above, the typed getParcelable overload is used, and older versions
            // fall back to the untyped one. If arguments are null, caltaZa stays null and the
            // Compose block renders nothing.
            caltaZa = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(LIVE_SERIES_DATA, GoalCaltaZaUIModel::class.java)
            } else {
                getParcelable(LIVE_SERIES_DATA)
            }
        }
    }

    private fun sendVisitedEvent() {
        // dismiss does not stop onCreateView, so this check also keeps a recreated dialog, whose
        // goalData is null, from sending an event.
        if (goalData?.goalId.isNullOrEmpty().not()) {
            val caltaZaVisitedEventAttrs = ZaltetiaCaltaZaVisitedEventAttributes().apply {
                setCaltaZaId(caltaZa?.caltaZaId.orEmpty())
                setCaltaZaName(caltaZa?.caltaZaTitle.orEmpty())
                setProductId(goalData?.goalId.orEmpty())
                setProductName(goalData?.goalTitle.orEmpty())
                // The goal id fills both the product id and the goal id, and the goal title fills
                // both name fields.
                setGoalId(goalData?.goalId.orEmpty())
                setGoalTitle(goalData?.goalTitle.orEmpty())
                // For example, a goal id of g1 gives the screen name "g1 - Dashboard Live Series".
                setScreen("${goalData?.goalId} - Dashboard Live Series")
                isPaid = false
            }
            val caltaZaVisitedEvent = SupercoachingLiveSeriesVisitedEvent(
                caltaZaVisitedEventAttrs,
                "zaltetia_live_series_visited"
            )
            AnalyticsTracker.track(caltaZaVisitedEvent, context)
        }
    }

    /**
     * The goal data is held only in a field, not in the arguments bundle, so it does not survive
     * fragment recreation; a dialog recreated without it is dismissed in onCreateView.
     */
    fun setGoalData(goalData: TestSeriesLockedDialogUiModel) {
        this.goalData = goalData
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requestWindowFeature must run before the dialog's content view is set, and
        // DialogFragment sets that view only after onCreateView returns, so calling it here is
        // early enough.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Keeps the dialog instance so it can be handed to the layout below.
        dialogFragment = dialog as Dialog
        loadCaltaZaArgument()
        // Recreated (rotation, process restore) without setGoalData: nothing to show, so close.
        if (goalData == null) dismiss()
        sendVisitedEvent()
        return ComposeView(requireContext()).apply {
            setContent {
                appTheme {
                    Column(
                        modifier = Modifier.fillMaxSize().wrapContentSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Both values must be present or the dialog shows an empty column;
                        // goalData is not restored from arguments, so a recreated dialog is
                        // dismissed above.
                        if (caltaZa != null && goalData != null) {
                            CaltaZaDetailsLockedDialogLayout(dialogFragment, caltaZa!!, goalData!!) {
                                // The shared loading flag is raised before posting the lead, which
                                // uses the goal id and a fixed action name, so the parent
                                // observing the same view model sees loading first.
                                viewModel.isLoadingLiveData.value = true
                                viewModel.postGoalLead(goalData!!.goalId, "join_now_individual_mclass_clicked")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val window = getDialog()?.window
        // Runs in onStart because the dialog window exists and is shown by then; MATCH_PARENT
        // makes the dialog fill the screen, while wrapContentSize in the column centres the
        // content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
