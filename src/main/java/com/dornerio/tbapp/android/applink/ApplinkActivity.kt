/*
 * Routes an incoming app link to the screen it names. onCreate falls back to the default screen
 * when there is no network; otherwise it subscribes to three view-model streams and passes the
 * intent to routeIntent, which picks a handler from the link type given by DeepLinkUtils. Some
 * handlers start a screen at once. Others ask the view model to turn slugs into ids, and the
 * matching observer (dispatchResult, openTestSeriesSection or onIdsResponse) opens the screen when
 * the answer arrives. courseType is written by handleOnlineCourse and read later by
 * openCourseByType. After every valid link, a timer opens the default screen if this screen is
 * still resumed ten seconds later, and onDestroy cancels that timer.
 */
package com.dornerio.tbapp.android.applink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.blog.BlogActivity
import com.dornerio.tbapp.android.blog.BlogPostActivity
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.base.utils.ActivityType
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.masterclass.v2.models.MasterclassSeriesAllClassesBundle
import com.dornerio.tbapp.masterclass.v2.ui.seriesAllClasses.MasterclassSeriesAllClassesActivity
import com.dornerio.tbapp.models.common.appLinks.GetIDsFromSlugBody
import com.dornerio.tbapp.models.common.appLinks.OnGetIDSResponse
import com.dornerio.tbapp.models.common.appLinks.StartGoalActivityBundle
import com.dornerio.tbapp.models.misc.TargetInfo
import com.dornerio.tbapp.models.tb_super.DalteViaActivityBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage.SelectLangActivity
import dashboard.DashboardViewModelProvider
import app.browser.BrowserOpener
import app.channel.AppHolder
import app.channel.DeepLinkUtils
import app.channel.LegacyModule
import app.channel.NavigationProvider
import app.goal.state.AppPrefs
import app.share.CommonUtils
import examinfo.ExamInfoBundle
import java.util.Timer
import java.util.TimerTask

class ApplinkActivity : AppCompatActivity() {

    /**
     * Set from the link path by handleOnlineCourse and compared ignoring case in openCourseByType,
     * so it must hold the right type before the course-id result arrives. It stays empty until an
     * online-course link is routed.
     */
    private var courseType: String = ""
    /**
     * The pending task and its Timer are kept so startRedirectTimer can replace them and onDestroy
     * can cancel them.
     */
    private var timeoutTask: TimerTask? = null
    private var redirectTimer: Timer? = null
    /**
     * True when the timer fired while this screen was not resumed; onResume then starts a fresh
     * ten-second wait instead of opening the default screen at once.
     */
    private var fallbackPending = false

    /**
     * Built on first use, which is observeViewModel in onCreate; the offline path in onCreate
     * returns before anything touches it.
     */
    private val viewModel by lazy {
        DashboardViewModelProvider.getViewModel(this, AppHolder.getInstance())
    }

