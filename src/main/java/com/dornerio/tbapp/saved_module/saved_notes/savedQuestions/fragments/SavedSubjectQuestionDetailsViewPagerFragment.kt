/*
 * Shows a subject's saved questions one per page in a ViewPager, fed by a SavedQuestionsViewModel
 * shared with the host activity. init wires the state and observers, then loadInitialData renders
 * any list already held in the shared model and works out the expected total. Each list result
 * rebuilds the pager adapter, and the page listener asks the model for more questions once the
 * user reaches the last loaded one. Language switches arrive over EventBus, while question pages
 * call back through the JavaScript-bridge methods, which post UI changes back to the main thread.
 */
package com.dornerio.tbapp.saved_module.saved_notes.savedQuestions.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.analytics.ExtendedEventData
import app.analytics.events.TipsTricksViewedEvent
import app.extensions.mirror
import app.saveditems.SavedQuestionsViewModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.base.LanguageCodes
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.OptionUtils
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.base.utils.testContent.ZoomTestContentDialogFragment
import com.dornerio.tbapp.base.utils.MessageUtils
import com.dornerio.tbapp.base_question.QuestionActions
import com.dornerio.tbapp.base_question.QuestionListener
import com.dornerio.tbapp.base_question.reportQuestion.fragment.ReportQuestionDialogFragment
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestionListData
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.saved_module.R
import com.dornerio.tbapp.saved_module.saved_notes.removeSavedItem.RemoveSavedItemDialogFragment
import com.dornerio.tbapp.saved_module.saved_notes.savedQuestions.SavedQuestionsActivity
import com.dornerio.tbapp.test.chooseLanguage.ChooseLanguageBottomSheetFragment
import com.dornerio.video_module.commonVideo.CommonVideoActivity
import databinding.FragmentSubjectQuestionDetailsBinding
import de.greenrobot.event.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException
import saved.questions.SavedQuestionsPagerAdapter
import com.dornerio.tbapp.base_question.R as BaseQuestionR
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR

/**
 * Passes itself to the pager adapter twice, as both QuestionListener and QuestionActions, so every
 * page reports its events back to this one fragment.
 */
