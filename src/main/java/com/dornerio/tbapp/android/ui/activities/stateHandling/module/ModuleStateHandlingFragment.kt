/*
 * Shows the state of one course module and routes the user from it to the screen that fits that
 * state. onViewCreated runs init, which wires clicks, creates the view models and subscribes to
 * them. onResume calls fetchModuleDetails, whose RequestResult comes back through
 * getResultLiveData to handleModuleResult and onModuleLoaded. From there the view model emits on
 * one of many LiveData streams; each observer either fills a detail layout (quiz, practice, test,
 * notes, access denied, unreleased) or opens another screen and usually finishes the host
 * activity. The section id and name are read lazily from the arguments, cached in fields, and may
 * be overwritten by resolveSection once the module loads.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.module

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.analytics.BannerTexts
import app.analytics.events.GkPageViewEvent
import app.course.unpurchased.CourseDemoViewModelFactory
import app.course.unpurchased.CourseViewModel
import databinding.ModuleStateHandlingFragmentBinding
import app.extensions.mirror
import app.mapping.DashboardMapper
import com.dornerio.tbapp.repo.repositories.dependency.ClassDateHelper
import app.share.CommonUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.tbpass.tbPassBottomSheet.TBPassBottomSheet
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.nextActivitiesSchedule.NextActivitiesScheduleDialogFragment
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.courseDetails.CourseModuleDetailsWithCheckoutBottomSheetDialogFragment
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.demo.NextActivityData
import com.dornerio.tbapp.models.stateHandling.course.response.DraroTo
import com.dornerio.tbapp.models.testSeries.testState.TestStateData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.tbapp.select.assignmentModule.AssignmentModuleActivity
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.test.solutions.reattemptScreen.QuestionsReattemptActivity
import com.dornerio.tbapp.resource_module.R as AppR
import java.util.Date
import moduleState.FlagViewModel
import moduleState.ModuleStateHandlingViewModel
import moduleState.ViewModelFactory
import galralin.RevampedTestBundle
import retrofit2.HttpException

/**
 * Fragment whose arguments come from newInstance. Its enroll button casts the host to
 * ModuleStateHandlingActivity, so it has to live in that activity.
 */
class ModuleStateHandlingFragment: BaseFragment() {
     /**
      * Cache for getSectionId. It stays null until the section_id argument is read or
      * resolveSection assigns it; once non-null, the argument is no longer consulted.
      */
     private var sectionId: String? = null
     /**
      * Cache for getSectionName, filled the same way as sectionId. getSectionName turns a null
      * here into "".
      */
     private var sectionName: String? = null
     /**
      * Set from the view model through setNextActivity and may be replaced by
      * updateNextActivityData. The next-activity button and onNextActivityClick both read it.
      */
     private var nextActivity: NextActivity? = null
    /**
     * Assigned only when checkout emits a class purchasable through "globalPass". It is public so
     * the host can close the sheet via dismissPassBottomSheet.
     */
    var passBottomSheet: TBPassBottomSheet?=null
     /**
      * Assigned in onCreateView. Any access before that throws
      * UninitializedPropertyAccessException, so everything using it has to run from onViewCreated
      * onward.
      */
     private lateinit var binding: ModuleStateHandlingFragmentBinding
     /**
      * Fragment-scoped, created in initViewModels with ViewModelFactory(resources). It outlives
      * view recreation but not the fragment.
      */
     lateinit var viewModel: ModuleStateHandlingViewModel

     /**
      * Scoped to the host activity, so the activity and this fragment share one instance and
      * signal each other through its flags.
      */
     lateinit var sharedViewModel: FlagViewModel
     /**
      * Created in initViewModels only when MODULE_ID is present. initViewModelObservers reads it
      * unconditionally, so a module id is required for init to finish.
      */
     lateinit var courseViewModel: CourseViewModel


    /**
     * Returns "" when INSTANCE_FROM is absent, which happens because newInstance stores it only
     * for a non-null origin. The !! on containsKey requires arguments to be set.
     */
    private fun getInstanceFromArg(): String {
        return if (arguments?.containsKey("INSTANCE_FROM")!!)
            arguments?.getString("INSTANCE_FROM")!!
        else
            "" // Default value
    }

    /**
     * Yields null only when arguments are null, and false when the key is missing. Callers apply
     * !!, so they assume arguments exist.
     */
    private fun isDalteVia(): Boolean? {
        return arguments?.getBoolean("isDalteVia", false)
    }

    /**
     * Same contract as isDalteVia: null only without arguments, false when the flag was never
     * stored.
     */
    private fun isFromDeeplink(): Boolean? {
        return arguments?.getBoolean("is_from_deeplink", false)
    }

    /**
     * newInstance always stores COURSE_ID, so this is null only when the fragment was built
     * without arguments.
     */
    private fun getCourseId(): String? {
        return arguments?.getString("COURSE_ID")
    }

    /**
     * MODULE_ID is always stored by newInstance. A null here makes fetchModuleDetails return early
     * and leaves courseViewModel uncreated.
     */
    private fun getModuleId(): String? {
        return arguments?.getString("MODULE_ID")
    }

    /**
     * Used as the key for triggerModuleAction and inside the analytics caption of
     * trackSelectCourse.
     */
    private fun getModuleType(): String? {
        return arguments?.getString("MODULE_TYPE")
    }

    /**
     * Reads the raw argument on every call and does not use the sectionName cache. Because of
     * that, resolveSection's "Free Demo" test sees what the caller passed, not a value
     * resolveSection wrote earlier.
     */
    private fun getSectionNameArgument(): String? {
        return if (arguments?.containsKey("section_name") == true) {
            arguments?.getString("section_name")
        } else {
            null
        }
    }

    /**
     * product_name is present only when newInstance received section id, section name and product
     * name all non-null; otherwise this returns null.
     */
    private fun getCourseName(): String? {
        return if (arguments?.containsKey("product_name")!!) {
            arguments?.getString("product_name")
        } else {
            null
        }
    }

    /**
     * goal_id is stored only together with goal_title, so both getters return null or both return
     * a value.
     */
    private fun getGoalId(): String? {
        return if (arguments?.containsKey("goal_id")!!) {
            arguments?.getString("goal_id")
        } else {
            null
        }
    }

    private fun getGoalTitle(): String? {
        return if (arguments?.containsKey("goal_title")!!) {
            arguments?.getString("goal_title")
        } else {
            null
        }
    }

