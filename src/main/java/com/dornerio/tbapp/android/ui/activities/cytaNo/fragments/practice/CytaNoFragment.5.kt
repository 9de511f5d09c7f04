package com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.practice

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.dialog.PracticeAttemptDialog
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.brisaZo.Feedbacks
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.cytaNoQuestions.GalveVanPracticeSummary
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.network.RequestResult
import app.share.CommonUtils
import common.SoundPlayer
import cytano.ExamViewModel
import cytano.ViewModelFactory
import app.databinding5.FragmentCytaNoBinding
import app.extensions.mirror
import app.question.html.ItemClickListener
import practiceshared.ItemClickListenerProvider
import app.saveditems.SavedQuestionsViewModel
import kotlin.collections.HashMap

class CytaNoFragment : BaseFragment() {

    companion object {

        val TAG: String = CytaNoFragment::class.java.simpleName
    }

    private lateinit var binding: FragmentCytaNoBinding

    private lateinit var cytaNoViewModel: ExamViewModel

    private var dataSource: ItemClickListener? = null
    private var practiceBundle: CytaNoBundle? = null
    private var newBundle: CytaNoNewBundle? = null

    private var questionsStats: CytaNoQuestionsStats? = null

    // Time spent per question, keyed by question id
    private val questionTimes: HashMap<String, Long> = HashMap()

    private var isDemo = false
    private var target = ""
    private var isAnswerRevealed = false
    private var isAutoAdvanceEnabled = false
    private var isCareerProgram = false
    private var questionUtil = CytaNoQuestionUtil()
    private var soundPlayer: SoundPlayer? = null

    private var attemptDialog: PracticeAttemptDialog? = null

    private var areAllQuestionsAttempted: Boolean = false

    private fun handleSuccess(result: RequestResult.Success<*>) {
        val data = result.data
        if (data is CytaNoResponses) {
            val responses = data
            // Missing or empty targets leave target as an empty string, never null.
            target =
                responses.practiceInfoResponse.data.practice.target?.getOrNull(0)?.title ?: ""

            // An attempt already made in the lesson turns answer reveal on; nothing here turns it
            // back off, so an earlier true value survives a later response.
            if (responses.isPracticeAttemptedInLesson) {
                isAnswerRevealed = true
            }
            applyResponses(responses)
            addQuestionStates(responses)
            hideLoading()
        }
    }

    private fun setTitleText(text: String?) {
        binding.X.text = text
    }

    /**
     * Order matters: arguments are read before the view models are built, and the observers are
     * attached before fetchCourseInfo starts loading, so the first results are not missed.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initViewModelObservers()
        setupNavigationButtons()
        initNetworkContainer()
        fetchCourseInfo()
    }

    /**
     * Each retry button is looked up inside its own container, because both containers use the
     * same retry id.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener {
                onRetryButtonClick(
                    this,
                    it
                )
            }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener {
                onRetryLinkClick(
                    this,
                    it
                )
            }
    }

    /**
     * Both view models are scoped to the activity, so other fragments of the same activity share
     * the same instances and state.
     */
    private fun initViewModel() {
        cytaNoViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelFactory(requireContext())
        ).get(ExamViewModel::class.java)

        dataSource = ItemClickListenerProvider.provide(requireActivity())

