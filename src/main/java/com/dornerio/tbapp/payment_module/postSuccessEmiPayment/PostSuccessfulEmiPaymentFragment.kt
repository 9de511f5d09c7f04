/*
 * Shows the EMI payment result in Compose. onInitialize reads the goal, course and navigation
 * flags from the arguments, and SetupUI asks the view model once to fetch the student's EMIs. It
 * then shows the last paid amount and, while the EMI is not complete, the payment at index
 * emiInstallmentNumber. When the view is destroyed outside a configuration change with goal
 * navigation on, it may first post a dashboard-clearing request to the payment channel, then posts
 * a goal-clicked event on the default EventBus.
 */
package com.dornerio.tbapp.payment_module.postSuccessEmiPayment

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import app.emi.EmiMandateRepository
import app.emi.payment.PostEmiPaymentSuccessScreen
import app.emi.payment.PostSuccessfulEmiPaymentViewModel
import com.dornerio.tbapp.models.bundles.ClearActivityAndOpenDashboardBundle
import com.dornerio.tbapp.models.events.tb_super.EventTellaNiaItemClicked
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.models.tb_super.goalpage.GoalStats
import com.dornerio.tbapp.payment.PaymentModule
import com.dornerio.ui_kit.base.BaseComposeFragment
import emi.usecase.GetAllEmisForStudentIdUseCase
import emi.usecase.GetAllEmisForStudentUseCase
import emi.usecase.GetAllEmisForUserUseCase
import org.greenrobot.eventbus.EventBus
import viewmodel.factory.TypedViewModelFactory

class PostSuccessfulEmiPaymentFragment : BaseComposeFragment() {

    /**
     * The factory runs only when the view model is first created for this fragment's scope, so the
     * repository and use cases are not rebuilt on recomposition or rotation.
     */
    private val viewModel: PostSuccessfulEmiPaymentViewModel by viewModels(
        factoryProducer = {
            TypedViewModelFactory(PostSuccessfulEmiPaymentViewModel::class) {
                // Both use cases share one underlying student EMI use case
                val getAllEmisForStudentUseCase =
                    GetAllEmisForStudentUseCase(EmiMandateRepository())
                val getAllEmisForUserUseCase = GetAllEmisForUserUseCase(
                    getAllEmisForStudentUseCase)

                val getAllEmisForStudentIdUseCase = GetAllEmisForStudentIdUseCase(
                    getAllEmisForStudentUseCase)
                PostSuccessfulEmiPaymentViewModel(getAllEmisForUserUseCase,
                    getAllEmisForStudentIdUseCase)
            }
        }
    )


    companion object Factory {

        // The bundle becomes the arguments as given, so it must hold emiInstallmentNumber as an
        // Int or the first composition throws.
        fun newInstance(paramsBundle: Bundle): PostSuccessfulEmiPaymentFragment {
            val args = paramsBundle
            val fragment = PostSuccessfulEmiPaymentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Defaults to true, but onInitialize overwrites it with getBoolean, which gives false when the
     * key is absent, so arguments without the key turn navigation off.
     */
    private var shouldNavigateToGoal = true
    private var goalId: String? = null
    private var courseId: String? = null
    private var goalTitle: String? = null
    private var courseName: String? = null
    private var selectedGoalId: String = ""
    private var shouldClearActivitiesAndRedirectToDashboard = false
    /**
     * Read lazily on first composition and then fixed; missing arguments or key throw, and a value
     * stored as another type fails the Int cast.
     */
    private val emiInstallmentNumber: Int by lazy {
        val args = arguments ?: throw RuntimeException("No arguments passed")
        if (!args.containsKey("emiInstallmentNumber")) {
            throw RuntimeException("No argument with key emiInstallmentNumber")
        }
        args.get("emiInstallmentNumber") as Int
    }

    @Composable
    override fun SetupUI() {

        // The Unit key makes the fetch run once when SetupUI enters composition, not on every
        // recomposition.
        LaunchedEffect(key1 = Unit, block = {
            viewModel.fetchStudentEmis(goalId, courseId)
        })


        val emiStatus = viewModel.emiStatus.observeAsState().value
        // A null emiStatus or status compares as false, so the screen treats unknown status as not
        // complete.
        val isEmiCompleted = remember(emiStatus?.status) {
            emiStatus?.status.equals(
                "complete", ignoreCase = true
            )
        }

        // Takes the last payment marked paid in any letter case; with payments [paid 500, paid
        // 700, due] the amount is 700, and with no match or no data it is 0.
        val amountPaid = emiStatus?.payments?.findLast {
            it.status.equals(
                "paid",
                ignoreCase = true
            )
        }?.paidAmount ?: 0

        PostEmiPaymentSuccessScreen(
            amount = amountPaid,
            payments = emiStatus?.payments?.takeIf {
                // With 3 payments and installment 1 the payment at index 1 is shown; with
                // installment 3 the size check yields null, and with installment 5 getOrNull does.
                !isEmiCompleted && it.size != emiInstallmentNumber
            }?.getOrNull(emiInstallmentNumber),
            onBackButtonClick = {
                selectedGoalId = goalId ?: ""
                activity?.onBackPressed()
            },
            onCTAClick = {
                selectedGoalId = goalId ?: ""
                requireActivity().finish()
            })

    }

    override fun onInitialize() {
        // getString returns null for missing keys, leaving goalId or courseId null for the fetch.
        arguments?.let { bundle ->
            goalId = bundle.getString("goalId")
            goalTitle = bundle.getString("goalTitle")
            courseId = bundle.getString("courseId")
            courseName = bundle.getString("courseName")
            shouldNavigateToGoal = bundle.getBoolean("should_navigate_to_goal")
            shouldClearActivitiesAndRedirectToDashboard =
                bundle.getBoolean("shouldClearActivitiesAndRedirectToDashboard")
        }

        if (goalId.isNullOrBlank() || courseId.isNullOrBlank()) {

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The goal is posted with goalId from the arguments, whichever way the screen was left.
        // Nothing is posted while the activity is only changing configuration.
        if (shouldNavigateToGoal && activity?.isChangingConfigurations != true) {
            // The dashboard request is posted before the goal event.
            if (shouldClearActivitiesAndRedirectToDashboard) {
                PaymentModule.postPaymentChannelData(
                    Pair(
                        requireContext(),
                        ClearActivityAndOpenDashboardBundle()
                    )
                )
            }
            // Only goalId carries data; a null goalId becomes an empty string and the other fields
            // are left empty.
            val goal = Goal(
                goalId = goalId ?: "",
                stats = GoalStats(),
                goalProperties = null,
                currPdf = null,
                brochurePdf = null
            )
            EventBus.getDefault().post(EventTellaNiaItemClicked(goal))
        }
    }
}
