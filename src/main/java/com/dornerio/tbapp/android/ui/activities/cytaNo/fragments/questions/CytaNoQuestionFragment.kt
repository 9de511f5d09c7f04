/*
 * Shows one practice question at a fixed position in a shared question list and lets the user
 * bookmark, report, zoom, vote on and get hints for it. Setup runs from onViewCreated through
 * init: arguments are read first because questionIndex feeds the per-question view model factory,
 * then the view models are obtained and observed. The activity-scoped practice view model delivers
 * the whole response list, and the fragment picks its own entry by questionIndex and binds it. The
 * solution web view reloads whenever that question's language LiveData emits or a vote changes.
 * setUserVisibleHint tracks visibility, which decides when an unanswered question is marked as
 * seen.
 */
package com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.questions

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import app.analytics.events.EntitySavedEvent

import databinding.CoursePracticeQuestionFragmentBinding
import app.goal.state.AppPrefs
import app.question.html.ItemClickListener
import app.question.html.GalraLinBuilder
import practice.PracticeViewModelProvider
import app.saveditems.SavedQuestionsViewModel
import app.share.CommonUtils
import api2.PracticeRepository
import ui.tooltip.TooltipHelper
import app.cytano.questionnumber.QuestionNumberBinder
import cytano.CytaNoViewModel as ExamViewModel
import viewmodels.ViewModelFactory
import unnamed.CytaNoQuestionViewModel
import unnamed.CytaNoQuestionViewModelFactory

import com.bumptech.glide.Glide
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.showAlignBottom
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.EntitySavedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.dialog.HintDialog
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.base.LanguageCodes
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.testContent.ZoomTestContentDialogFragment
import com.dornerio.tbapp.base_question.ObservableWebView
import com.dornerio.tbapp.base_question.reportQuestion.fragment.ReportQuestionDialogFragment
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.common.DoubtOneToOneEnableModel
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.models.utils.LanguageMapCodeUtil
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.test.QuizQuestionView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.HttpException

class CytaNoQuestionFragment: BaseFragment() {

    /**
     * Set in onCreateView; loadSolution renders into its cytaNoQuestionWv web view.
     */
    private lateinit var binding: CoursePracticeQuestionFragmentBinding
    /**
     * Read from remote config in init before setupIconHolders; a null model or a false flag gives
     * the report icon instead of the doubt icon.
     */
    private var doubtModel: DoubtOneToOneEnableModel? = null

    private val questionUtil = CytaNoQuestionUtil()
    /**
     * Parcelable taken from the arguments; stays null when bundleKey is absent, and then
     * questionIndex stays -1.
     */
    private var bundle: CytaNoQuestionBundle? = null
    /**
     * Position of this question in the shared list, used both as the list index and as the key in
     * questionStateMap.
     */
    private var questionIndex: Int = -1
    /**
     * True only when the bundle exists and its showReport is true; it controls whether the second
     * icon is visible.
     */
    private var fromBundle: Boolean = false
    private var entityName: String = ""
    private var entityId: String = ""
    /**
     * Together with forOnce, decides whether the bookmark tooltip appears; an absent argument is
     * read as 0.
     */
    private var openTwice: Int = 0
    private var forOnce: Int = 0

    /**
     * Activity-scoped practice view model; every use goes through a safe call, so a null provider
     * result disables list loading and language handling.
     */
    private var courseViewModel: ItemClickListener? = null

    private lateinit var cytaNoViewModel: ExamViewModel
    /**
     * Fragment-scoped and built with questionIndex, so each page gets its own instance.
     */
    private lateinit var cytaNoQuestionViewModel: CytaNoQuestionViewModel

    /**
     * Taken from the activity's ViewModelProvider, so every fragment in the same activity gets
     * this same instance for saves and removals.
     */
    private lateinit var savedQuestionsSharedViewModel: SavedQuestionsViewModel

    /**
     * Kept in a field so the got-it button's click handler can dismiss it.
     */
    private var balloon: Balloon? = null
    /**
     * Entry picked from the latest responses; null until the first delivery. Its bookmark flag is
     * kept in step with the one on questionModel.
     */
    private var currentQuestion: CytaNoQuestion? = null
    /**
     * Last full response; onImageClicked picks the question list from it again.
     */
    private var practiceResponses: CytaNoResponses? = null