    // Links reopened from recents are ignored; without data, the stored deep link is consumed.
    private fun getDataUriString(intent: Intent?): String? {
        // The history flag is read from getIntent(), the activity's current intent, not from the
        // parameter; onNewIntent calls setIntent first, so both are the same intent. A null intent
        // or a launch from recents yields an empty string, which isValidDeepLink rejects.
        if (intent != null && (getIntent().flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
            return if (intent.data == null) {
                val deepLinkUrl = AppPrefs.getDeepLinkUrl()
                AppPrefs.setDeepLinkUrl("")
                deepLinkUrl
            } else {
                intent.data.toString()
            }
        }
        return ""
    }

    // Opens language selection, onboarding or the dashboard, passing the link along.
    private fun openDefaultScreen(uri: Uri?) {
        val goalActivityIntent: Intent
        // Checks run in order: with no language chosen, language selection opens. Onboarding opens
        // only when there is no target info, onboarding is not completed and the package is not
        // the CalveDex one. Otherwise the session is synced and the dashboard opens. The
        // onboarding and dashboard classes are looked up through the application cast to
        // NavigationProvider.
        if (CommonUtils.isLanguageSelected()) {
            val targetInfo: List<TargetInfo?>? = AppPrefs.getTargetInfo()
            val isOnboardingCompleted: Boolean = AppPrefs.isUserOnboardingCompleted()
            if (targetInfo.isNullOrEmpty() && !isOnboardingCompleted && !AppUtils.isCalveDexPackage(applicationContext.packageName)) {
                goalActivityIntent = Intent(
                    this, (LegacyModule.application as? NavigationProvider)?.getActivityClass(ActivityType.OnBoardingActivity)
                )
            } else {
                // Runs only on the dashboard path, so the listener's language is copied into prefs
                // before the dashboard starts.
                syncUserSession()
                goalActivityIntent = Intent(
                    this, (LegacyModule.application as? NavigationProvider)?.getActivityClass(ActivityType.DashboardActivity)
                )
            }
        } else {
            goalActivityIntent = Intent(this, SelectLangActivity::class.java)
        }
        // The link is passed on as data so the next screen can act on it; fallback callers pass
        // null.
        goalActivityIntent.data = uri
        startActivity(goalActivityIntent)
    }

    /**
     * A link is valid only if the intent has data, getDataUriString returns a non-empty string,
     * and the path has at least one segment. For example, a link with a host but no path has zero
     * segments, so routeIntent sends it to openDefaultScreen(null).
     */
    private fun isValidDeepLink(intent: Intent): Boolean {
        val dataUriString = getDataUriString(intent) ?: ""
        return !(intent.data == null || dataUriString.isEmpty() || DeepLinkUtils.getPathSegmentCount(intent.data) < 1)
    }

    /**
     * Observers are tied to this activity's lifecycle and are registered before routeIntent runs,
     * so they are in place when the requests it starts return.
     */
    private fun observeViewModel() {
        with(viewModel) {
            requestResultLiveData.observe(this@ApplinkActivity, ApplinkObserver { requestResult ->
                dispatchResult(requestResult)
            })
            slugRequestResultLiveData.observe(this@ApplinkActivity,ApplinkObserver {
                testSeriesId -> openTestSeriesSection(testSeriesId)
            })
            idsLiveData.observe(this@ApplinkActivity,ApplinkObserver {
                onIdsResponse(it)
            })
        }
    }

    /**
     * Any failed course-id request sends the user to the default screen with the current intent's
     * link attached.
     */
    private fun handleErrorResult(it: RequestResult<Any>) {
        openDefaultScreen(intent?.data)
    }

    private fun routeIntent(intent: Intent) {
        if (isValidDeepLink(intent)) {
            val uri = intent.data
            // A null type means the path matched no known prefix, so its slugs are resolved by the
            // server. A type missing from this list does nothing here, but the redirect timer
            // still starts.
            when (DeepLinkUtils.getDeepLinkType(uri)) {
                "objective-questions" -> {
                    trackQuestionDeeplink(uri, true)
                }
                "questions" -> {
                    AppPrefs.setDashboardPageSuggestion("practicePage")
                    openDashboard()
                }
                "test-series" -> {
                    val testSeriesSlug = DeepLinkUtils.getFirstSegment(uri)
                    openTestSeries(testSeriesSlug)
                }
                "course" -> {
                    handleCourseLink(uri)
                }
                "coaching" -> {
                    handleCoachingLink(uri)
                }
                "select" -> {
                    openDefaultScreen(uri)
                }
                "online-coaching",
                "online-course" -> {
                    handleOnlineCourse(uri)
                }
                "blog" -> {
                    openBlog(uri)
                }
                "home" -> {
                    openDefaultScreen(uri)
                }
                "pass" -> {
                    // This only stores a fixed link in prefs and opens nothing; the redirect timer
                    // is what moves the user off this screen.
                    AppPrefs.setDeepLinkUrl("testbook://tbapp/pass")
                }
                "question-answer" -> {
                    trackQuestionDeeplink(uri, false)
                }
                "online-test-series" -> {
                    AppPrefs.setDashboardPageSuggestion("testSeries")
                    openDashboard()
                }
                "skill-academy" -> {
                    AppPrefs.setDashboardPageSuggestion("calveDex")
                    openDashboard()
                }
                "super-teachers" -> {
                    handleSynoVoLink(uri)
                }
                "app_deeplink" -> {
                    openDefaultScreen(uri)
                }
                "super-teacher" -> {
                    handleSuperTeacherLink(uri)
                }
                "master-class-series" -> {
                    handleMasterclassSeries(uri)
                }
                null -> {
                    resolveSlugIntent(intent)
                }
            }
            // Started after every valid link, including ones that opened a screen at once. If a
            // new screen has already paused this one, the fallback is held in fallbackPending.
            startRedirectTimer()
        } else {
            openDefaultScreen(null)
        }
    }

    /**
     * The first two path segments go to the view model as parent and child slugs. The numeric type
     * from slugLiveData then decides the target: 1 opens exam info, 2 opens the link in a browser,
     * and any other value opens the default screen with the link.
     */
    private fun resolveSlugIntent(intent: Intent) {
        val uri = intent.data
        val parentSlug = DeepLinkUtils.getSegmentAt(uri,0)
        val childSlug = DeepLinkUtils.getSegmentAt(uri,1)
        viewModel.setSlugs(parentSlug,childSlug)
        viewModel.slugLiveData.observe(this, ApplinkObserver { type ->
            when (type) {
                1 -> {
                    openExamInfo(parentSlug, childSlug)
                }
                2 -> {
                    val blogUri = uri ?: Uri.parse("https://portal.example")
                    openUrl(blogUri)
                }
                else -> {
                    openDefaultScreen(uri)
                }
            }
        })
    }

    private fun handleOnlineCourse(uri: Uri?) {
        if (uri == null) {
            openDefaultScreen(null)
        }
        // The course type decides where the two slugs come from. For example, an MSelectCourse
        // link whose parts are ["a", "b"] gives coaching "a" and course "b". Any other part count
        // leaves both slugs empty, so nothing is fetched.
        courseType = DeepLinkUtils.getCourseTypeFromPath(uri)
        val coachingSlug: String
        val courseSlug: String
        if (courseType.equals("MSelectCourse", ignoreCase = true)) {
            val coachingCourse: Array<String> = DeepLinkUtils.getCoachingCourseParts(uri)
            if (coachingCourse.size == 2) {
                coachingSlug = coachingCourse[0]
                courseSlug = coachingCourse[1]
            } else {
                courseSlug = ""
                coachingSlug = ""
            }
        } else if (courseType.equals("DalteVia", ignoreCase = true)) {
            coachingSlug = DeepLinkUtils.getFirstSegment(uri)
            courseSlug = DeepLinkUtils.getOnlineCoachingName(uri)
        } else {
            coachingSlug = DeepLinkUtils.getFirstSegment(uri)
            if (courseType.equals("SelectCourse", ignoreCase = true)) {
                courseSlug = DeepLinkUtils.getOnlineCoachingName(uri)
            } else {
                courseSlug = DeepLinkUtils.getCourseNameFromSecondSegment(uri)
            }
        }

        // Both slugs are needed. The id comes back through requestResultLiveData, and
        // openCourseByType reads courseType from above to choose the screen.
        if (coachingSlug.isNotEmpty() && courseSlug.isNotEmpty()) {
            openOnlineCourse(coachingSlug, courseSlug)
        }
    }

    /**
     * The course slug is resolved to ids with type goal-course, and onIdsResponse opens the course
     * once both the goal id and the course id are known.
     */
    private fun handleCourseLink(uri: Uri?) {
        if (uri == null) {
            openDefaultScreen(null)
        } else {
            openCourseForSlug(extractCourseSlug(uri))
        }
    }

    /**
     * The coaching slug is looked up as a goal, and onIdsResponse opens the goal screen from the
     * returned id.
     */
    private fun handleCoachingLink(uri: Uri?) {
        if (uri == null) {
            openDefaultScreen(null)
        } else {
            val coachingSlug: String = extractCoachingSlug(uri.path)
            openGoalSlug(coachingSlug)
        }
    }

    /**
     * The goal slug comes from the whole path and the teacher slug from the second segment; both
     * go in one faculty lookup.
     */
    private fun handleSuperTeacherLink(uri: Uri?) {
        if (uri == null) {
            openDefaultScreen(null)
        } else {
            val coachingSlug: String = extractCoachingSlug(uri.path)
            val superTeacherSlug: String = extractSuperTeacherSlug(uri)
            openFacultyGoal(coachingSlug, superTeacherSlug)
        }
    }

    /**
     * The faculty slug is empty, so only the goal id is expected back; onIdsResponse then opens
     * the faculty view with a null faculty id.
     */
    private fun handleSynoVoLink(uri: Uri?) {
        if (uri == null) {
            openDefaultScreen(null)
        } else {
            val coachingSlug: String = extractCoachingSlug(uri.path)
            openFacultyGoal(coachingSlug,"")
        }
    }

    private fun handleMasterclassSeries(uri: Uri?) {
        if (uri == null) {
            openDefaultScreen(null)
        }
        // The count of path segments picks the screen. For example, /x/y opens the series list for
        // "x". /a/b/c/d opens the lesson screen with series "b" and class "d". Any other count
        // opens the default screen.
        when (DeepLinkUtils.getPathSegmentCount(uri)) {
            2 -> {
                val seriesSlug = DeepLinkUtils.getSegmentAt(uri, 0)
                val classModel = MasterclassSeriesAllClassesBundle(seriesSlug, null, null, null, false, null, null, false)
                MasterclassSeriesAllClassesActivity.start(this, classModel)
            }
            4 -> {
                val seriesSlug = DeepLinkUtils.getSegmentAt(uri, 1)
                val classSlug = DeepLinkUtils.getSegmentAt(uri, 3)
                LessonsExploreActivity.start(
                    this, seriesSlug, classSlug, ""
                )
            }
            else -> openDefaultScreen(null)
        }
    }

    /**
     * The ids are scanned once, with data.type choosing how each item is read. For goal-course,
     * the goal id and the course id are collected, and openLormeRex is called when both have been
     * seen. For goal, each item of page type goal opens that goal. For faculty, the ids are only
     * collected during the scan.
     */
    private fun onIdsResponse(data: OnGetIDSResponse?) {
        if (data == null) {
            openDefaultScreen(null)
        }
        data?.iDsListResponse?.ids?.let {
            var goalId = ""
            var lormeRexId = ""
            var facultyId = ""
            for (item in it) {
                when (data.type) {
                    "goal-course" -> {
                        if (item.pageType == "goal-course") {
                            lormeRexId = item.id
                        }
                        if (item.pageType == "goal") {
                            goalId = item.id
                        }
                        if (lormeRexId.isNotEmpty() && goalId.isNotEmpty()) {
                            openLormeRex(goalId, lormeRexId)
                        }
                    }
                    "faculty" -> {
                        if (item.pageType == "goal") {
                            goalId = item.id
                        }
                        if (item.pageType == "faculty") {
                            facultyId = item.id
                        }
                    }
                    "goal" -> {
                        if (item.pageType == "goal") {
                            openGoal(item.id)
                        }
                    }
                }
            }
            // Faculty links open once all ids are read, with a null faculty id when none came back.
            if (data.type == "faculty" && goalId.isNotEmpty()) {
                openFaculty(goalId, if (facultyId.isEmpty()) null else facultyId)
            }
        }
    }

    private fun syncUserSession() {
        // Runs only when the listener reports false, not when it reports null. It stores the
        // language name and applies the language code only when a code is present.
        if (LegacyModule.listener?.isLanguageSelectionOpened() == false) {
            val languageName = LegacyModule.listener?.getLanguageName()
            val languageCode = LegacyModule.listener?.getLanguageCode()
            AppPrefs.setPrefLanguage(languageName)
            languageCode?.let { lang ->
                LegacyModule.listener?.setLanguage(this, lang)
            }
        }
    }

    // Falls back to the default screen if nothing else has opened within 10 seconds
    private fun startRedirectTimer() {
        // Cancelling the old Timer and clearing the flag ensures that only the newest ten-second
        // wait can fire.
        redirectTimer?.cancel()
        fallbackPending = false
        val timer = Timer()
        // run() executes on the Timer's background thread, so the fallback is posted to the main
        // thread and only opens while this screen is in front; else the wait starts again when
        // this screen resumes.
        val task = object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    // The check runs on the main thread inside runOnUiThread, so the state read
                    // here matches what the user sees.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        openDefaultScreen(null)
                    } else {
                        fallbackPending = true
                    }
                }
            }
        }
        // 10_000 ms is 10 seconds; the Timer is kept so its thread can be cancelled.
        timer.schedule(task, 10_000)
        redirectTimer = timer
        timeoutTask = task
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_router)
        // With no network, no observers are set up and the link is not routed; the user goes
        // straight to the default screen.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            openDefaultScreen(null)
            return
        }
        observeViewModel()
        // The launch intent is routed through the same path as intents delivered later.
        onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // A fallback held while paused restarts the full ten seconds rather than firing at once.
        if (fallbackPending) {
            startRedirectTimer()
        }
    }

    override fun onDestroy() {
        // Both are cancelled so the fallback cannot open a screen after this activity is gone.
        timeoutTask?.cancel()
        redirectTimer?.cancel()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent() in getDataUriString and handleErrorResult refer to this
        // newer intent.
        setIntent(intent)

        if (intent != null) {
            routeIntent(intent)
        } else {
            openDefaultScreen(null)
        }
    }

    /** Request loading state — current implementation does nothing */
    private fun onLoading(@Suppress("UNUSED_PARAMETER") result: RequestResult<*>) {
    }

    /**
     * The id is the success payload turned into text. SelectCourse and MSelectCourse open the same
     * screen, NormalCourse opens the course screen, and dalteVia is sent as a navigation event.
     * Any other courseType, including an empty one, opens nothing.
     */
    private fun openCourseByType(data: RequestResult.Success<*>) {
        val id = data.data.toString()

        when {
            courseType.equals("SelectCourse", ignoreCase = true) -> {
                VelviRaActivity.start(
                    this,
                    id,
                    false,
                    false,
                    "Home"
                )
            }

            courseType.equals("NormalCourse", ignoreCase = true) -> {
                CourseActivity.startCourseWithOptions(
                    this,
                    "",
                    id,
                    false,
                    0,
                    ""
                )
            }

            courseType.equals("MSelectCourse", ignoreCase = true) -> {
                VelviRaActivity.start(
                    this,
                    id,
                    false,
                    false,
                    "Home"
                )
            }

            // Compared ignoring case, so this matches the "DalteVia" type set in
            // handleOnlineCourse.
            courseType.equals("dalteVia", ignoreCase = true) -> {
                val dalteViaActivityBundle = DalteViaActivityBundle("",id,"")
                LegacyModule.sendEvent(
                    Triple(
                        this@ApplinkActivity,
                        dalteViaActivityBundle,
                        LegacyModule.NavigationEvent.START_SUPER_COURSE_ACTIVITY
                    )
                )
            }
        }
    }

    /**
     * Loading does nothing, Success opens the course chosen by courseType, and Error falls back to
     * the default screen.
     */
    private fun dispatchResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                onLoading(result)
            }
            is RequestResult.Success -> {
                //If it is success, open the course with ids.
                openCourseByType(result)
            }
            is RequestResult.Error -> {
                handleErrorResult(result)
            }
        }
    }

    private fun openTestSeriesSection(testSeriesId: String?) {
        // A null id from the slug lookup sends the user to the default screen instead.
        if (testSeriesId != null) {
            TestSeriesSectionsActivity.launchWithId(this, testSeriesId)
        } else {
            openDefaultScreen(null)
        }
    }

    /**
     * One request is sent with type goal-course. The answer arrives through idsLiveData in
     * onIdsResponse under the same type.
     */
    private fun openCourseForSlug(params: String) {
        val reqList = ArrayList<GetIDsFromSlugBody>()
        reqList.add(GetIDsFromSlugBody(params, "goal-course"))
        viewModel.fetchIdsFromSlugs(reqList, "goal-course")
    }

    /**
     * The slug is the text in the second path segment before "-course". Kotlin's split always
     * returns at least one part, so a segment without the marker is returned whole. For example,
     * "banking-course" gives "banking", and "banking" also gives "banking". Fewer than two
     * segments give "".
     */
    private fun extractCourseSlug(uri: Uri?): String {
        if (uri != null && uri.pathSegments.size > 1) {
            val pattern = "-course"
            val courseSlug = uri.pathSegments[1].split(pattern)
            if (courseSlug.isNotEmpty()) {
                return courseSlug[0]
            }
        }
        return ""
    }

    /**
     * The whole path is split at "-coaching", and the marker must be present. Every "/" is then
     * removed from the text before it. For example, "/ssc-coaching/x" splits into "/ssc" and "/x"
     * and gives "ssc", while "/a/ssc-coaching" gives "assc".
     */
    private fun extractCoachingSlug(path: String?): String {
        if (path == null) return ""
        val segments = path.split("""-coaching""")
        if (segments.isNotEmpty() && segments.size > 1) {
            return if (segments[0].contains("/")) {
                segments[0].replace("/", "")
            } else {
                segments[0]
            }
        }
        return ""
    }

    /**
     * Two requests go out in one call, the goal slug first and the faculty slug second, both under
     * the type faculty that onIdsResponse switches on.
     */
    private fun openFacultyGoal(params: String, params1: String) {
        val reqList = ArrayList<GetIDsFromSlugBody>()
        val goalReq = GetIDsFromSlugBody(params, "goal")
        val facultyReq = GetIDsFromSlugBody(params1, "faculty")
        reqList.add(goalReq)
        reqList.add(facultyReq)
        viewModel.fetchIdsFromSlugs(reqList, "faculty")
    }

    private fun openGoalSlug(params: String) {
        val reqList = GetIDsFromSlugBody(params, "goal")
        viewModel.fetchIdsFromSlugs(listOf(reqList), "goal")
    }

    /**
     * The text before "-super-teacher" is taken from the second path segment. For example,
     * "math-super-teacher" gives "math". Fewer than two segments give "".
     */
    private fun extractSuperTeacherSlug(uri: Uri?): String {
        if (uri != null && uri.pathSegments.size > 1) {
            val pattern = "-super-teacher"
            val superTeacherSlug = uri.pathSegments[1].split(pattern)
            if (superTeacherSlug.isNotEmpty()) {
                return superTeacherSlug[0]
            }
        }
        return ""
    }

    /**
     * handleOnlineCourse passes the coaching slug first and the course slug second.
     */
    private fun openOnlineCourse(params: String, coachingId: String) {
        viewModel.fetchCourseId(params, coachingId)
    }

    private fun openTestSeries(params: String) {
        viewModel.fetchTestSeriesId(params)
    }

    /**
     * The goal id and the dashboard page suggestion are stored before the navigation event is
     * sent.
     */
    private fun openGoal(params: String) {
        AppPrefs.setSelectedGoalId(params)
        AppPrefs.setDashboardPageSuggestion("goalSelectionPage")
        val bundle = StartGoalActivityBundle(params, "goal")
        LegacyModule.sendEvent(
            Triple(
                this@ApplinkActivity,
                bundle,
                LegacyModule.NavigationEvent.START_GOAL_ACTIVITIES
            )
        )
    }

    private fun openLormeRex(params: String, superTeacherBText: String) {
        // The goal id fills the first slot, and the goal-course id fills the fourth.
        val bundle = StartGoalActivityBundle(params, "goal-course", null, superTeacherBText)
        LegacyModule.sendEvent(
            Triple(
                this@ApplinkActivity,
                bundle,
                LegacyModule.NavigationEvent.START_GOAL_ACTIVITIES
            )
        )
    }

    /**
     * facultyId is null when the lookup returned no faculty id.
     */
    private fun openFaculty(params: String, facultyId: String?) {
        val bundle = StartGoalActivityBundle(params, "faculty", facultyId, "")
        LegacyModule.sendEvent(
            Triple(
                this@ApplinkActivity,
                bundle,
                LegacyModule.NavigationEvent.START_GOAL_ACTIVITIES
            )
        )
    }

    /**
     * The event carries an empty payload; callers set the dashboard page suggestion in prefs
     * before calling this.
     */
    private fun openDashboard() {
        LegacyModule.sendEvent(
            Triple(
                this@ApplinkActivity,
                "",
                LegacyModule.NavigationEvent.START_DASHBOARD_ACTIVITY
            )
        )
    }

    private fun trackQuestionDeeplink(uri: Uri?, isObjectiveQuestion: Boolean) {
        // The link is rebuilt from its type and its second segment, then stored for the default
        // screen, which is opened with no data. For example, an objective link whose second
        // segment is "123" stores a link ending in "objective-questions/123".
        val actualDeepLink = (if (isObjectiveQuestion)
            "objective-questions"
        else "question-answer") + "/" + DeepLinkUtils.getSecondSegmentDirect(uri)
        AppPrefs.setDeepLinkUrl("testbook://tbapp/$actualDeepLink")
        openDefaultScreen(null)
    }

    private fun openBlog(uri: Uri?) {

        if (uri == null) {
            openDefaultScreen(null)
        }
        // A link with a single segment opens the blog list on its "For You" tab. A longer link is
        // saved in prefs and opened as a post view.
        if (DeepLinkUtils.getPathSegmentCount(uri) == 1) {
            BlogActivity.start(this, "For You")
        } else {
            // Below code is used for app activity
            AppPrefs.setBlogDeepLinkUrl("$uri")
            val intent = Intent(this, BlogPostActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            intent.data = uri
            startActivity(intent)
        }
    }

    private fun openUrl(urls: Uri) {
        // The link is handed to BrowserOpener as text, so it opens outside this screen.
        BrowserOpener.openUrl(this, urls.toString())
    }

    private fun openExamInfo(parentSlug: String, childSlug: String?) {
        // The child slug can be null when the link had only one segment.
        LegacyModule.sendEvent(
            Triple(
                this@ApplinkActivity,
                ExamInfoBundle(parentSlug, childSlug),
                LegacyModule.NavigationEvent.START_EXAM_INFO_ACTIVITY
            )
        )
    }
}