class SavedSubjectQuestionDetailsViewPagerFragment : BaseFragment(), QuestionListener,
    QuestionActions {

    /**
     * Only the first entry is read when the total count comes from a subject; the whole list goes
     * to the remove-item dialog.
     */
    private var subjectIdList: ArrayList<String> = arrayListOf()
    private var subjectName = ""
    /**
     * Qid of the question the pager should open on, matched against the shared list in
     * findScrollPosition.
     */
    private var scrollToQuestionId = ""
    private val selectedLanguages = mutableListOf<String>()
    private var questionList = mutableListOf<SavedQuestionListData>()
    /**
     * Qid of the item that last triggered a page load, so reaching the same item again does not
     * ask for the same page twice.
     */
    private var lastRequestedQid: String = ""

    private var language: String = BaseUiModule.localeManager.getLanguage()
    private var languages = arrayListOf<String>()
    /**
     * Stays -1 until setupPager first runs, then holds the size of the list given to the adapter.
     */
    private var questionCount: Int = -1
    /**
     * Page index applied to the pager each time the adapter is rebuilt, so a reload keeps the user
     * on the right item.
     */
    private var scrollPosition: Int = 0
    /**
     * Set when a further page is requested and cleared when a list result arrives, so one load
     * runs at a time.
     */
    private var pageRequested = false
    /**
     * Total number of questions expected across all pages, used to tell whether the last loaded
     * item is also the final one.
     */
    private var totalCount : Int = 0

    private lateinit var savedQuestionsSharedViewModel: SavedQuestionsViewModel

    private lateinit var savedSubjectQuestionDetailsAdapter: SavedQuestionsPagerAdapter

    lateinit var binding: FragmentSubjectQuestionDetailsBinding

    companion object {
        /**
         * The bundle should carry the keys that readArguments reads; a missing key leaves that
         * field at its default.
         */
        fun newInstance(bundle: Bundle): SavedSubjectQuestionDetailsViewPagerFragment {
            val fragment = SavedSubjectQuestionDetailsViewPagerFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Reads the list already held in the shared model, so it only has an effect when a Success
     * value exists before this fragment starts observing.
     */
    private fun findScrollPosition() {
        val res = savedQuestionsSharedViewModel.savedQuestionListResult.value

        if (res is RequestResult.Success) {
            val questionList = res.data as MutableList<SavedQuestionListData>
            if (questionList.isNotEmpty()) {
                // find returns null when no qid matches, and indexOf(null) then yields -1.
                scrollPosition = questionList.indexOf(questionList.find { it.qid == scrollToQuestionId })
            }
        }
    }

    /**
     * Casts the context, so this fragment must be hosted by SavedQuestionsActivity.
     */
    private fun setActivityTitle() {
        if(subjectName.isNotEmpty()){
            (requireContext() as SavedQuestionsActivity).setTitle(subjectName)
        }
    }

    /**
     * All three observers are bound to the view lifecycle, so they stop when the view is destroyed
     * and are added again when it is recreated.
     */
    private fun observeViewModel() {
        savedQuestionsSharedViewModel.savedQuestionListResult.observe(viewLifecycleOwner) {
            handleAdditionalResult(it)
        }

        // Any value from the mirrored reported flag opens the language chooser.
        savedQuestionsSharedViewModel.reportedFlag.mirror().observe(viewLifecycleOwner) {
            showLanguageChooser()
        }

        savedQuestionsSharedViewModel.questionInLanguageResult.observe(viewLifecycleOwner) {
            handleResult(it)
        }
    }

    /**
     * Builds a new adapter on every list result rather than updating the old one, because the
     * adapter takes its count and list when it is constructed.
     */
    private fun setupPager(questions: List<SavedQuestionListData>) {
        hideLoading()
        questionCount = questions.size
        // An empty result pops this fragment off the back stack; the rest of the method still runs
        // with a count of zero.
        if(questionCount == 0) (context as SavedQuestionsActivity).popFragmentBackStack()

        savedSubjectQuestionDetailsAdapter = SavedQuestionsPagerAdapter(
            childFragmentManager,
            questionCount,
            this@SavedSubjectQuestionDetailsViewPagerFragment,
            this@SavedSubjectQuestionDetailsViewPagerFragment,
            questions,
            subjectName
        )

        binding.viewPager.adapter = savedSubjectQuestionDetailsAdapter
        // After a page load, scrollPosition equals the old list size, so the pager lands on the
        // first newly loaded question.
        binding.viewPager.currentItem = scrollPosition
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Both calls run on every scroll callback, so button visibility, loading more and
                // the language icon follow the current item as it changes.
                checkLoadMore()
                updateLanguageVisibility()
            }
            override fun onPageSelected(position: Int) = Unit
            override fun onPageScrollStateChanged(state: Int) = Unit
        })
    }

    /**
     * Handles the result of fetching one question in another language; only the loading, error and
     * visibility states change here.
     */
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showLoadingState()
            is RequestResult.Success<*> -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    /**
     * Uses current connectivity to choose between the no-network screen and the server-error
     * screen for the same failure.
     */
    private fun handleError(result: RequestResult.Error<*>) {
        val throwable = result.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun showLoadingState() {
        showLoading()
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        hideLoading()
    }

    /**
     * Handles the saved-question list result, which drives pager rebuilds and the load-more cycle.
     */
    private fun handleAdditionalResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showAdditionalLoading()
            is RequestResult.Success<*> -> handleAdditionalSuccess(result)
            is RequestResult.Error -> handleAdditionalError(result)
        }
    }

    private fun handleAdditionalError(result: RequestResult.Error<*>) {
        val throwable = result.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun showAdditionalLoading() {
        showLoading()
    }

    private fun handleAdditionalSuccess(result: RequestResult.Success<*>) {
        val questionsData = result.data as ArrayList<*>
        // clone gives the fragment its own shallow copy of the list, so later changes to the
        // model's ArrayList do not shift indexes in this one.
        questionList = questionsData.clone() as MutableList<SavedQuestionListData>
        // Cleared before the rebuild, so the next arrival at the last item can request another
        // page.
        pageRequested = false
        updateQuestions(questionList)
        hideLoading()
    }

    /**
     * Sends the languages last set by updateLanguageVisibility, which are those of the current
     * question.
     */
    private fun showLanguageChooser(){
         val bundle = Bundle().apply {
            putStringArrayList("LanguageInfo", languages)
            putString("ScreenName", "SavedQuestions")
        }
        ChooseLanguageBottomSheetFragment.newInstance(bundle)
            .show(childFragmentManager, "ChooseLanguageBottomSheetFragment")
    }

    private fun updateQuestions(questionList: List<SavedQuestionListData>) {
        setupPager(questionList)
    }

    /**
     * The view lookups are null-safe, but binding must already be set, so this runs only after
     * onCreateView.
     */
    private fun hideLoading() {
        view?.apply {
            findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
            findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
            findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        }
        binding.viewPager.visibility = View.VISIBLE
    }

    /**
     * The order matters: arguments supply the title and target qid, and the view model must exist
     * before the scroll position is read or observers are added.
     */
    private fun init() {
        readArguments()
        initViewModel()
        setActivityTitle()
        findScrollPosition()
        observeViewModel()
        initNetworkContainer()
        setupListeners()
    }

    /**
     * Both the no-network and the server-error containers use the same retry action.
     */
    private fun initNetworkContainer() {
        view?.apply {
            findViewById<View>(UiR.id.empty_state_no_network_container)?.findViewById<TextView>(BaseQuestionR.id.retry)
                ?.setOnClickListener { retry() }
        }
        view?.apply {
            findViewById<View>(UiR.id.empty_state_error_container)?.findViewById<TextView>(BaseQuestionR.id.retry)
                ?.setOnClickListener { retry() }
        }
    }

    /**
     * Scoped to the activity, so other fragments in SavedQuestionsActivity see the same list,
     * chapter selection and counts.
     */
    private fun initViewModel() {
        savedQuestionsSharedViewModel =
            ViewModelProvider(requireActivity()).get(SavedQuestionsViewModel::class.java)
    }

    /**
     * Shows the language icon only when the current question has more than one language; a null
     * language list leaves both the icon and languages unchanged.
     */
    private fun updateLanguageVisibility() {
        if (questionList.isNotEmpty()) {
            questionList[binding.viewPager.currentItem].languages?.let {
                languages = it as ArrayList<String>
                if (it.size > 1) {
                    (requireContext() as SavedQuestionsActivity).setLanguageIconVisible(true)
                } else {
                    (requireContext() as SavedQuestionsActivity).setLanguageIconVisible(false)
                }
            }
        }
    }

    private fun onNetworkError(t: Throwable) {
        t.printStackTrace()
        view?.apply {
            findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
            findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
            findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        }
        // Views are set VISIBLE first and then faded in by the helper when the lookup found one.
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        val errorMessage = getString(ResourceR.string.network_not_found)
        MessageUtils.show(requireContext(), errorMessage)
    }

    private fun onServerError(t: Throwable) {
        t.printStackTrace()
        view?.apply {
            findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
            findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
            findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        }
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiR.id.empty_state_error_container))
        // Builds the message from the throwable through NetworkUtils, while a network failure
        // always shows the fixed network_not_found string.
        val errorMessage = NetworkUtils.errorMessage(requireContext(), t)
        MessageUtils.show(requireContext(), errorMessage)
        postServerError(t)
    }

    /**
     * With one question both arrows are hidden; otherwise the first item hides Previous, item
     * totalCount-1 hides Next, and any other item shows both.
     */
    private fun checkLoadMore() {
        if (questionList.isNotEmpty()) {
            if (questionList.size == 1) {
                binding.navigationLayout.nextButton.visibility = View.INVISIBLE
                binding.navigationLayout.previousButton.visibility = View.INVISIBLE
            }
            else if (binding.viewPager.currentItem == 0) {
                binding.navigationLayout.previousButton.visibility = View.INVISIBLE
                binding.navigationLayout.nextButton.visibility = View.VISIBLE
            } else if (binding.viewPager.currentItem == totalCount-1) {
                binding.navigationLayout.nextButton.visibility = View.INVISIBLE
                binding.navigationLayout.previousButton.visibility = View.VISIBLE
            }
            else {
                binding.navigationLayout.nextButton.visibility = View.VISIBLE
                binding.navigationLayout.previousButton.visibility = View.VISIBLE
            }
            // Example: totalCount 50 with 20 loaded and the user on item 19 asks for more; on item
            // 49 of 50 loaded nothing is requested. It needs a subject name, a new qid and no load
            // in flight.
            if (binding.viewPager.currentItem < (totalCount-1) && binding.viewPager.currentItem == questionList.size - 1 && subjectName.isNotEmpty() && lastRequestedQid != questionList[binding.viewPager.currentItem].qid && !pageRequested) {
                pageRequested = true
                lastRequestedQid = questionList[binding.viewPager.currentItem].qid.toString()
                scrollPosition = questionList.size
                // The result comes back through savedQuestionListResult, so
                // handleAdditionalSuccess rebuilds the pager with the longer list.
                savedQuestionsSharedViewModel.reloadSubjectQuestions()
            }
        }
    }

    /**
     * Starts with errorCode -1 and an empty api name for non-HTTP failures; HTTP errors also use
     * -1 or an empty string when Retrofit cannot supply a value.
     */
    private fun postServerError(throwable: Throwable) {
        val attributes = ErrorStateEventAttributes()
        attributes.screen = AnalyticsTracker.getCurrentScreenName()
        attributes.errorMsg = NetworkUtils.errorMessage(context, throwable)
        attributes.setConstantAttributes(requireContext())
        if (throwable is HttpException) {
            attributes.errorCode = RetrofitErrorUtils.getErrorCode(throwable) ?: -1
            attributes.api = RetrofitErrorUtils.getApiName(throwable) ?: ""
        }

        postErrorEvent(attributes, throwable)
    }

    /**
     * Missing arguments or missing keys keep the defaults: an empty list and empty strings.
     */
    private fun readArguments() {
        arguments?.let { bundle ->
            bundle.getStringArrayList("subject_id_list")?.let {
                subjectIdList = it
            }
            bundle.getString("subject_name")?.let {
                subjectName = it
            }
            bundle.getString("scroll_to_question_id")?.let {
                scrollToQuestionId = it
            }
        }
    }

    /**
     * Reruns the initial load, which re-renders the list held in the shared model rather than
     * fetching it again here.
     */
    private fun retry() {
        loadInitialData()
    }

    /**
     * The arrows do no range checks, since ViewPager clamps currentItem to the adapter's range.
     */
    private fun setupListeners() {
        binding.navigationLayout.nextButton.setOnClickListener {
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        }
        binding.navigationLayout.previousButton.setOnClickListener {
            binding.viewPager.currentItem = binding.viewPager.currentItem - 1
        }
        ViewUtils.runWithDelay(binding.root) { }
        setupSolutionToggle()
    }

    private fun showLoading() {
        view?.apply {
            findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
            findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
            findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        }
        binding.viewPager.visibility = View.GONE
    }

    /**
     * Example totals: without chapters, subject list [s1] uses the count for s1, while an empty
     * subjectName uses the model's overall total instead; with chapters A=12 and B=8 selected,
     * totalCount is 20.
     */
    private fun loadInitialData() {
        showLoading()
        // Directly render adapter from SharedViewModel data if available
        val sharedResult = savedQuestionsSharedViewModel.savedQuestionListResult.value
        if (sharedResult is RequestResult.Success<*>) {
            // Renders at once from a list already held in the model, so the view does not wait for
            // the observer to fire.
            handleAdditionalSuccess(savedQuestionsSharedViewModel.savedQuestionListResult.value as RequestResult.Success<*>)
        }
        val selected = savedQuestionsSharedViewModel.selectedChapters.value
        if (selected.isNullOrEmpty()) {
            if(subjectIdList.size > 0) totalCount = savedQuestionsSharedViewModel.getSubjectQuestionCount(subjectIdList[0])
            if(subjectName.isEmpty()) totalCount = savedQuestionsSharedViewModel.totalCount
        } else {
            // Chapters with no entry in chapterCounts add nothing to the total.
            totalCount = 0
            savedQuestionsSharedViewModel.selectedChapters.value?.forEach {
                savedQuestionsSharedViewModel.chapterCounts[it]?.let { count ->
                    totalCount += count
                }
            }
        }
    }

    /**
     * Pushes each toggle state to the shared model so the pages can show or hide solutions.
     */
    private fun setupSolutionToggle() {
        binding.navigationLayout.solutionToggle.setOnCheckedChangeListener { _, isChecked ->
            savedQuestionsSharedViewModel.postRefreshSignal(isChecked)
        }
    }
    // Called to have the fragment instantiate its user interface view.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<FragmentSubjectQuestionDetailsBinding>(
        inflater,
        R.layout.fragment_subject_question_details,
        container,
        false
    ).also {
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        // init must run before loadInitialData, which relies on the view model and on
        // subjectIdList and subjectName set from the arguments.
        loadInitialData()
    }

    override fun onResume() {
        super.onResume()
        (activity as SavedQuestionsActivity).showTitleHideSearch()
        // Restores the language icon that onPause hid, based on the current question.
        updateLanguageVisibility()
    }

    override fun onPause() {
        super.onPause()
        (requireContext() as SavedQuestionsActivity).setLanguageIconVisible(false)
    }

    /**
     * Guarded because registering an already registered subscriber throws in this EventBus.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus calls this on the main thread for a posted Pair; its second value is the chosen
     * language, used to fetch the current question again in that language.
     */
    fun onEventMainThread(selectedLanguages: Pair<String, String>) {
        questionList[binding.viewPager.currentItem].qid?.let {
            savedQuestionsSharedViewModel.fetchQuestionInLanguage(it, selectedLanguages.second)
        }
    }

    /**
     * WebView calls bridge methods on a background thread, so the toggle change is posted to the
     * view's UI thread.
     */
    @JavascriptInterface
    override fun hideSolutionClicked() {
        binding.root.post { binding.navigationLayout.solutionToggle.isChecked = true }
    }

    @JavascriptInterface
    override fun onAnswered(questionIndex: Int, answer: String?, options: Array<out String>?) {
        binding.root.post { binding.navigationLayout.solutionToggle.isChecked = false }
    }

    @JavascriptInterface
    override fun onDislikeSolution(solutionId: String?) {
        // Sends "-1" for a dislike, while onLikeSolution sends "1"; both include the current
        // language and page index.
        solutionId?.let { savedQuestionsSharedViewModel.submitLikeDislikeFeedback(it, "-1", language, binding.viewPager.currentItem) }
    }

    @JavascriptInterface
    override fun viewSolutionClicked() {
        binding.root.post { binding.navigationLayout.solutionToggle.isChecked = false }
    }

    /**
     * A non-negative index loads the image of that option; a negative one zooms the question's
     * comprehension text plus its value instead.
     */
    @JavascriptInterface
    override fun onImageClicked(optionIndex: Int) {

        val currentIndex = binding.viewPager.currentItem
        val qObj = questionList[currentIndex]
        var imageUrl:String? = ""

        if (optionIndex >= 0) { // get image url of option
            val options = qObj.data?.options
            if (options != null) {
                // Reads column 1 of the option's row in the matrix built from the prepared
                // options.
                imageUrl = OptionUtils.toMatrix(OptionUtils.prepare(options))
                        ?.get(optionIndex)
                        ?.get(1)
            }
        } else {
            qObj.data?.comp?.let {
                imageUrl += AppUtils.strip(it)
            }
            imageUrl += AppUtils.strip(qObj.data?.value)
        }

        // Shows the dialog on the main thread because this bridge call arrives on a background
        // thread.
        CoroutineScope(Dispatchers.Main).launch {
            ZoomTestContentDialogFragment.newInstance(imageUrl!!, false)
                .show(childFragmentManager, "ZoomTestContentDialogFragment")
        }
    }

    @JavascriptInterface
    override fun calculatorClicked() {

    }

    @JavascriptInterface
    override fun reportQuestion(position: Int) {
        // Uses the page index given by the page, not the pager's current item.
        if(questionList.isNotEmpty()){
            questionList[position].qid?.let {
                ReportQuestionDialogFragment
                    .createInstance(it, "", "Saved Question",LanguageCodes.getLanguageCode(language))
                    .show(childFragmentManager, "ReportQuestionDialogFragment")
            }
        }
    }

    @JavascriptInterface
    override fun onTipsVideoClicked(
        videoId: String?,
        videoUrl: String?,
        videoInfo: String?,
        title: String?,
        subject: String?,
        topic: String?
    ) {
        // The !! operators throw if the page passes a null URL, title, subject or topic, so the
        // activity is not started.
        val bundle = VideoPlayerBundle(videoUrl!!, title!!, subject!!, topic!!)
        val intent = Intent(context, CommonVideoActivity::class.java)
        intent.putExtra("video_player_bundle", bundle)
        intent.putExtra("video_id", videoId)
        intent.putExtra("video_start_time", System.currentTimeMillis())
        startActivityForResult(intent, 123)
        // Of all the analytics fields, only userName gets a value, the video id; the rest are sent
        // empty.
        val extendedEventData = ExtendedEventData().apply {
            userName = videoId
            batchName = ""
            subjectName = ""
            topicName = ""
            chapterName = ""
            courseName = ""
            testName = ""
            sectionName = ""
            questionType = ""
            questionSource = ""
            questionDifficulty = ""
            questionYear = ""
            examName = ""
            examType = ""
            selectedLanguage = ""
            planName = ""
        }
        AnalyticsTracker.trackEvent(TipsTricksViewedEvent(extendedEventData), context)
    }

    @JavascriptInterface
    override fun onLikeSolution(solutionId: String?) {
        solutionId?.let { savedQuestionsSharedViewModel.submitLikeDislikeFeedback(it, "1", language, binding.viewPager.currentItem) }
    }

    @JavascriptInterface
    override fun onInactiveLikeDislikeSolution(solutionId: String?) {

    }

    @JavascriptInterface
    override fun turnReattemptOn() {

    }

    @JavascriptInterface
    override fun turnReattemptOff() {

    }

    @JavascriptInterface
    override fun reattemptCorrect() {

    }

    @JavascriptInterface
    override fun reattemptPartialCorrect() {

    }

    @JavascriptInterface
    override fun reattemptIncorrect() {

    }

    @JavascriptInterface
    override fun showDialogPopup(position: Int) {

    }

    @JavascriptInterface
    override fun shouldMarkOption(position: Int): Boolean = true

    @JavascriptInterface
    override fun showDetailedTimeIndicatorDialog() {

    }

    @JavascriptInterface
    override fun setBookmark(position: Int, bookmarked: Boolean) {
        // Opens the remove dialog whatever value bookmarked has, and throws if the question at
        // that position has no qid.
        val removeSavedItemDialogFragment = RemoveSavedItemDialogFragment.newInstance(questionList[position].qid!!,
            subjectIdList, "saved_question")
        removeSavedItemDialogFragment.show((requireContext() as SavedQuestionsActivity).supportFragmentManager, "RemoveSavedItemDialogFragment")
    }

    @JavascriptInterface
    override fun testingClick(position: Int, value: String?) {

    }

    @JavascriptInterface
    override fun stopParentScroll() {
        // Keeps the ViewPager from taking over touch gestures that the page wants to handle, such
        // as horizontal scrolling inside the content.
        binding.viewPager.requestDisallowInterceptTouchEvent(true)
    }
}