    /**
     * Index 3 of the stack trace is taken as the caller's frame. Everything up to the first '.' of
     * the class name is dropped. For example, "a.b.C" with method f at line 9 gives "b.C.f():9".
     */
    private fun getFileLineNo(): String {
        val fullClassName = "${Thread.currentThread().stackTrace[3].className}"
        return "${
            fullClassName.substring(
                fullClassName.indexOf(".").plus(
                    1
                )
            )
        }.${Thread.currentThread().stackTrace[3].methodName}()" + ":${Thread.currentThread().stackTrace[3].lineNumber}"
    }

    /**
     * Lazy read with caching. resolveSection writes the field directly, so after a load the
     * resolved id wins over the argument. While the argument is absent the field stays null and
     * the bundle is checked again on each call.
     */
    private fun getSectionId(): String? {
        if (sectionId != null) {
            return sectionId
        } else {
            sectionId = if (arguments?.containsKey("section_id")!!) {
                arguments?.getString("section_id")
            } else {
                null
            }
            return sectionId
        }
    }

    /**
     * Same caching as getSectionId, but it never returns null: a missing name becomes "". Callers
     * therefore compare the result with "" or with "Free Demo".
     */
    private fun getSectionName(): String {
        if (sectionName != null) {
            return sectionName as String
        } else
            sectionName = if (arguments?.containsKey("section_name")!!) {
                arguments?.getString("section_name")
            } else {
                null
            }
        return if (sectionName != null)
            sectionName as String
        else
            ""
    }



    companion object {

        /**
         * Builds the argument bundle read by the getters above. Course id, module id, module type,
         * the deeplink flag and isDalteVia are always stored; origin, the section trio and the
         * goal pair are stored only when present.
         */
        fun newInstance(
            courseId: String,
            moduleId: String,
            type: String,
            from: String?,
            sectionId: String?,
            sectionName: String?,
            productName: String?,
            isFromDeepLink: Boolean,
            isDalteVia: Boolean,
            goalId: String?,
            goalTitle: String?,

        ): ModuleStateHandlingFragment {
            val args = Bundle().apply {
                putString("COURSE_ID", courseId)
                putString("MODULE_ID", moduleId)
                putString("MODULE_TYPE", type)
                putBoolean("is_from_deeplink", isFromDeepLink)
                from?.let { putString("INSTANCE_FROM", it) } // Only add if not null
                // All three section values are stored together or not at all. For example,
                // sectionId "s1" and sectionName "Maths" with productName null store no section
                // keys, so getSectionName returns "" until resolveSection fills it.
                if (!(sectionName == null || sectionId == null || productName == null) ) {
                    putString("section_id", sectionId)
                    putString("section_name", sectionName)
                    putString("product_name", productName)
                }

                // goal_id and goal_title are stored only as a pair; one of them null drops both.
                if (!(goalId==null||goalTitle==null)) {
                    putString("goal_id", goalId)
                    putString("goal_title", goalTitle)
                }

                putBoolean("isDalteVia", isDalteVia)



            }
            // Arguments are attached before the fragment is added, so every getter can read them
            // from onViewCreated onward.
            return ModuleStateHandlingFragment().apply {
                arguments = args
            }
        }
    }

    // Fields requested along with the module details
    private fun getDefaultNextActivityFields(): String {
        return """{"nextActivity":1,"entity":1,"basicClassInfo":1,"sectionInfo":1,"nextScheduled":1}"""
    }

    /**
     * A negative result from getTimeLeftFromCurrentTimeInMillis counts as already passed; for
     * example -5 gives true and 0 gives false. A null time is treated as not yet passed.
     */
    private fun isAvailableFromPassed(availableFrom: String?): Boolean {
        if (availableFrom != null) {
            val availableFromTime = AppUtils.getTimeLeftFromCurrentTimeInMillis(availableFrom)
            return (availableFromTime.toLong() < 0)
        }
        return false
    }

    /**
     * Same test as isAvailableFromPassed, applied to the deadline: a negative time left means
     * expired, and a null deadline is never expired.
     */
    private fun isDeadlinePassed(deadline: String?): Boolean {
        if (deadline != null) {
            val deadlineTime = AppUtils.getTimeLeftFromCurrentTimeInMillis(deadline)
            return (deadlineTime.toLong() < 0)
        }
        return false
    }

    /**
     * Has three outcomes. A null deadline gives "", so the caller's let still launches the
     * assignment screen. A non-null extraDays parses the deadline, adds the days and formats the
     * result. A null extraDays gives null, which would skip the launch, but the only caller here
     * passes extraDays ?: 0.
     */
    private fun formatDeadline(deadline: String?, extraDays: Int?): String? {
        return when {
            deadline == null -> ""
            extraDays != null -> {
                val deadlineDate = AppUtils.parseServerTime(deadline)
                val deadlineWithExtraDays = DateUtils2.addDays(deadlineDate, extraDays)
                DateUtils2.formatDateTime(deadlineWithExtraDays)
            }
            else -> null
        }
    }

    /**
     * A null deadline maps to Date(0), the epoch, instead of null, so the caller's ?.let ... !!
     * has a date to work with. Null comes back only when extraDays is null.
     */
    private fun computeDeadlineDate(deadline: String?, extraDays: Int?): Date? {
        return when {
            deadline == null -> Date(0)
            extraDays != null -> {
                val deadlineDate = AppUtils.parseServerTime(deadline)
                DateUtils2.addDays(deadlineDate, extraDays)
            }
            else -> null
        }
    }

    /**
     * Only the exact origin "from_video_activity" hides the back button. Any other value,
     * including "", shows it.
     */
    private fun updateHeaderVisibility(from: String?) {
        if (from == "from_video_activity") {
            binding.backButton.visibility = View.GONE
        } else {
            binding.backButton.visibility = View.VISIBLE
        }
    }

    /**
     * Runs only when INSTANCE_FROM exists; otherwise the back button keeps the visibility set in
     * the layout.
     */
    private fun applyInstanceFrom() {
        if (arguments?.containsKey("INSTANCE_FROM")!!) {
            updateHeaderVisibility(arguments?.getString("INSTANCE_FROM"))
        }
    }

    /**
     * Overwrites the cached section fields from the loaded data and does nothing for deeplinks.
     * The first matching case wins: a "Free Demo" argument, then "from_module_list" with section
     * info, then "from_day_view". Any other origin keeps whatever the arguments supplied. Must run
     * before setupSectionName so the label shows the resolved value.
     */
    private fun resolveSection(data: CourseModuleDetailsData) {
        val sectionInfo = data.sectionInfo
        if (!isFromDeeplink()!!) {
            when {
                // Both fields become the literal "Free Demo", which updateNextActivityButton and
                // openNextActivity test for to switch to the demo path.
                getSectionNameArgument() != null && getSectionNameArgument() == "Free Demo" -> {
                    sectionId = "Free Demo"
                    sectionName = "Free Demo"
                }
                getInstanceFromArg() == "from_module_list" && sectionInfo != null -> {
                    sectionId = sectionInfo.sectionId
                    sectionName = sectionInfo.sectionName
                }
                // In the day view the section is the module's availableFrom date: the id in
                // day-month-year form and the name in month-day form. availableFrom must be
                // non-null here.
                getInstanceFromArg() == "from_day_view" -> {
                    sectionId = DashboardMapper.formatServerTimeAsDmy(data.entity.availableFrom!!)
                    sectionName = DashboardMapper.formatServerTimeAsMonthDay(data.entity.availableFrom!!)
                }
            }
        }
    }

    /**
     * Hides the content and the CTA first. It then picks the error UI by connectivity at the
     * moment of handling, not by exception type: with a network the error goes down the server
     * path, which also posts analytics; without one it shows the no-network container.
     */
    private fun handleError(error: Throwable) {
        binding.apply {
            contentLayout.visibility = View.GONE
            moduleCtaBtn.visibility = View.GONE
        }


        if (NetworkUtils.isNetworkAvailable(requireContext())) onServerError(
            error
        ) else onNetworkError(
            error
        )

    }

    private fun showLoadingState() {
        showLoading()

    }

    /**
     * The Success payload is cast unchecked to CourseModuleDetailsData, so any other payload type
     * throws ClassCastException here.
     */
    private fun handleModuleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showLoadingState()
            is RequestResult.Success<*> -> onModuleLoaded(result.data as CourseModuleDetailsData)
            is RequestResult.Error -> handleError(result.throwable)
        }
    }

    /**
     * Order matters. The loading UI is hidden first. processEnrollment may then emit on the view
     * model's streams that fill or route the screen. resolveSection runs before setupSectionName
     * so the label uses the resolved section.
     */
    private fun onModuleLoaded(data: CourseModuleDetailsData) {
        hideLoadingState()

        viewModel.processEnrollment(data)
        resolveSection(data)
        setupSectionName()

        // Selection analytics are sent only for premium classes that carry both a class id and a
        // section id. isDemo decides the "demo" or "notDemo" part of the caption.
        if (data.basicClassInfo?.isPremium == true && data.sectionInfo?.sectionId != null && data.basicClassInfo?.id != null) {
            trackSelectCourse(data.basicClassInfo?.id!!, data.sectionInfo?.sectionId!!, isDemo = data.entity.isDemoClass)
        }

    }


    /**
     * Only ever shows the next-activity block, and only when the name is non-empty; it never hides
     * it.
     */
    private fun setupSectionName() {
        val sectionNameToShow = getSectionName()

        if (sectionNameToShow!= "") {
            binding.nextActivityLayout.root.visibility = View.VISIBLE
            binding.nextActivityLayout.sectionNameTv.text = sectionNameToShow
        }
    }

    /**
     * Only Success changes the screen. Loading and Error go to empty handlers, so a failed
     * test-state request leaves the current UI unchanged.
     */
    private fun handleTestStateResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onTestStateLoading()
            is RequestResult.Success<*> -> onTestStateLoaded(result.data as TestStateData)
            is RequestResult.Error -> onTestStateError(result.throwable)
        }
    }

    /**
     * Rebinds the quiz layout from the view model's current module rather than from stateData, and
     * does nothing when no module is held.
     */
    private fun onTestStateLoaded(stateData: TestStateData) {
        val currentModule = viewModel.getCurrentModule()
        if (currentModule != null) {
            bindTestDetails(currentModule)
        }
    }

    private fun onTestStateLoading() {}
    private fun onTestStateError(error: Throwable) {}

    /**
     * Bound to the retry buttons of both error containers. It repeats the same request that
     * onResume makes.
     */
    private fun retry() {
        fetchModuleDetails()
    }

    /**
     * Returns silently when the module or course id is missing, which leaves whatever loading or
     * error UI is showing. Because onResume calls it every time, coming back from a launched
     * screen reloads the module.
     */
    private fun fetchModuleDetails() {
        val moduleId = getModuleId() ?: return
        val courseId = getCourseId() ?: return
        val nextActivityFields = getDefaultNextActivityFields()
        val from = getInstanceFromArg()


        viewModel.loadEntityDetails(
            courseId,
            moduleId,
            nextActivityFields,
            from
        )
    }

    /**
     * setOnClickListener replaces any earlier listener, so calling this on every update does not
     * stack handlers.
     */
    private fun setNextClickListener() {
        binding.nextActivityLayout.nextActivityBtn.setOnClickListener {
            onNextActivityClick()
        }
    }

    /**
     * On the Free Demo path the button is left alone: courseViewModel.setCourseDetails is asked
     * for demo data, which arrives later in updateNextActivityData. Otherwise the button is hidden
     * when there is no next activity or its type is empty, and shown with the type otherwise.
     */
    private fun updateNextActivityButton() {

        if (getSectionName().equals("Free Demo", ignoreCase = true)) {
            val moduleId = getModuleId() ?: return
            val courseId = getCourseId() ?: return
            courseViewModel.setCourseDetails(moduleId, courseId)

        } else {
            if (nextActivity == null) {
                binding.nextActivityLayout.nextActivityBtn.visibility = View.GONE

            } else {
                if (TextUtils.isEmpty(nextActivity!!.type)) {
                    binding.nextActivityLayout.nextActivityBtn.visibility = View.GONE

                } else {
                    binding.nextActivityLayout.nextActivityBtn.visibility = View.VISIBLE
                    // For example, a type of "Quiz" produces the label "Next Quiz".
                    binding.nextActivityLayout.nextActivityTv.text = "Next ${nextActivity!!.type}"
                    setNextClickListener()

                }
            }
        }


    }

    /**
     * The field is stored before the button is updated because updateNextActivityButton reads it.
     */
    private fun setNextActivity(nextActivity: NextActivity?) {
        this.nextActivity = nextActivity
        updateNextActivityButton()
    }

    /**
     * Null data hides the button. Non-null data is used only when a next activity already came
     * from the view model. In that case the label changes to "Next: <type>" and nextActivity is
     * rebuilt from the demo data, so the click routes by the demo type and id.
     */
    private fun updateNextActivityData(it: NextActivityData?) {
        if (it == null) binding.nextActivityLayout.nextActivityBtn.visibility = View.GONE
        else if (nextActivity != null) {
            if (TextUtils.isEmpty(it.type)) {
                binding.nextActivityLayout.nextActivityBtn.visibility = View.GONE

            } else {
                binding.nextActivityLayout.nextActivityBtn.visibility = View.VISIBLE
                binding.nextActivityLayout.nextActivityTv.text = "Next: ${it.type}"
                // availableFrom is passed in two positions and, like curTime, forced non-null, so
                // demo data without either throws NullPointerException here.
                nextActivity = NextActivity(
                    false,
                    false,
                    null,
                    true,
                    it.type,
                    " ",
                    it.availableFrom!!,
                    it.name,
                    false,
                    it.availableFrom!!,
                    it.id,
                    " ",
                    0,
                    it.curTime!!
                )
                setNextClickListener()
            }
        }
    }


    /**
     * Used when access is denied: the title prefers name and falls back to entityName. For
     * example, name "" with entityName "Algebra" yields "Algebra Belongs to course :", and the
     * class title goes in the field above it.
     */
    private fun bindBasicInfo(data: CourseModuleDetailsData) {

        val title = when {
            !data.entity.name.isNullOrEmpty() -> data.entity.name
            !data.entity.entityName.isNullOrEmpty() -> data.entity.entityName
            else -> ""
        }

        binding.courseInfoLayout.courseNameTv.text = data.basicClassInfo?.titles

        binding.courseInfoLayout.belongsToTv.text = "$title Belongs to course :"
        binding.courseInfoLayout.root.visibility = View.VISIBLE
    }

    /**
     * For example, rank 12 of 340 shows "12" and "/340" in two separate views.
     */
    private fun bindRank(analysis: DraroTo) {
        binding.rankTv.text = analysis.rank.toString()
        binding.totalStudentsTv.text = "/${analysis.totalStudents}"
    }

    /**
     * The CTA text comes from data.module_cta, which getString treats as a string resource id.
     * Both the class layout and the CTA become visible.
     */
    private fun bindClassDetails(data: CourseModuleDetailsData) {
        val title = when {
            !data.entity.name.isNullOrEmpty() -> data.entity.name
            !data.entity.entityName.isNullOrEmpty() -> data.entity.entityName
            else -> ""
        }
        binding.classDetailsLayout.titleTv.text = title
        binding.moduleCtaBtn.text = getString(data.module_cta)
        binding.classDetailsLayout.root.visibility = View.VISIBLE
        binding.moduleCtaBtn.visibility = View.VISIBLE

    }

    /**
     * The practice layout's visibility is not set here; bindQuizDetails decides between the
     * practice layout and the attempted layout. With no draroTo, neither becomes visible and the
     * CTA keeps its earlier text.
     */
    private fun bindPracticeDetails(data: CourseModuleDetailsData) {
        val title = when {
            !data.entity.name.isNullOrEmpty() -> data.entity.name
            !data.entity.entityName.isNullOrEmpty() -> data.entity.entityName
            else -> ""
        }
        binding.practiceDetailsLayout.titleTv.text = title
        binding.practiceDetailsLayout.questionCountTv.text = data.entity.qCount.toString()
        bindQuizDetails(data)
        binding.moduleCtaBtn.visibility = View.VISIBLE
    }

    /**
     * The counts arrive as strings. They are compared with "0" to detect an untouched practice and
     * otherwise parsed with toInt.
     */
    private fun bindQuizDetails(data: CourseModuleDetailsData) {
        val draroTo = data.entity.draroTo
        val totalQuestions = data.entity.qCount

        draroTo?.let { analysis ->
            if (analysis.correct == "0" && analysis.incorrect == "0" && analysis.skipped == "0") {
                binding.moduleCtaBtn.text = getString(data.module_cta)
                binding.practiceDetailsLayout.root.visibility = View.VISIBLE
                binding.attemptedLayout.root.visibility = View.GONE
            } else {

                val title = when {
                    !data.entity.name.isNullOrEmpty() -> data.entity.name
                    !data.entity.entityName.isNullOrEmpty() -> data.entity.entityName
                    else -> ""
                }


                // On an attempt, every detail layout is hidden so that only the attempted summary
                // remains.
                binding.attemptedLayout.titleTv.text = title
                binding.practiceDetailsLayout.root.visibility = View.GONE
                binding.classDetailsLayout.root.visibility = View.GONE
                binding.testDetailsLayout.root.visibility = View.GONE
                binding.quizDetailsLayout.root.visibility = View.GONE
                val totalQuestions = data.entity.qCount
                binding.attemptedLayout.root.visibility = View.VISIBLE
                // Practice is finished when every question is answered or skipped
                if(analysis.skipped.toInt()+analysis.correct.toInt()+analysis.incorrect.toInt()!=totalQuestions && analysis.skipped.toInt()+1!=totalQuestions ){
                    // Example with 10 questions: correct 4, incorrect 2, skipped 1 gives a sum of
                    // 7, not 10, and skipped+1 = 2, not 10, so the CTA reads resume practice. With
                    // skipped 9 and nothing answered, the sum 9 is still not 10, but skipped+1 =
                    // 10, so it reads view solutions.
                    binding.moduleCtaBtn.text = requireContext().getString(AppR.string.resume_practice)
                }else{
                    binding.moduleCtaBtn.text = requireContext().getString(AppR.string.view_solutions)
                    showAnalysisFragment()
                }


                binding.statsLayout.visibility = View.VISIBLE
                binding.correctCountTv.text = analysis.correct
                binding.partialCountTv.text = analysis.partial
                binding.incorrectCountTv.text = analysis.incorrect
                // missed counts everything not answered correctly or incorrectly, which covers
                // skipped and unreached questions. Negative results show "0"; for example, 10
                // questions with correct 6 and incorrect 5 gives -1, shown as "0".
                val missed =
                    totalQuestions - (analysis.correct.toInt() + analysis.incorrect.toInt())
                if (missed > 0) {
                    binding.skippedCountTv.text = missed.toString()
                } else {
                    binding.skippedCountTv.text = "0"
                }
            }
        }
    }

    /**
     * Fills the quiz layout. It is reached both from the quiz stream and from a successful
     * test-state load. The duration is hidden when it is 0 or when formatting throws.
     */
    private fun bindTestDetails(data: CourseModuleDetailsData) {
        val title = when {
            !data.entity.name.isNullOrEmpty() -> data.entity.name
            !data.entity.entityName.isNullOrEmpty() -> data.entity.entityName
            else -> ""
        }

        binding.quizDetailsLayout.titleTv.text = title
        binding.quizDetailsLayout.questionCountTv.text = data.entity.qCount.toString()
        bindDraroTo(data, true)

        if (data.entity.duration != 0L) {
            try {
                binding.quizDetailsLayout.durationTv.text = ClassDateHelper.formatDuration(resources, data.entity.duration)
            } catch (e: Exception) {
                binding.quizDetailsLayout.durationTv.visibility = View.GONE
            }
        } else {
            binding.quizDetailsLayout.durationTv.visibility = View.GONE
        }
        binding.moduleCtaBtn.visibility = View.VISIBLE
    }

    /**
     * Fills testDetailsLayout, including max marks, for modules emitted on the test stream, then
     * lets bindDraroTo choose between that layout and the attempted summary.
     */
    private fun bindNoteDetails(data: CourseModuleDetailsData) {
        val title = when {
            !data.entity.name.isNullOrEmpty() -> data.entity.name
            !data.entity.entityName.isNullOrEmpty() -> data.entity.entityName
            else -> ""
        }
        binding.testDetailsLayout.titleTv.text = title
        binding.testDetailsLayout.questionCountTv.text = data.entity.qCount.toString()
        if (data.entity.duration != 0L) {
            try {
                binding.testDetailsLayout.durationTv.text = ClassDateHelper.formatDuration(resources, data.entity.duration)
            } catch (e: Exception) {
                binding.testDetailsLayout.durationTv.visibility = View.GONE
            }
        } else {
            binding.testDetailsLayout.durationTv.visibility = View.GONE
        }
        binding.testDetailsLayout.maxMarksTv.text = data.entity.maxM.toString()

        bindDraroTo(data, false)
        binding.moduleCtaBtn.visibility = View.VISIBLE
    }

    // isTest selects the quiz layout and texts, otherwise the test ones
    private fun bindDraroTo(data: CourseModuleDetailsData, isTest: Boolean) {
        // Does nothing without draroTo, so no detail layout is made visible. All-zero counts show
        // the untouched layout selected by isTest; any attempt shows the attempted summary and
        // decides the CTA from the counts.
        data.entity.draroTo?.let { analysis ->
            if (analysis.correct == "0" && analysis.incorrect == "0" && analysis.skipped == "0" && analysis.incorrect == "0") {
                binding.moduleCtaBtn.text = getString(data.module_cta)
                if (isTest) {
                    binding.quizDetailsLayout.root.visibility = View.VISIBLE
                } else {
                    binding.testDetailsLayout.root.visibility = View.VISIBLE

                }
                binding.attemptedLayout.root.visibility = View.GONE
            } else {
                binding.attemptedLayout.root.visibility = View.VISIBLE
                val title = when {
                    !data.entity.name.isNullOrEmpty() -> data.entity.name
                    !data.entity.entityName.isNullOrEmpty() -> data.entity.entityName
                    else -> ""
                }
                binding.attemptedLayout.titleTv.text = title
                if (isTest) {
                    // The icon marks the kind of attempt: one drawable for the quiz path and
                    // another for the test path.
                    binding.attemptedLayout.iconIv.setImageResource(AppR.drawable.ic_new_06)
                } else {
                    binding.attemptedLayout.iconIv.setImageResource(AppR.drawable.ic_state_test)
                }
                binding.practiceDetailsLayout.root.visibility = View.GONE
                binding.classDetailsLayout.root.visibility = View.GONE
                binding.testDetailsLayout.root.visibility = View.GONE
                binding.quizDetailsLayout.root.visibility = View.GONE

                // If parsing any count throws, the catch sets the CTA to "Start". Views set before
                // the throw, such as resultLayout or the stats, keep their new state.
                try {
                    // Any correct or incorrect answer gives view solutions or review test and
                    // shows the results. A quiz with only skips shows results when module_cta is
                    // view_results and otherwise asks to resume. Everything else falls to the last
                    // branch, which matches the first.
                    if (analysis.correct.toInt()>0 || analysis.incorrect.toInt()>0) {
                        if (isTest) {
                            binding.moduleCtaBtn.text =
                                requireContext().getString(AppR.string.view_solutions)
                        } else {
                            binding.moduleCtaBtn.text =
                                requireContext().getString(AppR.string.review_test)
                        }
                        binding.resultLayout.visibility = View.VISIBLE
                    }
                    else if (analysis.skipped.toInt()>0 && isTest){
                        if (data.module_cta == AppR.string.view_results) {
                            binding.moduleCtaBtn.text = getString(data.module_cta)
                            binding.resultLayout.visibility = View.VISIBLE
                        }else {
                            if(isTest){

                                // Example: a quiz with correct 0, incorrect 0, skipped 3 and a
                                // module CTA other than view_results reads resume quiz, while the
                                // stats below are still filled.
                                binding.moduleCtaBtn.text = requireContext().getString(AppR.string.resume_quiz)
                            }else{

                                binding.moduleCtaBtn.text = requireContext().getString(AppR.string.resume_test)
                            }
                        }
                    }
                    else {
                        if (isTest) {
                            binding.moduleCtaBtn.text =
                                requireContext().getString(AppR.string.view_solutions)
                        } else {
                            binding.moduleCtaBtn.text =
                                requireContext().getString(AppR.string.review_test)
                        }
                        binding.resultLayout.visibility = View.VISIBLE
                    }
                    val totalQuestions = data.entity.qCount
                    binding.statsLayout.visibility = View.VISIBLE
                    binding.correctCountTv.text = analysis.correct
                    binding.partialCountTv.text = analysis.partial
                    binding.incorrectCountTv.text = analysis.incorrect
                    // Unlike bindQuizDetails, the difference is shown as computed. For example, 10
                    // questions with correct 6 and incorrect 2 show "2" as skipped.
                    val missed =
                        totalQuestions - (analysis.correct.toInt() + analysis.incorrect.toInt())
                    binding.skippedCountTv.text = missed.toString()
                    bindRank(analysis)
                } catch (e: Exception) {
                    binding.moduleCtaBtn.text = "Start"
                }
            }
        }
    }

    /**
     * The checkout sheet is built only when the class has both an id and a title; otherwise
     * nothing is shown. A missing entity id is sent as "".
     */
    private fun showDaltaNo(data: CourseModuleDetailsData) {
        val moduleTitle = when {
            !data.entity.name.isNullOrEmpty() -> data.entity.name
            !data.entity.entityName.isNullOrEmpty() -> data.entity.entityName
            else -> ""
        }

        val bottomSheet = data.basicClassInfo?.id?.let { basicClassId ->
            data.basicClassInfo?.titles?.let { basicClassTitle ->
                CourseModuleDetailsWithCheckoutBottomSheetDialogFragment.CourseDetailsExtras(
                    basicClassId,
                    basicClassTitle,
                    moduleTitle.orEmpty(),
                    data.entity.id.orEmpty()
                )
            }
        }?.let {
            CourseModuleDetailsWithCheckoutBottomSheetDialogFragment.newInstance(
                it
            )
        }

        bottomSheet?.show(parentFragmentManager, "CourseModuleDetailsWithCheckoutBottomSheetDialogFragment")
    }


    /**
     * Unlike the binders, the name lookup here prefers entityName before name. The notes screen
     * opens only when a module id and class titles exist, and the course id must be non-null.
     */
    private fun openIxbeVexNotes(data: CourseModuleDetailsData) {
        val moduleName = when {
            !data.entity.entityName.isNullOrEmpty() -> data.entity.entityName
            !data.entity.name.isNullOrEmpty() -> data.entity.name
            else -> ""
        }

        getModuleId()?.let { moduleId ->
            data.basicClassInfo?.titles?.let { classTitle ->
                IxbeVexNotesActivity.launch(
                    requireActivity(),
                    moduleId,
                    moduleName.orEmpty(),
                    classTitle,
                    getCourseId()!!
                )
            }
        }
    }

    private fun showAnalysisFragment() {
    }

    /**
     * Deeplinks pass only the course and module ids. Other launches carry section, course name,
     * origin and goal, and also mark the launch as coming from a trial course. isDalteVia()!!
     * requires arguments to be set.
     */
    private fun openPractice() {
        val moduleId = getModuleId() ?: return
        val courseId = getCourseId() ?: return

        if (isFromDeeplink()!!) {
            val newBundle = CytaNoNewBundle(
                courseId,
                moduleId,
                null,
                null,
                null
            )
            CytaNoActivity.LaunchHelper.startPracticeWithLesson(
                requireContext(),
                newBundle,
                true,
                null
            )
        } else {
            val sectionId = getSectionId() ?: ""
            val sectionName = getSectionName()
            val courseName = getCourseName() ?: ""
            val from = getInstanceFromArg()
            val isDalteVia = isDalteVia()!!
            val goalTitle = getGoalTitle()
            val goalId = getGoalId()
            val isLaunchedFromTrialCourse = true
            val newBundle = CytaNoNewBundle(
                courseId,
                moduleId,
                sectionId,
                sectionName,
                courseName,
                isLaunchedFromTrialCourse,
                courseId,
                false,
                from,
                isDalteVia = isDalteVia,
                goalId = goalId,
                goalTitle = goalTitle
            )
            CytaNoActivity.LaunchHelper.startPracticeWithLesson(
                requireContext(),
                newBundle,
                isLaunchedFromTrialCourse,
                null
            )
        }
    }

    /**
     * Notes open through RevampedTestLauncher tagged "Live Courses Notes". A missing course id or
     * product name is sent as "", and nothing happens without a module id.
     */
    private fun openLiveNotesScreen() {
        getModuleId()?.let { moduleId ->
            val courseId = getCourseId() ?: ""
            val productName = getCourseName() ?: ""
            val bundle = RevampedTestBundle(
                moduleId = moduleId,
                productName = productName,
                courseId = courseId,
                from = "Live Courses Notes"
            )
            RevampedTestLauncher.RevampedTestNavigator.launch(
                context = context,
                revampedTestBundle = bundle,
            )
        }
    }

    /**
     * Non-deeplink launches hand the analysis screen the full section and course context;
     * deeplinks pass only the module id to launchById.
     */
    private fun openTestAnalysis() {
        if (!isFromDeeplink()!!) {
            TestAnalysis2Activity.launch(
                requireContext(),
                getModuleId(),
                false,
                getSectionName(),
                getSectionId(),
                getCourseId(),
                getCourseName(),
                getInstanceFromArg()
            )
        } else {
            getModuleId()?.let { moduleId ->
                TestAnalysis2Activity.launchById(requireContext(), moduleId)
            }
        }
    }

    /**
     * An empty enrollId makes the test's courseId fall back to COURSE_ID, while productId is
     * always COURSE_ID. For example, "" with course "c1" gives c1/c1, and "e9" gives e9/c1.
     * Deeplinks omit both ids.
     */
    private fun openQuizAnalysis(enrollId: String) {
        if (!isFromDeeplink()!!) {
            getModuleId()?.let { moduleId ->
                val testCourseId = if (enrollId == "") getCourseId() ?: "" else enrollId
                val courseId = getCourseId() ?: ""
                val courseType = "class"
                val bundle = RevampedTestBundle(
                    moduleId = moduleId,
                    isAnalysis = true,
                    isFromModuleDetails = true,
                    courseId = testCourseId,
                    courseType = courseType,
                    isTestSeries = false,
                    productId = courseId,
                    from = "Quiz Analysis"
                )
                RevampedTestLauncher.RevampedTestNavigator.launch(
                    context = context,
                    revampedTestBundle = bundle,
                )
            }
        } else {
            getModuleId()?.let { moduleId ->
                val bundle = RevampedTestBundle(
                    moduleId = moduleId,
                    isAnalysis = true,
                    isFromModuleDetails = true,
                    from = "Quiz Analysis"
                )
                RevampedTestLauncher.RevampedTestNavigator.launch(
                    context = context,
                    revampedTestBundle = bundle,
                )
            }
        }
        // Sets the slide animation for the activity just started. The observers that call this
        // finish the host right after.
        requireActivity().overridePendingTransition(AppR.anim.slide_in_right, AppR.anim.slide_out_left)
    }

    /**
     * Opens the quiz re-attempt screen with an empty question id and the current app language.
     * Nothing happens while the fragment has no context or no module id.
     */
    private fun openQuestionsReattempt(enrollId: String) {
        context?.let { context ->
            getModuleId()?.let {
                QuestionsReattemptActivity.launchTest(
                    context,
                    testId = it,
                    testName = "Quiz",
                    quesId = "",
                    selectedLang = BaseUiModule.localeManager.getLanguage(),
                    isQuiz = true,
                    courseId = enrollId
                )
            }
        }
    }

    /**
     * finish() only schedules the host's teardown, so the activity is still attached for the start
     * call that follows.
     */
    private fun openCourseScreen(title: String, courseId: String) {
        requireActivity().finish()
        activity?.let {
            CourseActivity.startCourse(it, title, courseId)
        }
    }

    private fun openVelviRa(courseId: String) {
        VelviRaActivity.startCourse(
            requireActivity(),
            _courseId = courseId,
            fromScreen = "Live Courses"
        )
    }

    /**
     * When ClassDateHelper places curTime within the window, live notes open. Otherwise the module
     * screen reopens for the next activity. Either way, the host activity finishes first.
     */
    private fun openNextActivity(nextActivity: NextActivity?) {
        val tagId = nextActivity!!.id
        val isLive = ClassDateHelper.isActiveWindow(
            nextActivity.curTime,
            nextActivity.availableFrom
        )
        // isFreeDemo marks the notes launch as a demo and sets isClass to its opposite.
        val isFreeDemo = getSectionName() == "Free Demo"

        if (isLive) {
            requireActivity().finish()
            IxbeVexNotesActivity.launchNotes(
                requireContext(),
                tagId,
                nextActivity.name,
                getCourseName(),
                isNewApi = true,
                isClass = !isFreeDemo,
                instanceFrom = null,
                sectionName = getSectionId(),
                isFreeDemo =isFreeDemo,
                courseId = getCourseId(),
                sectionTitle = getSectionName(),
                from = getInstanceFromArg(),

            )
        } else {
            requireActivity().finish()
            // Reads type and id from the field, not the parameter. From onNextActivityClick both
            // refer to the same object.
            ModuleStateHandlingActivity.launch(
                requireContext(),
                this.nextActivity!!.type,
                this.nextActivity!!.id,
                getCourseId()!!,
                getInstanceFromArg(),
                getSectionName(),
                getSectionId(),
                getCourseName(),
            )
        }

    }

    /**
     * The view model answers on the premium-class or free-class stream, whose observers open the
     * course screen.
     */
    private fun onActionClick() {
        viewModel.handlePremiumRoute()
    }

    /**
     * Routes by nextActivity.type. Live Class, Video and Doubt Class (case-insensitive) open the
     * video screen, types containing "Notes" go through openNextActivity, Lesson opens lessons,
     * and Assignment opens the assignment screen. Anything else reopens this module screen for the
     * next id. Every branch except Assignment finishes the host first.
     */
    private fun onNextActivityClick() {
        when {
            nextActivity?.type.equals("Live Class", ignoreCase = true) ||
                    nextActivity?.type.equals("Video", ignoreCase = true) ||
                    nextActivity?.type.equals("Doubt Class", ignoreCase = true) -> {
                requireActivity().finish()
                CourseVideoActivity.CourseVideoLauncher.startCourseVideo(
                    requireContext(),
                    getCourseId()!!,
                    nextActivity!!.id,
                    true,
                    getInstanceFromArg(),
                    " ",
                    getSectionId(),
                    getCourseName(),
                    getSectionName(),
                    isDalteVia= isDalteVia()!!
                )
            }

            // contains is case-sensitive: "Live Notes" matches, "notes" does not.
            nextActivity?.type?.contains("Notes") == true -> {
                openNextActivity(nextActivity)
            }

            nextActivity?.type.equals("Lesson", ignoreCase = true) -> {
                requireActivity().finish()
                LessonsExploreActivity.launchCourse(
                    requireContext(),
                    getCourseId(),
                    nextActivity!!.id
                )
            }

            nextActivity?.type.equals("Assignment", ignoreCase = true) -> {
                // extraDays defaults to 0, so formatDeadline never returns null here and the
                // assignment screen always opens; a null deadline sends "" as the final expiry
                // date.
                val formattedDeadline = formatDeadline(nextActivity?.deadline, nextActivity?.extraDays ?: 0)
                // isFinallyExpired is true when the rounded-up day count between deadline plus
                // extra days and now is zero or less. A null deadline uses the epoch date.
                formattedDeadline?.let { completeDeadline ->
                    AssignmentModuleActivity.start(
                        requireContext(),
                        nextActivity?.name,
                        deadlineData = nextActivity?.deadline,
                        courseId = getCourseId()!!,
                        assignmentId = nextActivity?.id,
                        isAvailable = isAvailableFromPassed(nextActivity?.availableFrom),
                        isExpired = isDeadlinePassed(nextActivity?.deadline),
                        isFinallyExpired = computeDeadlineDate(nextActivity?.deadline, nextActivity?.extraDays ?: 0)
                            ?.let { DateUtils2.daysBetweenRoundedUp(it, DateUtils2.now()) }!! <= 0,
                        finallyExpiredDate = completeDeadline,
                        assignmentStatus = "incomplete"
                    )
                }
            }

            else -> {
                requireActivity().finish()
                ModuleStateHandlingActivity.launch(
                    requireContext(),
                    nextActivity!!.type,
                    nextActivity!!.id,
                    getCourseId()!!,
                    getInstanceFromArg(),
                    getSectionName(),
                    getSectionId(),
                    getCourseName(),
                )
            }
        }
    }


    /**
     * The caption joins ids with "~", for example "SelectCourseEntity~c1~Quiz~demo~s2". A missing
     * module type is printed as "null".
     */
    private fun trackSelectCourse(courseId: String, sectionId: String, isDemo: Boolean) {
        val demo = if(isDemo) {"demo"} else {"notDemo"}
        val bannerTexts = BannerTexts().apply {
            heading = "SelectCourseEntity"
            caption = "SelectCourseEntity~$courseId~${getModuleType()}~$demo~$sectionId"
        }
        AnalyticsTracker.trackEvent(GkPageViewEvent(customScreenVisitEventAttributes = bannerTexts), context)
    }

    /**
     * Shows the schedule of upcoming activities. Module and course ids are required. The course
     * name is passed twice, once defaulted to "". Without a fragment manager it returns without
     * showing anything.
     */
    private fun onNextActivitiesClick() {
        NextActivitiesScheduleDialogFragment.newInstance(
            getModuleId()!!,
            getCourseId()!!,
            getInstanceFromArg(),
            getSectionId(),
            getCourseName() ?: "",
            getCourseName(),
            getSectionName(),
            isFromVideoPage = false,
            isSkillCourse = isDalteVia()!!
        ).also { it.show(fragmentManager ?: return, "NEXTFragment") }
    }

    private fun onBackClick() {
        activity?.finish()
    }


    /**
     * The module type decides which action stream the view model fires, and initViewModelObservers
     * routes that to the matching screen. Without a type nothing happens.
     */
    private fun onModuleTypeClick() {
        getModuleType()?.let { moduleType ->
            viewModel.triggerModuleAction(moduleType)
        }
    }

    /**
     * Closes the pass sheet if one was shown; with no sheet this does nothing.
     */
    fun dismissPassBottomSheet() {
        passBottomSheet?.dismiss()
    }

    /**
     * The progress and error containers come from the base layout and are looked up by id on each
     * call. view?. makes these lookups no-ops while no view exists.
     */
    private fun hideLoadingState() {
        binding.loadingLayout.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
    }

    /**
     * Mirror of hideLoadingState: the progress views are shown, and both error containers and the
     * content are hidden.
     */
    private fun showLoading() {
        binding.loadingLayout.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE

    }

    /**
     * Shows and fades in the no-network container, hides the others, and shows the fixed
     * network-not-found message.
     */
    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
        val networkNotFound = getString(AppR.string.network_not_found)
        CommonUtils.showErrorMessage(requireContext(), networkNotFound)
    }

    /**
     * Shows the generic error container and a message derived from the error, then posts the error
     * to analytics.
     */
    private fun onServerError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), error)
        CommonUtils.showErrorMessage(requireContext(), errorMessage)
        postServerError(error)
    }

    /**
     * getFileLineNo is called from here, so the stack frame it records is counted from this
     * method. Only HttpException adds an error code (-1 when unknown) and an API ("" when
     * unknown).
     */
    private fun postServerError(error: Throwable) {
        val eventAttributes = ErrorStateEventAttributes()
        eventAttributes.screen = AnalyticsTracker.getCurrentScreenName()
        eventAttributes.errorMsg = NetworkUtils.getErrorMessage(context, error)
        eventAttributes.fileLineNo = getFileLineNo()
        eventAttributes.setConstantAttributes(requireContext())
        if (error is HttpException) {
            eventAttributes.errorCode = RetrofitErrorUtils.getErrorCode(error) ?: -1
            eventAttributes.api = RetrofitErrorUtils.getApi(error) ?: ""
        }
        postErrorEvent(eventAttributes, error)
    }

    /**
     * The enroll button uses a debounced listener; the other buttons use plain listeners that fire
     * on every tap.
     */
    private fun setClickListeners(){

        binding.enrollNowBtn.setDebouncedClickListener {
            (activity as ModuleStateHandlingActivity).enrollNow()

        }

        binding.courseInfoLayout.viewCourseBtn.setOnClickListener { onActionClick() }

        binding.backButton.setOnClickListener { onBackClick() }

        binding.moduleCtaBtn.setOnClickListener { onModuleTypeClick() }

        binding.nextActivityLayout.viewScheduleBtn.setOnClickListener { onNextActivitiesClick() }
    }


    /**
     * sharedViewModel is taken from the activity's store so the host sees the same instance; the
     * two others belong to this fragment.
     */
    private fun initViewModels(){



        sharedViewModel = ViewModelProvider(requireActivity()).get(FlagViewModel::class.java)

        viewModel = ViewModelProvider(this, ViewModelFactory(resources)).get(ModuleStateHandlingViewModel::class.java)

        getModuleId()?.let {
            courseViewModel = ViewModelProvider(
                this,
                CourseDemoViewModelFactory(
                    resources,
                    it
                )
            ).get(CourseViewModel::class.java)

        }

    }

    /**
     * Both error containers hold a child with the id retry, and both call retry.
     */
    private fun initNetworkContainer(){
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener { retry() }

        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener { retry() }
    }




    /**
     * Observers use viewLifecycleOwner, so they are dropped when the view is destroyed and
     * re-added on the next onViewCreated. This must run after initViewModels.
     */
    private fun initViewModelObservers() {

        // The two flags form a hand-off: a primary flag from the activity marks the module
        // non-premium, and the view model's premium flag triggers the secondary flag back on the
        // shared model.
        sharedViewModel.getPrimaryFlag().mirror().observe(viewLifecycleOwner,{
            viewModel.markNonPremium()
        })
        viewModel.getPremiumFlagLiveData().observe(viewLifecycleOwner, {
            sharedViewModel.triggerSecondary()

        })
        viewModel.getLoadResultLiveData().observe(viewLifecycleOwner, { handleTestStateResult(it) })
        // The view model emits a course id to open that course and close this screen.
        viewModel.getCourseIdLiveData().observe(viewLifecycleOwner, {
            VelviRaActivity.startCourse(
                requireActivity(),
                _courseId = it,
                fromScreen = "Live Courses"
            )
            requireActivity().finish()
        })
        // The course screen opens only when the class has both a title and an id; openCourseScreen
        // finishes the host itself.
        viewModel.getPremiumClassIdLiveData().observe(viewLifecycleOwner, {
            if (it.basicClassInfo?.titles != null && it.basicClassInfo?.id != null)
                openCourseScreen(it.basicClassInfo?.titles!!, it.basicClassInfo?.id!!)

        })

        viewModel.getPendingLiveData().observe(viewLifecycleOwner, {
            openVelviRa(it)
        })

        // Same as the premium stream, but the host is finished even when the title or id is
        // missing.
        viewModel.getFreeClassLiveData().observe(viewLifecycleOwner, {
            if (it.basicClassInfo?.titles != null && it.basicClassInfo?.id != null)
                openCourseScreen(it.basicClassInfo?.titles!!, it.basicClassInfo?.id!!)
            activity?.finish()
        })


        viewModel.getResultLiveData().observe(viewLifecycleOwner, {

            handleModuleResult(it)
        })

        viewModel.getQuizLiveData().observe(viewLifecycleOwner, {
            bindTestDetails(it)
        })
        viewModel.getPracticeLiveData().observe(viewLifecycleOwner, {
            bindPracticeDetails(it)
        })
        // An unreleased module disables the CTA and shows its release date in place of the
        // "{date}" placeholder in the avail_from text.
        viewModel.getUnreleasedLiveData().observe(
            viewLifecycleOwner,
            {
                binding.moduleCtaBtn.isEnabled = false
                binding.availableFromTv.visibility = View.VISIBLE

                binding.availableFromTv.text =
                    requireActivity().getString(AppR.string.avail_from).replace(
                        "{date}",
                        AppUtils.getStringDateFromDate(CommonUtils.parseDate(it.entity.availableFrom))
                    )

            }
        )
        viewModel.getTestLiveData().observe(viewLifecycleOwner, {
            bindNoteDetails(it)
        })
        viewModel.getNotesLiveData().observe(viewLifecycleOwner, {
            bindClassDetails(it)

        })
        viewModel.getAccessDeniedLiveData().observe(viewLifecycleOwner, {
            bindBasicInfo(it)
        })

        // From here on, each action observer launches its target screen and then finishes the
        // host.
        viewModel.getEnrollSuccessLiveData().observe(viewLifecycleOwner, {
            openQuizAnalysis(it)
            activity?.finish()
        })

        viewModel.getEnrollFailLiveData().observe(viewLifecycleOwner, {
            openQuestionsReattempt(it)
            activity?.finish()
        })



        viewModel.getNonAccessLiveData().observe(viewLifecycleOwner, {
            openPractice()
            activity?.finish()

        })


        viewModel.getQuizActionLiveData().observe(viewLifecycleOwner, {
            openLiveNotesScreen()
            activity?.finish()
        })

        viewModel.getTestActionLiveData().observe(viewLifecycleOwner, {
            openTestAnalysis()
            activity?.finish()

        })

        viewModel.getNotesActionLiveData().observe(viewLifecycleOwner, {
            openIxbeVexNotes(it)
            activity?.finish()
        })

        viewModel.getPracticeActionLiveData().observe(viewLifecycleOwner, {
            openPractice()
            activity?.finish()
        })

        viewModel.getQuizResultLiveData().observe(viewLifecycleOwner, {
            openQuizAnalysis(it)
            activity?.finish()
        })

        viewModel.getTestResultLiveData().observe(viewLifecycleOwner, {
            openTestAnalysis()
            activity?.finish()
        })

        // A class purchasable through "globalPass" shows the pass sheet built from a fixed bundle;
        // any other class shows the course checkout sheet.
        viewModel.checkoutLiveData.observe(viewLifecycleOwner, {

            if (it?.basicClassInfo?.canPurchaseThrough == "globalPass") {


                val bundle = TBPassBottomSheetBundle(
                    "stateHandlingDeepLink",
                    "",
                    false,
                    "testPass",
                    "",
                    ""
                )

                val bundle1 = Bundle().apply {
                    putParcelable(TBPassBottomSheet.KEY_BUNDLE, bundle)
                }
                passBottomSheet = TBPassBottomSheet.newInstance(bundle1)
                fragmentManager?.let { passBottomSheet?.show(it, "TBPassBottomSheet") }
            }

            else{

                showDaltaNo(it)
            }


        })

        // While enrollment is open, the enroll button takes the place of the module CTA.
        viewModel.enrollmentOpenLiveData.observe(viewLifecycleOwner, {


            binding.enrollNowBtn.visibility = View.VISIBLE
            binding.moduleCtaBtn.visibility = View.GONE

        })

        // Once enrollment is over, the enroll button stays visible but disabled and its text
        // changes.
        viewModel.enrollmentOverLiveData.observe(viewLifecycleOwner, {

            binding.enrollNowBtn.visibility = View.VISIBLE
            binding.enrollNowBtn.isEnabled = false
            binding.enrollNowBtn.text = requireActivity().getString(AppR.string.enrollment_over)
            binding.moduleCtaBtn.visibility = View.GONE

        })

        viewModel.getNextActivityLiveData().observe(viewLifecycleOwner, {setNextActivity(it)})

        // This stream is filled only after setCourseDetails runs on the Free Demo path of
        // updateNextActivityButton.
        courseViewModel.getNextActivityData().observe(viewLifecycleOwner, {updateNextActivityData(it)})

    }


    /**
     * Order matters: click listeners and the view models must exist before the observers reference
     * them, and the views must exist for applyInstanceFrom and the retry lookups.
     */
    private fun init(){
        applyInstanceFrom()

        setClickListeners()

        initViewModels()

        initViewModelObservers()

        initNetworkContainer()


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated view is not attached to the container; the fragment manager adds it.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.module_state_handling_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, the first one included. By then onViewCreated has registered the
        // observers that receive the result.
        fetchModuleDetails()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()

    }
}
