/*
 * Shows a thank-you dialog after a doubt is answered, then lets the user apply a subject filter
 * before closing. It animates the answer count and the best-answer count from a user-stats
 * request. It also loads one of two subject lists: global doubt subjects when fromGlobal is set,
 * otherwise product subject filters. From that list it keeps the item whose id matches an
 * argument. The apply button posts an EventBus event built from that item. Every dismissal tracks
 * how long the dialog stayed open, which is why readArguments must run before any load and
 * openedAt is set in onViewCreated.
 */
package com.dornerio.tbapp.doubt.doubt

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.analytics.TextQuad
import app.analytics.DoubtFilterEventAttributes
import app.analytics.events.AnswerAppreciationEvent
import app.analytics.events.DoubtFilterEvent
import doubtbinding.AppreciationLayoutBinding
import app.doubt.ui.UserStatsViewModel
import app.doubts.item.DoubtFilterParams
import app.goal.state.AppPrefs
import app.subjectfilter.FilterEvent
import app.subjectfilter.SubjectFilterViewModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem
import com.dornerio.tbapp.models.events.UserStatsResponse
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtFilterRepo
import com.dornerio.tbapp.repo.repositories.StudentRepo
import com.dornerio.tbapp.repo.repositories.SubjectFilterRepo
import doubt.globalfilter.FilterSelection
import doubt.globalfilter.GlobalFilterViewModel
import de.greenrobot.event.EventBus
import viewmodel.factory.TypedViewModelFactory

class AppreciationScreenDialogFragment : DialogFragment() {