    /**
     * bindQuestion marks a question as seen only while this is true.
     */
    private var isUserVisible = false

    /**
     * Created on the first PYP tap and reused for later taps.
     */
    private var pypTooltip: TooltipHelper? = null
    private val pvHelper: PracticeRepository = PracticeRepository(AppPrefs.userId)

    /**
     * Must run before initViewModels, because CytaNoQuestionViewModelFactory receives
     * questionIndex.
     */
    private fun readArguments() {
        arguments?.also {
            if (it.containsKey(bundleKey)) {
                // API 33 and above use the typed getParcelable overload; older versions use the
                // untyped one.
                bundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(bundleKey, CytaNoQuestionBundle::class.java)
                } else {
                    it.getParcelable(bundleKey)
                }
                // When the key exists, it must hold a non-null bundle, because !! throws on null.
                questionIndex = bundle?.position!!
            }

            it.getString(entityNameKey)?.also {
                entityName = it
            }

            it.getString(entityIdKey)?.also {
                entityId = it
            }

            // getInt returns 0 for a missing key, which happens when newInstance receives a null
            // count.
            openTwice = it.getInt(openTwiceKey)
            forOnce = it.getInt(forOnceKey)

            fromBundle = bundle?.showReport == true
        }
    }

    /**
     * Uses the filtered list when filterCount > 0 and the full list otherwise; for example,
     * filterCount 3 with questionIndex 1 selects the second filtered question.
     */
    private fun handleResponses(responses: CytaNoResponses) {
        practiceResponses = responses
        val questions = if (responses.filterCount > 0) responses.filteredQuestionsResponse else responses.questionsResponse.cytaNoQuestions
        // questionIndex must be inside the chosen list; -1 or a position past the end throws here.
        currentQuestion = questions[questionIndex]

        currentQuestion?.also {
            // The question view model holds the same object, so openReportDialog reads its id from
            // there.
            cytaNoQuestionViewModel.cytaNoQuestion = it
            bindQuestion(it)
        }
    }

    /**
     * The first icon is the bookmark and is always shown; the second, report or doubt, is visible
     * only when fromBundle is true. The view must exist, or the !! calls throw.
     */
    private fun setupIconHolders() {
        if (fromBundle) {
            view?.findViewById<ImageView>(UiR.id.icon_holder_2)!!.apply {
                visibility = View.VISIBLE
            }
        } else {
            view?.findViewById<ImageView>(UiR.id.icon_holder_2)!!.apply {
                visibility = View.GONE
            }
        }
        view?.findViewById<ImageView>(UiR.id.icon_holder_1)!!.apply {
            visibility = View.VISIBLE
        }
        view?.findViewById<ImageView>(UiR.id.icon_holder_1)!!.apply {
            setOnClickListener {
                toggleBookmark()
            }

            // Starts with the outline icon; updateBookmarkIcon switches it once responses arrive.
            Glide.with(requireContext())
                .load(ResourceR.drawable.ic_bookmark_bold)
                .into(this)
        }
        view?.findViewById<ImageView>(UiR.id.icon_holder_2)!!.apply {
            setOnClickListener {
                openReportDialog()
            }
            // The click opens the same report dialog whichever icon is shown.
            Glide.with(requireContext())
                .load(
                    if (doubtModel?.changeReportToDoubt == true) {
                        ResourceR.drawable.ic_doubt_test
                    } else {
                        ResourceR.drawable.ic_test_question_report
                    }
                )
                .into(this)
        }
    }

    /**
     * The observer is tied to the view lifecycle. On observe, LiveData redelivers any value
     * already set, so the solution also loads as soon as the question is bound.
     */
    private fun observeLanguageChange(cytaNoQuestion: CytaNoQuestion) {
        cytaNoQuestion.showQuestionInEnglish.observe(viewLifecycleOwner) {
            loadSolution(cytaNoQuestion)
        }
    }

    /**
     * Stores a QuizQuestionView under questionIndex in the shared questionStateMap. Runs in init
     * before any observer has fired, because LiveData delivers only once the view lifecycle is
     * started, so currentQuestion is still null and the bookmarked flag passed is false.
     */
    private fun registerTestState() {
        val questionState = QuizQuestionView(
            requireView(),
            requireActivity().baseContext,
            questionIndex,
            questionIndex,
            0,
            0.0,
            0.0,
            currentQuestion?.isBookmarked == true
        )

        courseViewModel?.questionStateMap?.put(questionIndex, questionState)
    }

    /**
     * Example: openTwice 2 with forOnce 0 shows the tooltip; openTwice 3, or any non-zero forOnce,
     * returns at once. init catches exceptions thrown here.
     */
    private fun showBookmarkTooltip() {
        if (openTwice >= 3 || forOnce != 0) {
            return
        }

        balloon = Balloon.Builder(requireContext()).apply {
            setLayout(R.layout.tooltip_saved_bookmark)
            setArrowSize(6)
            setArrowColorResource(R.color.blue60)
            setWidthRatio(0.74f)
            setDismissWhenTouchOutside(true)
            setBalloonAnimation(BalloonAnimation.FADE)
            setLifecycleOwner(lifecycleOwner)
            setTextColorResource(R.color.blue60)
        }.build()

        if (balloon != null) {
            val anchor = view?.findViewById<ImageView>(UiR.id.icon_holder_1)
            if (anchor != null) {
                // Anchored below the bookmark icon, and only when the view is present.
                anchor.showAlignBottom(balloon!!)
            }
        }

        // The got-it card inside the tooltip layout closes the balloon.
        balloon?.getContentView()
            ?.findViewById<CardView>(R.id.gotItBtn1)
            ?.setOnClickListener {
                balloon!!.dismiss()
            }
    }

    /**
     * Every observer uses viewLifecycleOwner, so all of them stop when the view is destroyed and
     * are registered again on the next onViewCreated.
     */
    private fun observeViewModels() {
        // Answers from this question's view model are forwarded to the shared view model and the
        // number label is redrawn.
        cytaNoQuestionViewModel.questionLiveData.observe(viewLifecycleOwner) { question ->
            question?.also { publishQuestion(it) }
        }

        courseViewModel?.also {
            it.responseLiveData.observe(viewLifecycleOwner) { result ->
                result?.also {
                    dispatchResult(it)
                }
            }

            it.getResponsesLiveData().observe(viewLifecycleOwner) { responses ->
                responses?.also {
                    // The cast requires CytaNoResponses; any other type throws ClassCastException.
                    handleResponses(it as CytaNoResponses)
                    updateBookmarkIcon()
                }
            }
        }

        // The value is a vote string that postVoteState parses as an Int.
        cytaNoQuestionViewModel.feedbackStateLiveData.observe(viewLifecycleOwner) { feedbackState ->
            postVoteState(feedbackState)
        }

        courseViewModel?.also {
            // languageLiveData is itself nullable; when it is null, no language updates reach the
            // question view model.
            it.languageLiveData?.observe(viewLifecycleOwner) { language ->
                cytaNoQuestionViewModel.setLanguage(language)
            }
        }

        cytaNoQuestionViewModel.imageClickLiveData.observe(viewLifecycleOwner) { optionIndex ->
            onImageClicked(optionIndex)
        }

        cytaNoQuestionViewModel.hintLiveData.observe(viewLifecycleOwner) { hint ->
            showHintDialog(hint)
        }

        // Only true stops the parent from intercepting; false does nothing.
        cytaNoQuestionViewModel.parentScrollLiveData.observe(viewLifecycleOwner) { isStop ->
            if (isStop) {
                stopParentScroll()
            }
        }
    }

    /**
     * Marks the question through the util, posts it to the shared update event so other observers
     * see the change, then redraws the number label, whose look depends on that state.
     */
    private fun markQuestionSeen(question: CytaNoQuestion) {
        questionUtil.setQuestionSeen(question)
        courseViewModel?.questionUpdatedEvent()?.value = question
        renderQuestionIndex(question)
    }

    /**
     * Answered questions are left alone, so their answered state is not overwritten by "seen".
     */
    private fun markQuestionSeenIfUnanswered(question: CytaNoQuestion) {
        val isAnswered = questionUtil.isAnswered(question)
        if (!isAnswered) {
            markQuestionSeen(question)
        }
    }

    /**
     * Flips the bookmark using questionModel's flag as the source of truth; nothing happens before
     * responses arrive, because question is null then.
     */
    private fun toggleBookmark() {
        val question = currentQuestion?.questionModel
        val title =
            practiceResponses?.practiceInfoResponse?.data?.practice?.title

        val isEnglishPreferred = AppPrefs.prefLanguage == "english"
        // An "english" preference gives "en"; any other value gives "hn".
        question?.preferredLanguage = if (isEnglishPreferred) "en" else "hn"

        if (null != question) {
            if (!question.isBookmarked) {
                // Saves with the current locale code, the "Practice" source and the entity name
                // and id read from the arguments.
                savedQuestionsSharedViewModel.saveQuestionResponse(
                    question._id, true,
                    BaseUiModule.localeManager.getLanguageCode(), "Practice", entityName, entityId
                )

                ToastUtils.show(requireContext(), "Question Saved")
                // Both flags are set so that updateBookmarkIcon, which reads currentQuestion,
                // agrees with questionModel.
                question.isBookmarked = true
                currentQuestion?.isBookmarked = true
                view?.findViewById<ImageView>(UiR.id.icon_holder_1)!!.apply {
                    Glide.with(requireContext())
                        .load(ResourceR.drawable.ic_bookmark_vault_blue)
                        .into(this)
                }
                // An analytics event is sent only when saving, never when removing.
                trackBookmarkEvent()
            } else {
                // Removal passes only the question id to the shared view model.
                savedQuestionsSharedViewModel.postRemovedQuestionId(question._id)
                ToastUtils.show(requireContext(), "Question Removed")

                currentQuestion?.isBookmarked = false
                question.isBookmarked = false
                view?.findViewById<ImageView>(UiR.id.icon_holder_1)!!.apply {
                    Glide.with(requireContext())
                        .load(ResourceR.drawable.ic_bookmark_bold)
                        .into(this)
                }
            }
        }
    }

    /**
     * Maps the three request states to their handlers; the Loading and Success paths end in
     * showLoading and hideLoading.
     */
    private fun dispatchResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> handleLoading()
            is RequestResult.Success ->  handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun handleLoading() {
        showLoading()
    }

    /**
     * Success data that is not CytaNoResponses is ignored, and the loading state is left
     * unchanged.
     */
    private fun handleSuccess(result: RequestResult.Success<*>) {
        val responses = result.data
        if (responses is CytaNoResponses) {
            hideLoading()
            handleResponses(responses)
            // Runs after handleResponses so the icon reflects the newly selected question.
            updateBookmarkIcon()
        }
    }

    /**
     * Online failures are reported to analytics as server errors; offline failures go to
     * onNetworkError.
     */
    private fun handleError(result: RequestResult.Error<*>) {
        val error = result.throwable

        if (NetworkUtils.isNetworkAvailable(requireContext())) {
           onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    /**
     * Called on every delivery of responses: attaches the language observer, draws the number and,
     * when visible, marks an unanswered question as seen.
     */
    private fun bindQuestion(question: CytaNoQuestion) {
        observeLanguageChange(question)
        renderQuestionIndex(question)
        if (isUserVisible) {
            markQuestionSeenIfUnanswered(question)
        }
    }

    /**
     * HintDialog reads the text under the "hint" key.
     */
    private fun showHintDialog(hint: String) {
        val bundle = Bundle().apply {
            putString("hint", hint)
        }

        HintDialog.show(bundle, childFragmentManager)
    }

    /**
     * Posts the answered question to the shared view model so other observers of the list see the
     * answer.
     */
    private fun publishQuestion(question: CytaNoQuestion) {
        courseViewModel?.questionAnsweredEvent()?.value = question
        renderQuestionIndex(question)
    }

    /**
     * The id comes from the question view model, which handleResponses sets. The dialog is tagged
     * with the "course-practice" source and the language code of the stored preference.
     */
    private fun openReportDialog() {
        val questionId = cytaNoQuestionViewModel.cytaNoQuestion.id
        val language = AppPrefs.getLanguage()
        val langCode = LanguageCodes.toLanguageCode(language)
        ReportQuestionDialogFragment.createInstance(questionId, entityId, "course-practice", langCode)
            .show(childFragmentManager, "ReportQuestionDialogFragment")
    }

    /**
     * Only galveVan parents with the Practice or Lesson category are tracked. Other sources send
     * no event.
     */
    private fun trackBookmarkEvent() {
        // Both parentType and category must match; the two branches differ only in the source
        // label.
        if (bundle?.parentType == "galveVan" && bundle?.category == "Practice") {
            val attributes = EntitySavedEventAttributes(
                entityId, "Question", "Study Lesson Practice Internal", entityName,
                "Bookmark", "GalveVan",""
            )

            AnalyticsTracker.track(EntitySavedEvent(attributes,false), this.context)
        } else if (bundle?.parentType == "galveVan" && bundle?.category == "Lesson") {
            val attributes = EntitySavedEventAttributes(
                entityId, "Question", "Specific Study Lesson Internal - Practice", entityName,
                "Bookmark", "GalveVan",""
            )

            AnalyticsTracker.track(EntitySavedEvent(attributes,false), this.context)
        }
    }

    /**
     * A true flag gives the filled icon and false gives the outline; a null currentQuestion leaves
     * the icon unchanged.
     */
    private fun updateBookmarkIcon() {
        if (currentQuestion?.isBookmarked == true) {
            view?.findViewById<ImageView>(UiR.id.icon_holder_1)!!.apply {
                Glide.with(requireContext())
                    .load(ResourceR.drawable.ic_bookmark_vault_blue)
                    .into(this)
            }
            currentQuestion?.isBookmarked = true
        } else if (currentQuestion != null) {
            view?.findViewById<ImageView>(UiR.id.icon_holder_1)!!.apply {
                Glide.with(requireContext())
                    .load(ResourceR.drawable.ic_bookmark_bold)
                    .into(this)
            }
            currentQuestion?.isBookmarked = false
        }
    }

    /**
     * Builds a new renderer on each call, sets up the PYP tag, then loads the question, its index,
     * language and current votes into the solution web view.
     */
    private fun loadSolution(cytaNoQuestion: CytaNoQuestion) {
        val galraLinBuilder = GalraLinBuilder()
        // Any value that is not a String, including null, falls back to "en".
        var language = cytaNoQuestion.showQuestionInEnglish.value as? String ?: "en"
        setupPypInfo(galraLinBuilder, cytaNoQuestion)
        // Render failures are caught and shown as an error message, with "question exception" when
        // the exception has no message.
        try {
            galraLinBuilder.loadQuestion(
                cytaNoQuestionViewModel,
                cytaNoQuestion,
                binding.cytaNoQuestionWv,
                questionIndex,
                language,
                true,
                true,
                false,
                cytaNoQuestion.votes
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
            if (TextUtils.isEmpty(exception.message)) {
                CommonUtils.showErrorMessage(
                    activity,
                    "question exception"
                )
            } else {
                CommonUtils.showErrorMessage(
                    activity,
                    exception.message!!
                )
            }
        }
    }

    /**
     * Draws the question number label in the default language, using questionUtil to read the
     * question's state.
     */
    private fun renderQuestionIndex(cytaNoQuestion: CytaNoQuestion) {
        QuestionNumberBinder.bindQuestionNumber(
            requireContext(),
            view?.findViewById<TextView>(UiR.id.question_label_index)!!,
            cytaNoQuestion,
            LanguageMapCodeUtil.getDefaultlanguage(),
            questionUtil
        )
    }

    /**
     * Blank tag text leaves pyp_cl as it is; otherwise the view is shown and a tap opens the
     * tooltip with that text.
     */
    private fun setupPypInfo(galraLinBuilder: GalraLinBuilder, questions: CytaNoQuestion) {
        val infoText = galraLinBuilder.getPypTagsText(questions.testDetails)

        if (!infoText.isBlank()) {
            val view = view?.findViewById<View>(UiR.id.pyp_cl)
            view?.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    showPypTooltip(it, infoText)
                }
            }
        }
    }

    /**
     * Does nothing once the fragment is detached. The tooltip view lives in the activity layout,
     * so a missing view means no helper is made and the tap does nothing.
     */
    private fun showPypTooltip(view: View, infoText: String){
        if (context != null) {
            val activity = activity
            val tooltipView = activity?.findViewById<LinearLayout>(R.id.pyp_info_tooltip_ll)

            pypTooltip = pypTooltip ?: if (activity != null && tooltipView != null) {
                TooltipHelper(
                    requireContext(),
                    tooltipView,
                    R.id.pyp_info_tooltip_tv
                )
            } else {
                null
            }
            // Shows the text anchored to the tapped view, with 2000 passed as the duration.
            pypTooltip?.show(view, infoText, 2000)
        }
    }

    /**
     * A non-negative index zooms that option: the options column is parsed into entries and
     * element 1 of the entry is shown. A negative index zooms the English question text, the
     * stripped comprehension passage followed by the stripped stem; for example, comp "A" and
     * value "B" give strip("A") + strip("B").
     */
    private fun onImageClicked(index: Int) {
        // Chooses between the filtered and full lists the same way as handleResponses, so the same
        // question is found.
        val questions = practiceResponses?.let { if (it.filterCount > 0) it.filteredQuestionsResponse else it.questionsResponse.cytaNoQuestions }
        val currentQuestion = questions?.get(questionIndex)
        var content: String? = ""

        if (index >= 0) {
            if (currentQuestion != null) {
                val options = CytaNoQuestionUtil().stringToArray(
                    CytaNoQuestionUtil().getOptionsColumn(currentQuestion, LanguageMapCodeUtil.getDefaultlanguage())
                )
                val imageUrl = options?.get(index)
                content = imageUrl?.get(1)
            }
        } else {
            if (currentQuestion != null) {
                currentQuestion.en?.comp?.let {
                    content = content + AppUtils.strip(it)
                }
            }
            content = content + AppUtils.strip(currentQuestion?.en?.value)
        }

        // The dialog is shown from a coroutine on the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            ZoomTestContentDialogFragment.newInstance(content!!, false)
                .show(childFragmentManager, "ZoomTestContentDialogFragment")
        }
    }

    private fun onServerError(error: Throwable) {
        postServerError(error)
    }

    private fun onNetworkError(error: Throwable) {}

    /**
     * Builds error attributes with the screen, message and caller tag; an HttpException also adds
     * its status code and API name, defaulting to -1 and "".
     */
    private fun postServerError(error: Throwable) {
        val attributes = ErrorStateEventAttributes().apply {
            screen = AnalyticsTracker.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(context, error)
            // getFileLineNo must be called directly from here so that its stack frame 3 is
            // postServerError.
            fileLineNo = getFileLineNo()

            setConstantAttributes(requireContext())
        }

        if (error is HttpException) {
            attributes.apply {
                errorCode = RetrofitErrorUtils.getErrorCode(error) ?: -1
                api = RetrofitErrorUtils.getApiName(error) ?: ""
            }
        }

        postErrorEvent(attributes, error)
    }

    /**
     * Builds a "Class.method():line" tag for error analytics. Indexes 0 and 1 of the stack trace
     * are the runtime's stack-trace methods and index 2 is this method, so index 3 is the caller.
     * Called from postServerError, this gives something like
     * "CytaNoQuestionFragment.postServerError():534". The tag is only correct while this method is
     * called directly from the method that should be reported.
     */
    private fun getFileLineNo(): String {
        val fullClassName = Thread.currentThread().stackTrace[3].className
        val splitClassName = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)

        return "$splitClassName.${Thread.currentThread().stackTrace[3].methodName}():${Thread.currentThread().stackTrace[3].lineNumber}"
    }

    private fun showLoading() {}

    private fun hideLoading() {}

    /**
     * Tells the parents of the question layout not to intercept touches, so the inner view keeps
     * the current gesture.
     */
    private fun stopParentScroll() {
        val publisher = requireView().findViewById<RelativeLayout>(R.id.course_practice_question_rl)
        publisher.requestDisallowInterceptTouchEvent(true)
    }

    /**
     * Runs on the web view's message queue. "0" clears the vote, "1" likes and "-1" dislikes; any
     * other number is ignored, and a non-numeric string throws NumberFormatException inside the
     * runnable.
     */
    private fun postVoteState(voteState: String) {
        val webView = requireView().findViewById<View>(R.id.course_practice_question_wv) as ObservableWebView
        webView.post(Runnable {
            if (voteState.toInt() == 0) {
                // The vote is stored before loadSolution, so the reload passes the new value to
                // the renderer.
                currentQuestion?.votes = 0
                webView.loadUrl("javascript:showInactiveLikeDislikeOnSolution()");
                currentQuestion?.let { loadSolution(it) }
            } else if(voteState.toInt() == 1) {
                currentQuestion?.votes = 1
                webView.loadUrl("javascript:showLikeOnSolution()");
                ToastUtils.show(context, "Liked this Solution")
                currentQuestion?.let { loadSolution(it) }
            } else if(voteState.toInt() == -1) {
                currentQuestion?.votes = -1
                webView.loadUrl("javascript:showDislikeOnSolution()");
                ToastUtils.show(context, "Disliked this Solution")
                currentQuestion?.let { loadSolution(it) }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.course_practice_question_fragment,
            container, false
        )

        return binding.root
    }

    /**
     * init runs here because many of its steps look up views and need viewLifecycleOwner.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    /**
     * The order matters: arguments before view models, view models before observers, and
     * doubtModel before setupIconHolders, which chooses the icon from it.
     */
    private fun init() {
        doubtModel = RemoteConfigManager.getInstance().doubtOneToOneEnable()

        readArguments()
        initViewModels()

        observeViewModels()

        setupIconHolders()

        registerTestState()
        try {
            showBookmarkTooltip()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        // A preference with no known language code sends nothing to the shared view model.
        LanguageMapCodeUtil.getLangCodeFromLanguage(AppPrefs.getPreferredPracticeLanguage()).let { language ->
            if (null != language) {
                courseViewModel?.setPreferredLanguage(language, questionIndex)
            }
        }
    }

    /**
     * The practice, exam and saved-questions view models are scoped to the activity, while the
     * question view model is scoped to this fragment and keyed through its factory by
     * questionIndex.
     */
    private fun initViewModels() {
        courseViewModel = requireActivity().let {
            PracticeViewModelProvider.getViewModel(it)
        }

        cytaNoViewModel = ViewModelProviders.of(
            requireActivity(),
            ViewModelFactory(requireContext())
        ).get(ExamViewModel::class.java)

        cytaNoQuestionViewModel = ViewModelProviders.of(
            this,
            CytaNoQuestionViewModelFactory(questionIndex)
        ).get(CytaNoQuestionViewModel::class.java)

        savedQuestionsSharedViewModel =
            ViewModelProvider(requireActivity()).get(
                SavedQuestionsViewModel::class.java)
    }

    /**
     * When becoming visible, an already loaded question is marked as seen here; a question not
     * loaded yet is handled by bindQuestion once the flag is true.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            currentQuestion?.also { markQuestionSeenIfUnanswered(it) }
            isUserVisible = true
        } else {
            isUserVisible = false
        }
    }

    /**
     * Argument keys shared by newInstance and readArguments.
     */
    companion object {
        private val BUNDLE_KEY = "course_practice_question_bundle"
        private val ENTITY_NAME_KEY = "entity_name"
        private val ENTITY_ID_KEY = "entity_id"

        private val OPEN_TWICE_KEY = "open_twice"
        private val FOR_ONCE_KEY = "for_once"

        val bundleKey: String
            get() = BUNDLE_KEY

        val entityNameKey: String
            get() = ENTITY_NAME_KEY

        val entityIdKey: String
            get() = ENTITY_ID_KEY

        val openTwiceKey: String
            get() = OPEN_TWICE_KEY

        val forOnceKey: String
            get() = FOR_ONCE_KEY

        /**
         * A null openTwice or forOnce is left out of the arguments, so it is read back as 0.
         */
        fun newInstance(bundle: CytaNoQuestionBundle, entityName: String, entityId: String, openTwice: Int?, forOnce: Int?) =
            CytaNoQuestionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(bundleKey, bundle)
                    putString(entityNameKey, entityName)
                    putString(entityIdKey, entityId)
                    if (openTwice != null) {
                        putInt(openTwiceKey, openTwice)
                    }

                    if (forOnce != null) {
                        putInt(forOnceKey, forOnce)
                    }
                }
            }
    }
}