        savedQuestionsSharedViewModel =
            ViewModelProvider(requireActivity()).get(SavedQuestionsViewModel::class.java)
    }

    /**
     * All observers use viewLifecycleOwner, so they are detached when the view is destroyed and
     * re-attached on the next init without stacking duplicates.
     */
    private fun initViewModelObservers() {

        cytaNoViewModel.z2().observe(
            viewLifecycleOwner,
            Observer { onBundleResult(this, it) }
        )
        cytaNoViewModel.v2().observe(
            viewLifecycleOwner,
            Observer { onSecondResult(this, it) }
        )

        with(cytaNoViewModel) {
            // Null results are dropped here and in the H2 and I2 observers; the other observers
            // pass nulls on to their handlers.
            x2().observe(
                viewLifecycleOwner,
                Observer { result -> result?.let { onStatsResult(this@CytaNoFragment, it) } }
            )
        }

        dataSource?.run {
            H2().observe(
                viewLifecycleOwner,
                Observer { result -> result?.let { onFirstResult(this@CytaNoFragment, it) } }
            )
            I2().observe(
                viewLifecycleOwner,
                Observer { responses ->
                    responses?.let { onResponses(this@CytaNoFragment, it as CytaNoResponses) }
                }
            )
            // This observer does nothing with the values it receives.
            P2().observe(viewLifecycleOwner, Observer { })
            p2().observe(
                viewLifecycleOwner,
                Observer { question -> notifyQuestionChanged(this@CytaNoFragment, question) }
            )
            cytaNoViewModel.s2().observe(
                viewLifecycleOwner,
                Observer { response -> handleModuleResponse(this@CytaNoFragment, response) }
            )
            T2().observe(
                viewLifecycleOwner,
                Observer {
                    resetPager(
                        this@CytaNoFragment
                    )
                }
            )
            s2().observe(
                viewLifecycleOwner,
                Observer { question -> onQuestionUpdate(this@CytaNoFragment, question) }
            )
            S2().observe(
                viewLifecycleOwner,
                Observer { startSession(this@CytaNoFragment) }
            )
            Y2().observe(
                viewLifecycleOwner,
                Observer { result -> onFinishResult(this@CytaNoFragment, result) }
            )
            Z2().observe(
                viewLifecycleOwner,
                Observer { finishRequested -> onFinishRequested(this@CytaNoFragment, finishRequested) }
            )
            B2().observe(
                viewLifecycleOwner,
                Observer {
                    if (it is Feedbacks) {
                        // The result counts as shown only when the feedback carries data.
                        setResultShown(it.data != null)
                    }
                }
            )
        }

        savedQuestionsSharedViewModel.r2().observe(
            viewLifecycleOwner,
            Observer { showTitle(this@CytaNoFragment, it) }
        )
        savedQuestionsSharedViewModel.O2().observe(
            viewLifecycleOwner,
            Observer { showTitle(this@CytaNoFragment, it) }
        )

        // A missing product flag or purchase state counts as false for the auto-advance and sound
        // settings.
        cytaNoViewModel.B2().mirror().observe(
            viewLifecycleOwner,
            Observer {
                if (it is RequestResult.Success) {
                    setAutoAdvanceEnabled(
                        this@CytaNoFragment,
                        it.data.productFlag?.isSkillCourse ?: false
                    )
                    setCorrectSoundEnabled(
                        this@CytaNoFragment,
                        it.data.productFlag?.isCareerProgram ?: false
                    )
                    setWrongSoundEnabled(this@CytaNoFragment, it.data.hasPurchased ?: false)
                }
            }
        )
    }

    /**
     * Returns 0 for a question with no recorded time, so callers never see null.
     */
    private fun getQuestionTime(questionId: String): Long {
        return if (questionTimes.containsKey(questionId)) {
            questionTimes[questionId]!!
        } else 0
    }

    private fun handleSecondResult(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Loading -> {
            }
            is RequestResult.Success<*> -> handleModuleSuccess(requestResult)
            is RequestResult.Error -> {
                binding.G.visibility = View.GONE
                binding.J.visibility = View.VISIBLE
            }
        }
    }

    private fun handleModuleSuccess(requestSuccess: RequestResult.Success<*>) {
        val data = requestSuccess.data
        if (data is CourseModuleResponse) {
            val response = data
            // Same fallback as for practice responses: only the first target's title is used, and
            // an empty string when there is none.
            target = response.data.entity.target?.getOrNull(0)?.title ?: ""
            isDemo = response.data.entity.isDemoClass

            // Both flags are compared with `== false`, so a null newBundle or null flag skips the
            // course id update just like a true value does.
            if (newBundle?.isFromMasterclass == false) {
                if (newBundle?.isTechGenerated == false) {
                    updateSelectedCourseId(response.data.entity.courses)
                }
            }

            val nextActivity = response.data.nextActivity
            val analysis = response.data.entity.draroTo

            // areAllQuestionsAttempted picks between the next-activity setup and the finished
            // view; the else branch clears it afterwards, so the finished view is shown once per
            // time the flag is set.
            if (!areAllQuestionsAttempted) {
                setupNextActivity(nextActivity)
            } else {
                binding.F.visibility = View.GONE
                binding.E.visibility = View.VISIBLE

                if (analysis != null) {
                    showDraroTo(nextActivity, analysis)
                }

                setupNextButtons(nextActivity)

                // Reset so the next module response goes back to the normal next-activity setup
                // unless the flag is raised again.
                areAllQuestionsAttempted = false
            }
        }
    }

    private fun handleResponses(responses: CytaNoResponses) {
        // The empty-filter view Y is shown only when a filter is active and matches nothing; every
        // other case shows F instead. The responses are applied either way.
        if (responses.filterCount > 0) {
            if (responses.filteredQuestionsResponse.size == 0) {
                binding.Y.visibility = View.VISIBLE
                binding.F.visibility = View.GONE

            } else {
                binding.Y.visibility = View.GONE
                binding.F.visibility = View.VISIBLE
            }
        } else {
            binding.Y.visibility = View.GONE
            binding.F.visibility = View.VISIBLE
        }
        applyResponses(responses)
    }

    private fun updatePageIndicator() {
        // On the last page the button reads "summary"; on every other page it reads "next".
        if (isOnLastPage()) {
            setTitleText(getString(com.dornerio.tbapp.resource_module.R.string.summary))
        } else {
            setTitleText(getString(com.dornerio.tbapp.resource_module.R.string.next))
        }
    }

    /**
     * Copies any recorded time onto both response objects of the question before returning it; a
     * question without a recorded time keeps whatever time it already had.
     */
    private fun getQuestionAt(pos: Int): CytaNoQuestion? {
        val question = getQuestionByIndex(pos)
        if (question != null) {
            val id = question.id
            if (questionTimes.containsKey(id)) {
                // The map is read again on each line; this stays valid because nothing in this
                // method changes the map between the containsKey check and the reads.
                question.cytaNoQuestionResponse?.time = questionTimes[id]!!
                question.response?.time = questionTimes[id]!!
            }
        }
        return question
    }

    private fun handleFinishResult(result: RequestResult<*>) {
        if (result is RequestResult.Success<*>) {
            val bundle = Bundle()

            // Unchecked cast: a Success whose data is not a Summary throws ClassCastException here
            // and no dialog is assigned.
            val summary = result.data as GalveVanPracticeSummary.Data.Summary
            setSummary(summary)

            bundle.putFloat(PracticeAttemptDialog.getAccuracyBundleKey(), summary.accuracy)
            bundle.putInt(PracticeAttemptDialog.getAccuracyStageBundleKey(), summary.accuracyStage)
            bundle.putFloat(PracticeAttemptDialog.getSpeedBundleKey(), summary.speed)
            bundle.putInt(PracticeAttemptDialog.getSpeedStageBundleKey(), summary.speedStage)
            bundle.putFloat(
                PracticeAttemptDialog.getTargetAccuracyBundleKey(),
                summary.targetAccuracy
            )
            bundle.putFloat(PracticeAttemptDialog.getTargetSpeedBundleKey(), summary.targetSpeed)

            // With no activity attached the call is skipped and attemptDialog becomes null, not
            // the default instance.
            attemptDialog = activity?.supportFragmentManager?.let {
                PracticeAttemptDialog.getInstance(
                    bundle,
                    it
                )
            }
        } else {
            // Loading and Error results alike fall back to the default dialog.
            attemptDialog = PracticeAttemptDialog.getDefaultInstance()
        }
    }

    /**
     * An answered question is never marked skipped, so moving past it keeps its answer.
     */
    private fun markQuestionSkipped(question: CytaNoQuestion) {
        if (!questionUtil.isAnswered(question))
            questionUtil.setQuestionSkipped(question)
    }

    /**
     * Shows the message and then ends the whole host activity, not only this fragment.
     */
    private fun showInvalidIdAndFinish() {
        CommonUtils.showToast(requireContext(), "Invalid course practice id")
        requireActivity().finish()
    }

    private fun scrollToQuestion(question: CytaNoQuestion) {
        // questionNumber is 1-based and the pager is 0-based, so question 3 maps to page 2.
        binding.z.currentItem = question.questionNumber - 1
    }
}