    private lateinit var binding: AppreciationLayoutBinding
    /**
     * openedAt is set when the view is created and closedAt on dismiss; both are epoch
     * milliseconds and are only used together, to get the open duration.
     */
    private var openedAt: Long = 0
    private var closedAt: Long = 0
    /**
     * This is filled only on the non-global path, by matching subjectId, and stays null when no
     * item matches or before results arrive.
     */
    private var selectedSubjectFilter: SubjectFilter? = null
    /**
     * This is filled only on the global path, by matching filterId against the loaded doubt
     * subjects.
     */
    private var selectedDoubtSubject: DoubtSubjectItem? = null
    private var fromGlobal = false
    private var fromDashboard = false
    private var fromSingleDoubt = false
    /**
     * Each of these three view models is scoped to this fragment, and its factory builds a fresh
     * repository the first time the property is read.
     */
    private val doubtViewModel: UserStatsViewModel by viewModels {
        TypedViewModelFactory(UserStatsViewModel::class) { UserStatsViewModel(StudentRepo()) }
    }
    private val subjectViewModel: GlobalFilterViewModel by viewModels {
        TypedViewModelFactory(GlobalFilterViewModel::class) {
            GlobalFilterViewModel(
                DoubtFilterRepo()
            )
        }
    }
    private val doubtFilterViewModel: SubjectFilterViewModel by viewModels {
        TypedViewModelFactory(SubjectFilterViewModel::class) {
            SubjectFilterViewModel(
                SubjectFilterRepo()
            )
        }
    }
    private var filterId = ""
    private var selectedFilter = ""
    private var productId = ""
    private var subjectId = ""
    private var pageType = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.appreciation_layout, container, false)
        return binding.root
    }

    /**
     * closedAt must be set before sendDismissAnalytics, because that call computes the open
     * duration from it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        closedAt = System.currentTimeMillis()
        sendDismissAnalytics()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // The window fills the screen width and wraps its content height, and its background is
        // made transparent so only the inflated layout draws.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        openedAt = System.currentTimeMillis()

        // init reads arguments before the loads below run, because fromGlobal, productId and
        // selectedFilter decide which list loadDoubts requests and with what parameters.
        init()
        observeViewModels()
        fetchAppreciation()
        loadDoubts()
    }

    private fun init() {
        setupAnimation()
        readArguments()
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.closeBtn.setOnClickListener {
            dialog?.dismiss()
        }
        // Both apply paths dismiss the dialog afterwards, so onDismiss still records dismiss
        // analytics after an apply.
        binding.applyFilterBtn.setOnClickListener {
            if (fromGlobal)
                onApplyClicked()
            else
                postApplyFilterEvent()
            dialog?.dismiss()
        }
    }

    /**
     * Marks the matched subject's chapters as selected, reloads filter options and reads the
     * summary. Outside the dashboard it posts that summary as FilterSelection. From the dashboard
     * it tracks global analytics, finishes the host activity when opened from a single doubt, and
     * posts DoubtFilterParams instead.
     */
    private fun onApplyClicked() {
        selectedDoubtSubject?.let { subjectViewModel.selectSubjectChapters(it) }
        subjectViewModel.loadFilterOptions()
        val params =
            subjectViewModel.getFilterSummary()

        if (!fromDashboard) EventBus.getDefault()
            .post(FilterSelection("on_filter_applied", params))
        else {
            sendGlobalAnalytics()
            if(fromSingleDoubt) activity?.finish()
            EventBus.getDefault()
                .post(DoubtFilterParams("open_doubts"))
        }
    }

    /**
     * The posted FilterEvent carries selectedSubjectFilter as it stands, so it is null if no
     * filter id matched subjectId.
     */
    private fun postApplyFilterEvent() {
        EventBus.getDefault()
            .post(FilterEvent("apply_filter", selectedSubjectFilter))
    }

    /**
     * The observers are bound to viewLifecycleOwner, so results that arrive after the view is
     * destroyed are not delivered to the binding.
     */
    private fun observeViewModels() {
        doubtViewModel.getUserStatsResult().observe(viewLifecycleOwner) {
            handleUserStatsResult(it)
        }
        subjectViewModel.subjectsResult.observe(viewLifecycleOwner) {
            handleDoubtResult(it)
        }
        doubtFilterViewModel.results.observe(viewLifecycleOwner) { handleResult(it) }
    }

    private fun handleUserStatsResult(result: RequestResult<Any?>) {
        when (result) {
            is RequestResult.Loading -> showStatsLoading()
            is RequestResult.Success -> handleUserStatsSuccess(result)
            is RequestResult.Error -> showStatsError()
        }
    }

    private fun handleDoubtResult(result: RequestResult<Any?>) {
        when (result) {
            is RequestResult.Loading -> showDoubtsLoading()
            is RequestResult.Success -> handleSubjectsSuccess(result)
            is RequestResult.Error -> showDoubtsError()
        }
    }

    /**
     * A linear scan where the first id match wins; with no match the previous selection is kept.
     */
    private fun selectDoubtSubject(subjects: ArrayList<DoubtSubjectItem>) {
        for (subject in subjects) {
            if (subject.id == filterId) {
                selectedDoubtSubject = subject
                break
            }
        }
    }

    /**
     * Same first-match scan, but against subjectId and over SubjectFilter items.
     */
    private fun selectSubjectFilter(subjects: ArrayList<SubjectFilter>) {
        for (subject in subjects) {
            if (subject.id == subjectId) {
                selectedSubjectFilter = subject
                break
            }
        }
    }

    private fun handleSubjectsSuccess(result: RequestResult.Success<Any?>) {
        val resultShot = result.data

        // Any payload that is not an ArrayList is ignored, leaving the apply button visible and
        // nothing selected.
        if (resultShot !is ArrayList<*>) return

        val subjects = resultShot as ArrayList<DoubtSubjectItem>

        // An empty global subject list hides the apply button, so there is nothing to apply. The
        // non-global filter path has no such check.
        if (subjects.size == 0) {
            binding.applyFilterBtn.visibility = View.GONE
            return
        }

        selectDoubtSubject(subjects)
    }

    private fun handleUserStatsSuccess(result: RequestResult.Success<Any?>) {
        val response = result.data as UserStatsResponse

        // Counts are converted with toInt, and a missing data block or field skips that counter's
        // animation, leaving the layout's own text.
        val answerCount = response.data?.answerCount?.toInt()
        val bestAnswerCount = response.data?.bestAnswerCount?.toInt()

        answerCount?.let { animateCount(binding.doubtAnsweredValueTv, it) }
        bestAnswerCount?.let { animateCount(binding.doubtBestAnswerValueTv, it) }
    }

    /**
     * Counts up from 0 to count over one second. For count 42 the text steps through intermediate
     * values and ends on "42"; a count of 0 just shows "0".
     */
    private fun animateCount(textView: TextView, count: Int) {
        val animator = ValueAnimator.ofInt(0, count)
        animator.duration = 1000
        animator.addUpdateListener { animation ->
            textView.text = animation.animatedValue.toString()
        }
        animator.start()
    }

    private fun showStatsLoading() {
    }

    private fun showStatsError() {
    }
    private fun showDoubtsError() {
    }

    private fun showDoubtsLoading() {
    }
    private fun showErrorMessage(result: RequestResult.Error<Any?>) {

    }

    private fun handleResult(result: RequestResult<Any?>) {
        when (result) {
            is RequestResult.Loading -> showFilterLoading()
            is RequestResult.Success -> handleFilterSuccess(result)
            is RequestResult.Error -> showErrorMessage(result)
        }
    }

    private fun showFilterLoading() {
    }

    private fun handleFilterSuccess(result: RequestResult.Success<Any?>?) {
        result?.data?.let {
            selectSubjectFilter(it as ArrayList<SubjectFilter>)
        }
    }

    /**
     * noOfFilters is the number of rows returned by the doubt DAO's getAll, sent as a string.
     */
    private fun sendGlobalAnalytics() {
        val param = DoubtFilterEventAttributes()
        param.studentId = AppPrefs.getUserId()
        param.type = "Global"
        val doubts = AppDatabase.instance!!.doubtDao!!.getAll()
        param.noOfFilters = doubts.size.toString()
        AnalyticsTracker.track(
            DoubtFilterEvent(
                param
            ),
            context
        )
    }

    /**
     * The event sends the user id, the selected subject's name, the seconds open and the page
     * label.
     */
    private fun sendDismissAnalytics() {
        val param = TextQuad()
        param.setFirstText(AppPrefs.getUserId())

        // seconds the dialog stayed open
        param.setThirdText(((closedAt - openedAt) / 1000).toString())
        // The dashboard flag overrides pageType, so a dashboard launch always reports "Dashboard".
        param.setFourthText(
            if (fromDashboard) "Dashboard" else pageType)

        // The second text comes from whichever selection matches the active path, and it is left
        // unset when nothing matched.
        if (fromGlobal) {
            selectedDoubtSubject?.let {
                param.setSecondText(it.title.toString())
            }
        } else
            selectedSubjectFilter?.let {
                param.setSecondText(it.name)
            }

        AnalyticsTracker.track(
            AnswerAppreciationEvent(param),
            context
        )
    }

    private fun loadDoubts() {
        if (fromGlobal) subjectViewModel.getSubjects("subject")
        else doubtFilterViewModel.fetchSubjectFilters(productId, selectedFilter)
    }

    private fun fetchAppreciation() {
        doubtViewModel.fetchUserStats()
    }

    private fun setupAnimation() {
        val animations = ArrayList<String>()
        animations.add("appreciation_first.json")
        animations.add("appreciation_second.json")
        animations.add("appreciation_third.json")
        animations.add("appreciation_fourth.json")

        // (0..3).random() picks an index from 0 to 3 inclusive, so each of the four animations is
        // equally likely per open.
        val animationString = animations[(0..3).random()]

        binding.appreciationAnimation.setAnimation(animationString)
        binding.appreciationAnimation.playAnimation()
    }

    private fun readArguments() {
        arguments?.let {
            if (it.containsKey("userName")) {
                // Only the first space-separated word of each name is used. For example, "A B"
                // becomes "A".
                val studentName = it.getString("userName").toString().split(" ")[0]
                val teacherName = AppPrefs.getDecryptedName().split(" ")[0]
                binding.appreciationTitleTv.text = "Thank you, $teacherName for solving $studentName's doubt"
            }
            if (it.containsKey("filterId")) {
                // newInstance always puts every key, so containsKey is true even for nullable
                // arguments passed as null; those reads fall back to an empty string rather than
                // the literal "null".
                filterId = it.getString("filterId").toString()
            }
            if (it.containsKey("fromGlobal")) {
                // Boolean flags that are absent from the bundle keep their false defaults.
                fromGlobal = it.getBoolean("fromGlobal")
            }
            if (it.containsKey("selectedFilter")) {
                selectedFilter = it.getString("selectedFilter") ?: ""
            }
            if (it.containsKey("productId")) {
                productId = it.getString("productId") ?: ""
            }
            if (it.containsKey("subjectId")) {
                subjectId = it.getString("subjectId") ?: ""
            }
            if (it.containsKey("fromDashboard")) {
                fromDashboard = it.getBoolean("fromDashboard")
            }
            if (it.containsKey("fromSingleDoubt")) {
                fromSingleDoubt = it.getBoolean("fromSingleDoubt")
            }
            if (it.containsKey("pageType")) {
                pageType = it.getString("pageType").toString()
            }
        }
    }

    companion object {

        /**
         * Every argument key is always put into the bundle, even when the nullable string values
         * are null. Optional flags default to false and pageType defaults to empty.
         */
        fun newInstance(userName: String, filterId: String, fromGlobal: Boolean, selectedFilter: String?, productId: String?, subjectId: String?, fromDashboard : Boolean = false, fromSingleDoubt : Boolean = false, pageType : String = ""): AppreciationScreenDialogFragment {
            val args = Bundle()
            args.putString("userName", userName)
            args.putString("filterId", filterId)
            args.putBoolean("fromGlobal", fromGlobal)
            args.putString("selectedFilter", selectedFilter)
            args.putString("productId", productId)
            args.putString("subjectId", subjectId)
            args.putBoolean("fromDashboard", fromDashboard)
            args.putBoolean("fromSingleDoubt", fromSingleDoubt)
            args.putString("pageType", pageType)
            val fragment = AppreciationScreenDialogFragment()
            fragment.arguments = args

            return fragment
        }
    }

}
