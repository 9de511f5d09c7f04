/*
 * Compose fragment that renders QuestionAnswersScreen for the question id and MCQ flag taken from
 * its arguments, using a view model it builds itself. Once the view exists it observes four
 * view-model streams. A goal selection logs a popup click, stores the goal in AppPrefs and
 * navigates to the Zaltetia fragment. A question id opens the report dialog, and either failure
 * flag shows an error toast. A screen view is logged on each resume, with a label chosen by the
 * MCQ flag.
 */
package com.dornerio.tbapp.qna_module.questionAnswersMcq

import com.dornerio.tbapp.qna_module.questionAnswersMcq.QnaModule as QuestionAnswersNavigator
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import app.analytics.SuperPopupEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.base.LanguageCodes
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base_question.reportQuestion.fragment.ReportQuestionDialogFragment
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.repo.repositories.QuestionAnswersRepo
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.ui_kit.base.BaseComposeFragment
import app.analytics.events.ScreenViewEvent
import app.analytics.events.SuperPopupEvent
import app.extensions.toLiveData
import app.goal.state.AppPrefs
import app.obredex.landing.AlnoLiaPageRepo
import app.obredex.landing.SuperCommonRepo
import app.qna.answers.QuestionAnswersScreen
import qna.GetMcqDataUseCase
import qna.GetQnaDataUseCase
import qna.GetNorveRaUseCase
import qna.mcq.viewmodel.QuestionAnswersViewModel

class QuestionAnswersFragment : BaseComposeFragment(){
    private var questionId: String? = null
    private var isMcq = false
    /**
     * The view model is built on first access from onViewCreated or SetupUI, and one
     * QuestionAnswersRepo is shared by all three use cases and the view model. As a plain lazy
     * property, it is rebuilt for every new fragment instance, for example after recreation.
     */
    private val viewModel : QuestionAnswersViewModel by lazy {
        val questionAnswersRepository = QuestionAnswersRepo()
        val alnoLiaPageRepo = AlnoLiaPageRepo()
        QuestionAnswersViewModel(
            GetQnaDataUseCase(questionAnswersRepository),
            GetMcqDataUseCase(questionAnswersRepository),
            GetNorveRaUseCase(questionAnswersRepository, alnoLiaPageRepo),
            questionAnswersRepository,
            SuperCommonRepo()
        )
    }
    companion object {
        fun newInstance(bundle: Bundle): QuestionAnswersFragment {
            return QuestionAnswersFragment().apply {
                arguments = bundle
            }
        }
    }

    @Composable
    override fun SetupUI() {
        // Nothing is drawn without a question id. The screen's close callback finishes the host
        // activity.
        questionId?.let {
            QuestionAnswersScreen(it, BaseUiModule.localeManager.getLanguageName(),isMcq, viewModel){
                activity?.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getString returns null for a missing key and getBoolean returns false, so absent
            // arguments leave the defaults.
            questionId = it.getString("question_id")
            isMcq = it.getBoolean("is_mcq")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModelObservers()
    }

    private fun initViewModelObservers(){
        // Observers bound to viewLifecycleOwner stop receiving when the view is destroyed, and
        // they do not pile up if the view is created again.
        viewModel.goalSelection.toLiveData().observe(viewLifecycleOwner, {
            launchZaltetia(it.first,it.second)
        })

        viewModel.questionId.toLiveData().observe(viewLifecycleOwner, {
            showReportDialog(it)
        })

        // Both failure streams show the same toast, and only a true value triggers it.
        viewModel.saveFailed.toLiveData().observe(viewLifecycleOwner, { isFailed ->
            if (isFailed)
                showErrorToast()
        })

        viewModel.errorFlag.toLiveData().observe(viewLifecycleOwner, { errorFlag ->
            if (errorFlag)
                showErrorToast()
        })
    }

    private fun showErrorToast() {
        ToastUtils.showToast(context, "Something went wrong. Try again later.")
    }

    private fun launchZaltetia(goalId: String, goalName: String) {
        // The whole block runs only while the fragment is attached; when detached, the selection
        // is dropped with no tracking or navigation.
        context?.let { context ->
            val superPopupEventAttributes = SuperPopupEventAttributes()
            superPopupEventAttributes.examName = DependencyRepository.getExamName(goalId)
            superPopupEventAttributes.goalId = goalId
            superPopupEventAttributes.goalName = goalName
            // The analytics source depends on the flag, while the navigation params below always
            // carry "Qna & Mcq Page".
            superPopupEventAttributes.source = if (isMcq) "MCQ Page" else "Question Answers page"
            AnalyticsTracker.trackEvent(SuperPopupEvent(superPopupEventAttributes, SuperPopupEvent.Companion.EventType.POPUP_CLICKED), context)
            // Both preferences are written before navigate is called.
            AppPrefs.setSelectedGoalId(goalId)
            AppPrefs.setDashboardPageSuggestion("goalSelectionPage")
            val zalteTiaFragmentParams = ZaltetiaFragmentParams(goalId, source = "Qna & Mcq Page")
            QuestionAnswersNavigator.navigate(
                Triple(
                    context,
                    zalteTiaFragmentParams,
                    QuestionAnswersNavigator.Action.START_ZALTETIA_FRAGMENT
                )
            )
        }
    }


    private fun showReportDialog(id: String) {
        val code = BaseUiModule.localeManager.getLanguageName()
        val languageAbr = LanguageCodes.codeFor(code)
        val reportQuestionDialogFragment =
            ReportQuestionDialogFragment.createInstance(
                id,
                "",
                "QnA Pages",
                languageAbr
            )

        // The dialog is shown on childFragmentManager so it belongs to this fragment, and each
        // emission of the view model's questionId opens a new one.
        reportQuestionDialogFragment.show(
            childFragmentManager,
            "ReportQuestionDialogFragment"
        )
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, returning to this screen from another activity
        // records another screen view.
        AnalyticsTracker.trackScreenView(ScreenViewEvent(
            if (isMcq) "MCQ Page" else "Question Answers page"), context
        )
    }
}
