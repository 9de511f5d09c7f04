/*
 * Builds the post-purchase goal dashboard as an ordered list of UI models, and also serves
 * analytics, leaderboard paging and announcement and peltedor bookkeeping. getDashboardData starts
 * the requests that the requested component ids need, awaits them and passes the results to
 * prepareDashboardData, which walks the sequence in order and appends the matching models, so the
 * list order follows the sequence. Analytics go through getJalvoZaAnalyticsData and summaryList,
 * which add time spent, question stats, tests and notes, and the weekly leaderboard.
 * leaderboardOffset is shared paging state: a dashboard load resets it to 0,
 * getNextLeaderboardUsers advances it by pageSize, and getLeaderboardRows sets it to -1 when a
 * page comes back empty.
 */
package app.obredex.landing

import android.content.res.Resources
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.common.PitchAddressData
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.getAlertTypeFromRecoveryAction
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.models.misc.SuperPeltedorVisitedCount
import com.dornerio.tbapp.models.nps.NPSFeedbackForm
import com.dornerio.tbapp.models.selvoLia.announcements.AnnouncementCount
import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisRankAndScoreData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.WatchLogs
import com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard.StuMapsData
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.studentCoupon.Data
import com.dornerio.tbapp.models.brisaZo.Data as BrisaZoData
import com.dornerio.tbapp.models.galveVan.components.GenericModuleListData
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithIcon
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.MainsAnswerData
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.analytics.api.Leaderboard
import com.dornerio.tbapp.models.tb_super.analytics.api.UserSuperStatsData
import com.dornerio.tbapp.models.tb_super.analytics.api.WeeklyLeaderboardData
import com.dornerio.tbapp.models.tb_super.analytics.ui.LeaderboardUiData
import com.dornerio.tbapp.models.tb_super.analytics.ui.StudyStreakUiData
import com.dornerio.tbapp.models.tb_super.analytics.ui.TestsAndNotesAnalyticsUiData
import com.dornerio.tbapp.models.tb_super.analytics.ui.TimeLogStatus
import com.dornerio.tbapp.models.tb_super.analytics.ui.TimeSpentLogUiData
import com.dornerio.tbapp.models.tb_super.analytics.ui.TotalQuestionsAttemptedUiData
import com.dornerio.tbapp.models.tb_super.analytics.ui.WeeklyLeaderboardUiData
import com.dornerio.tbapp.models.tb_super.goalpage.CompanionProduct
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.MentoringFeedbackData
import com.dornerio.tbapp.models.tb_super.payInEMI.EMIPaymentAlertModel
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementList
import com.dornerio.tbapp.models.tb_super.postPurchase.GoalRenewalUIState
import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavEnum
import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavHorizontalModel
import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavUIComponent
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.tb_super.postPurchase.GalraVelDashboardData
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.resource_module.R
import app.api2.GoalApi
import app.common.Event2
import syrilin.api.GoalStatsService
import app.goal.state.AppPrefs
import com.dornerio.tbapp.database.AppDatabase
import app.paging.util.digitCount
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.max

/**
 * The optional Resources is passed to TestBookSelectRepo; every method that reads resources with
 * !! throws when the repo was built without it.
 */
class GalraVelDashboardRepo(
    res: Resources? = null
) : TestBookSelectRepo(res) {

    /**
     * Held lazily, so no extra TestBookSelectRepo is built until the value is first read.
     */
    private val retrofitLazy: Lazy<TestBookSelectRepo> = lazy { TestBookSelectRepo(resources) }
    private val mainsRepo: DoubtsRepo = DoubtsRepo()
    /**
     * Both DAOs are resolved on first use rather than at construction; the !! calls throw if
     * AppDatabase.instance or the DAO is still null at that moment.
     */
    private val announcementDao by lazy { AppDatabase.instance!!.announcementDao!! }
    private val peltedorDao by lazy { AppDatabase.instance!!.peltedorDao!! }

    private var topRankCount: Int = 3
    private var currentPage: Int = 1
    private var pendingGoalId: String = ""
    private var pendingGoalTitle: String = ""
    private var pendingGoalName: String = ""
    private var hasAnnouncements = false
    /**
     * Skip value of the next leaderboard page: getDashboardData resets it to 0,
     * getNextLeaderboardUsers adds pageSize before fetching, and getLeaderboardRows sets it to -1
     * on an empty page.
     */
    private var leaderboardOffset = 0
    /**
     * Used both as the page length sent to the leaderboard API and as the threshold for
     * isEndOfList: a page shorter than 20 entries is treated as the last one.
     */
    private var pageSize: Int = 20
    lateinit var myClasses: MyClassesResponse
    private var firebase: RemoteConfigManager = RemoteConfigManager.getInstance()
    /**
     * Read once from remote config when the repo is constructed, so later config changes do not
     * reach this field.
     */
    private var lastSessionValue: Long? = firebase.peltedorSuperCountForBottomState()
    var userId: String = ""
    /**
     * Both Retrofit services are created eagerly from the inherited retrofit instance when the
     * repo is constructed.
     */
    private val superCommonService: GoalApi =
        retrofit.create(GoalApi::class.java)
    private val superPostPurchaseService: GoalStatsService =
        retrofit.create(GoalStatsService::class.java)
    private var pendingItems: List<Any> = ArrayList()

    /**
     * Holds the last value that getAnnouncementCountFromDatabase read from the announcement DAO.
     */
    var cachedAnnouncementCount: Int = 0


    /**
     * Runs on ioDispatcher, fetches the announcements with the extra flag set to true, and reduces
     * the response to its count through the private overload below.
     */
    suspend fun getAnnouncementCount(firebaseEntityId: String, collection: String): Int =
        withContext(ioDispatcher) {
            val response = safeAsync {
                superCommonService.getSuperClassAnnouncements(firebaseEntityId, collection, true)
            }.await()
            getAnnouncementCount(response)
        }

    /**
     * Yields 0 when the response, its data or its count is null, so callers never see a null
     * count.
     */
    private fun getAnnouncementCount(response: GetAnnouncementsResponse?): Int {
        return response?.data?.count ?: 0
    }

    /**
     * Reads the stored count for this id and collection pair and also caches it in
     * cachedAnnouncementCount before returning it.
     */
    suspend fun getAnnouncementCountFromDatabase(firebaseId: String, collection: String): Int =
        withContext(ioDispatcher) {
            cachedAnnouncementCount = announcementDao.getCount(
                firebaseId,
                collection
            )
            cachedAnnouncementCount
        }

    /**
     * Inserts a row keyed by docId and collection; it is not wrapped in withContext, so the DAO
     * call runs on the caller's thread.
     */
    fun updateAnnouncementCount(count: Int, docId: String, collection: String) {
        announcementDao.insert(AnnouncementCount(docId, collection, count))
    }

    fun getLeaderboardOffset(): Int = leaderboardOffset

    fun setLeaderboardOffset(offset: Int) {
        leaderboardOffset = offset
    }

    /** Drops the NPS dashboard cards from the list, e.g. once the user has rated. */
    fun refreshDashboardList(list: MutableList<Any>?) = npsRepo().removeDashboardStates(list)

    /** Tells the server that a dashboard component of the goal (such as the streak) was seen. */
    suspend fun postDashboardComponentSeen(type: String, goalId: String) {
        withContext(ioDispatcher) {
            superPostPurchaseService.markStreakSeen(goalId, type)
        }
    }

    /**
     * Same behaviour as updateAnnouncementCount under another name.
     */
    fun saveAnnouncementCount(count: Int, docId: String, collection: String) =
        updateAnnouncementCount(count, docId, collection)

    /**
     * Each request below is started only when its component id is in sequence; otherwise the
     * deferred is null and the matching argument to prepareDashboardData is null, so that
     * component adds nothing.
     */
    suspend fun getDashboardData(
        requestBundle: SuperRequestBundle,
        sequence: List<String>
    ): GalraVelDashboardData = withContext(ioDispatcher) {
        // Restarts leaderboard paging from the first page on every dashboard load.
        leaderboardOffset = 0
        userId = AppPrefs.getUserId()

        // getMyClasses also sets the bundle's toastSortBy before the request.
        val classesDeferred = if (sequence.contains("enrolledCourses")) {
            safeAsync { getMyClasses(requestBundle) }
        } else null

        val announcementsDeferred = if (sequence.contains("announcement")) {
            safeAsync { superCommonService.getSuperClassAnnouncements(requestBundle.goalId, "goals") }
        } else null

        // One goal-data request with goalProjection serves every component that reads goal
        // properties or stats, so it is started when any of these six ids is present.
        val goalPageDeferred = if (sequence.contains("genericModule") ||
            sequence.contains("peltedor") ||
            sequence.contains("dlc") ||
            sequence.contains("yourActivity") ||
            sequence.contains("qab") ||
            sequence.contains("companionProduct")
        ) {
            safeAsync { superCommonService.getGoalData(requestBundle.goalId, goalProjection()) }
        } else null

        // The 500 ms delay suspends this coroutine before the EMI request starts; requests already
        // started keep running, but the requests below start only after the delay. Only one EMI is
        // asked for (skip 0, limit 1).
        val emiDeferred = if (sequence.contains("emiPaymentAlert")) {
            delay(500L)
            safeAsync { emiRepository().getStudentEMIs(goalId = requestBundle.goalId, skip = 0, limit = 1) }
        } else null

        val renewalDeferred = if (sequence.contains("renewal")) {
            safeAsync { superCommonService.getRenewalCoupon(requestBundle.goalId) }
        } else null

        val npsDeferred = if (sequence.contains("nps")) {
            safeAsync { npsRepo().getNPSFeedbackForm("npsSuper") }
        } else null

        // A single stats request is shared by the yourActivity and studyStreak components.
        val statsDeferred = if (
            sequence.contains("yourActivity") ||
            sequence.contains("studyStreak")
        ) {
            safeAsync {
                superPostPurchaseService.getUserStats(requestBundle.goalId, statsProjection())
            }
        } else null

        // These values are read on this coroutine while the deferred requests run in the
        // background.
        val sessionCount = AppPrefs.getSessionCount()
        val peltedorSeenCount = getPeltedorSeenCount(AppPrefs.getSelectedGoalId())

        // The mains doubts are fetched directly rather than through safeAsync, so this call
        // finishes before any of the awaits below.
        val mainAnswerList = if (sequence.contains("mainAnswerWriting")) {
            mainsRepo.getDoubts("mainsAnswer", "", "", requestBundle.goalId)
        } else null

        // The projection asks the mentoring form endpoint only for showFeedback and sessionId, the
        // two fields read in the mentoringFeedback branch.
        val mentoringFeedbackDeferred = if (sequence.contains("mentoringFeedback")) {
            safeAsync {
                superCommonService.getMentoringFeedbackForm(
                    requestBundle.goalId,
                    "{\"showFeedback\":1, \"sessionId\":1}"
                )
            }
        } else null

        // The EMI status is derived before the other results are awaited. It stays null unless the
        // response succeeded and carries at least one EMI, in which case the first EMI drives the
        // payment alert.
        val emiResponse = emiDeferred?.await()
        // The first EMI of a successful response drives the payment alert
        var emiStatus: EmiStatus? = null
        emiResponse?.let {
            if (it.success) {
                if (!it.data?.emis.isNullOrEmpty()) {
                    emiStatus = it.data?.emis?.getOrNull(0)
                }
            }
        }

        // The deferreds are awaited in argument order; for renewal only the response's data is
        // passed on.
        prepareDashboardData(
            sequence,
            classesDeferred?.await(),
            emiStatus,
            requestBundle,
            announcementsDeferred?.await(),
            goalPageDeferred?.await(),
            renewalDeferred?.await()?.data,
            npsDeferred?.await(),
            statsDeferred?.await(),
            sessionCount,
            peltedorSeenCount,
            mainAnswerList,
            mentoringFeedbackDeferred?.await()
        )
    }

    /**
     * Appends one model group per id, following the order of sequence. Unknown ids and
     * resumeActivity add nothing, and an id listed twice is handled twice. Each branch decides on
     * its own whether its data is enough to show anything.
     */
    private suspend fun prepareDashboardData(
        sequence: List<String>,
        classes: MyClassesResponse?,
        emiStatus: EmiStatus?,
        requestBundle: SuperRequestBundle,
        announcements: GetAnnouncementsResponse?,
        goalResponse: GoalResponse?,
        renewalCoupon: Data?,
        npsFeedbackForm: NPSFeedbackForm?,
        userStats: BaseResponse<UserSuperStatsData>?,
        sessionCount: Int,
        peltedorSeenCount: Int,
        mainAnswerList: List<DoubtItemViewType>?,
        brisaZoResponse: BaseResponse<BrisaZoData>?
    ): GalraVelDashboardData {

        // Reset on every build; only addAnnouncementSection sets it back to true.
        hasAnnouncements = false
        val listOfItems = ArrayList<Any>()
        // superData holds the same listOfItems reference, so every item appended in the loop below
        // ends up in the returned data.
        val superData = GalraVelDashboardData(listOfItems, null, null, "", false)
        superData.isFutureMasterClassAvailableForThisGoal = hasFutureMasterClass(goalResponse)

        // myClasses is lateinit and is only assigned here when classes arrived; reading it before
        // any successful load throws.
        if (classes != null) {
            myClasses = classes
        }

        for (item in sequence) {
            when (item) {
                "studyStreak" -> {
                    addStudyStreak(listOfItems, userStats)
                }
                "mainAnswerWriting" -> {
                    if (!mainAnswerList.isNullOrEmpty()) {
                        addMainsAnswerSection(listOfItems, mainAnswerList, requestBundle)
                    }
                }
                "peltedor" -> {
                    // The AppPrefs flag that hides support also hides the peltedor card;
                    // addQuickNav drops its Support entry on the same flag.
                    if (!AppPrefs.shouldHideSupportAndPeltedor()) {
                        addPeltedorSection(listOfItems, goalResponse, peltedorSeenCount)
                    }
                }
                "enrolledCourses" -> {
                    // The heading is added only when card data exists. A card with no liveCoaching
                    // entries is replaced by an EmptyEnrolledCourseHolder event so the section
                    // still renders under its heading.
                    val liveCoachingCardData = getMyClassesCardData(classes, "", true, 2)
                    if (liveCoachingCardData != null) {
                        listOfItems.add(
                            SyriLinScreenHeading(
                                R.string.my_enrolled_courses,
                                R.string.view_all,
                                true,
                                requestBundle.goalId,
                                DependencyRepository.getGoalName(requestBundle.goalId)
                            )
                        )
                        if (!liveCoachingCardData.liveCoaching.isNullOrEmpty()) {
                            listOfItems.add(liveCoachingCardData)
                        } else {
                            listOfItems.add(Event2("EmptyEnrolledCourseHolder"))
                        }
                    }
                }
                "mentoringFeedback" -> {
                    // The feedback card needs three things: showFeedback true in the response,
                    // mentorship support on the goal, and the remote config flag on. A missing
                    // sessionId becomes an empty string.
                    val data = brisaZoResponse?.data
                    if (data != null && data.showFeedback == true) {
                        val mentoring = goalResponse?.data?.goal?.goalProperties?.mentoring
                        val hasMentorship = mentoring?.hasMentorshipSupport == true
                        if (hasMentorship && firebase.enableMentorshipFlows() == true) {
                            val sessionId = data.sessionId ?: ""
                            addMentoringFeedback(listOfItems, requestBundle.goalId, sessionId)
                        }
                    }
                }
                "genericModule" -> {
                    // Exactly one module is added as a single card if it is enabled. Otherwise the
                    // enabled modules are grouped into one GenericModuleListData; for example,
                    // three modules with two enabled give one list with two cards. Nothing is
                    // added when cards is null or none are enabled.
                    val cards = goalResponse?.data?.goal?.goalProperties?.genericModules
                    val cardsList = ArrayList<SimpleCardWithIcon>()
                    if (cards?.size == 1) {
                        if (cards[0].enable)
                            listOfItems.add(
                                SimpleCardWithIcon(
                                    title = cards[0].title.orEmpty(),
                                    description = cards[0].description.orEmpty(),
                                    linkType = cards[0].type.orEmpty(),
                                    link = cards[0].link.orEmpty()
                                )
                            )
                    } else {
                        cards?.forEach {
                            if (it.enable)
                                cardsList.add(
                                    SimpleCardWithIcon(
                                        title = it.title.orEmpty(),
                                        description = it.description.orEmpty(),
                                        linkType = it.type.orEmpty(),
                                        link = it.link.orEmpty()
                                    )
                                )
                        }
                        if (cardsList.isNotEmpty())
                            listOfItems.add(GenericModuleListData(cardsList))
                    }
                }
                "dlc" -> {
                    // Both checks return false only when their count is exactly 0, so a goal with
                    // missing stats still gets the lessons placeholder.
                    if (hasMclassSeriesCount(goalResponse) && hasOngoingSeries(goalResponse)) {
                        addMasterclassLessons(listOfItems)
                    }
                }
                "nps" -> {
                    // The NPS branch adds no list item itself; npsRepo receives the list built so
                    // far together with the form, and the result becomes superData.npsStartParams.
                    superData.npsStartParams = npsRepo().resolveStartParams(listOfItems, npsFeedbackForm)
                }
                "qab" -> addQuickNav(listOfItems, requestBundle.goalId, goalResponse = goalResponse)
                "announcement" -> {
                    // The comparison with true treats a null remote config value as off.
                    if (firebase.shouldShowDashboardAnnouncement() == true) {
                        addAnnouncementSection(listOfItems, announcements)
                    }
                }
                "companionProduct" -> {
                    val companionProducts =
                        goalResponse?.data?.goal?.goalProperties?.companionProducts
                    if (!companionProducts.isNullOrEmpty()) {
                        companionProducts.forEach {
                            addCompanionProduct(listOfItems, it)
                        }
                    }
                }
                "renewal" -> {
                    // The banner needs a renewal coupon response whose showExpiryBox is set;
                    // addRenewalBanner still returns without an item when no expiry data is stored
                    // for the goal.
                    if (renewalCoupon != null && renewalCoupon.showExpiryBox) {
                        addRenewalBanner(listOfItems, requestBundle, renewalCoupon.coupons)
                    }
                }
                "resumeActivity" -> {
                }
                "emiPaymentAlert" -> {
                    // The alert is shown only when the EMI's recovery action maps to an alert type
                    // and the EMI has at least one payment.
                    if (emiStatus != null) {
                        val alertType = emiStatus.getAlertTypeFromRecoveryAction()
                        if (alertType != null && !emiStatus.payments.isNullOrEmpty()) {
                            val newAlertModel = EMIPaymentAlertModel(
                                emiStatus,
                                emiStatus.recoveryDetails?.debitDate,
                                paymentAlertType = alertType
                            )
                            listOfItems.add(newAlertModel)
                        }
                    }
                }
            }
        }

        // Set after the loop, so every dashboard build carries an intercom priority whichever
        // components were requested.
        superData.intercomPriority = getIntercomPriority(goalResponse)
        return superData
    }

    /**
     * Gives "none" when the goal, its properties or intercomPriority is missing or empty;
     * otherwise the stored value is passed through as a string.
     */
    private fun getIntercomPriority(goalResponse: GoalResponse?): String {
        return if (goalResponse?.data?.goal?.goalProperties?.intercomPriority.isNullOrEmpty()) {
            "none"
        } else {
            goalResponse?.data?.goal?.goalProperties?.intercomPriority.toString()
        }
    }

    /**
     * The card is tied to the goal document in the goals collection with the mentorshipSession
     * type, so feedback is recorded against that goal and session.
     */
    private fun addMentoringFeedback(
        list: MutableList<Any>,
        goalId: String,
        sessionId: String
    ) {
        val mentoringFeedbackModel = MentoringFeedbackData(
            docId = goalId,
            collection = "goals",
            type = "mentorshipSession",
            sessionId = sessionId
        )
        list.add(mentoringFeedbackModel)
    }

    /**
     * Only called with a non-empty list; the goal id and title are set on the model after it is
     * built.
     */
    private fun addMainsAnswerSection(
        list: MutableList<Any>,
        mainAnswerList: List<DoubtItemViewType>?,
        superRequestBundle: SuperRequestBundle
    ) {
        val newMainAnswerItem = mainAnswerList?.let {
            MainsAnswerData(
                doubtList = mainAnswerList
            )
        }
        newMainAnswerItem?.apply {
            goalId = superRequestBundle.goalId
            goalTitle = superRequestBundle.goalTitle
        }
        newMainAnswerItem?.let { list.add(it) }
    }

    /**
     * Adds an empty LessonsModel.Data as a placeholder; the lessons themselves are not loaded
     * here.
     */
    private fun addMasterclassLessons(list: MutableList<Any>) {
        list.add(LessonsModel.Data())
    }

    /**
     * Builds one WeeklyLeaderboardUiData. With three or more entries, the first three become
     * topLeaders and the rest become bottomLeaders, with the user's own row placed first when they
     * are not in the top three. With fewer entries, all of them go to bottomLeaders and the user's
     * row is appended at the end if missing. For example, five entries with the user at rank 4
     * give bottomLeaders of me, rank 4 and rank 5.
     */
    private fun addLeaderboardSection(
        list: MutableList<Any>,
        weeklyLeaderboardResponse: BaseResponse<WeeklyLeaderboardData>?
    ) {
        if (weeklyLeaderboardResponse == null)
            return

        // The user's own row is always built, with zeros when the response has no me entry.
        val me = buildMyLeaderboardEntry(weeklyLeaderboardResponse)

        val len = weeklyLeaderboardResponse.data?.leaderboard?.size ?: 0

        val topThreeRankUsers: MutableList<LeaderboardUiData> = ArrayList()

        val otherUsers: MutableList<LeaderboardUiData> = ArrayList()

        // Both lists stay empty unless the leaderboard and the student map are both non-empty; the
        // card is still added with those empty lists.
        if (!weeklyLeaderboardResponse.data?.leaderboard.isNullOrEmpty() &&
            !weeklyLeaderboardResponse.data?.stuMap.isNullOrEmpty()
        ) {
            // len > 2 makes subList(0, 3) and subList(3, len) valid.
            if (len > 2) {
                var iAmOnTopThree = false

                // This is a view of the first three entries of the response list, not a copy.
                val topThree = weeklyLeaderboardResponse.data?.leaderboard?.subList(0, 3)
                val stuMaps = weeklyLeaderboardResponse.data?.stuMap
                val anonymous = resources!!.getText(R.string.user)

                topThree?.forEach { leaderboard ->

                    val id = leaderboard.sId?.takeLast(3)
                    val stuData: StuMapsData? = stuMaps?.get(leaderboard.sId)
                    val shortName: String
                    // Falls back to the anonymous label plus the last three characters of the id
                    // when the name is missing or empty.
                    if (stuData?.name.isNullOrEmpty()) {
                        shortName = "$anonymous\n$id"
                    } else {
                        // Shows the first name on its own line when the name can be split
                        val tokens = stuData?.name?.split(" ")
                        // Example: "X " splits into ["X", ""] and "X" into ["X"]; both become "X"
                        // plus a newline and a space, giving two-line labels. "X Y" splits into
                        // two non-empty tokens and is shown whole on one line.
                        shortName = if (tokens?.size!! > 1 && tokens[1].isEmpty()) {
                            tokens[0] + "\n "
                        } else if (tokens.size == 1) {
                            tokens[0] + "\n "
                        } else {
                            stuData?.name ?: "$anonymous\n$id"
                        }
                    }
                    val u = LeaderboardUiData(
                        studentId = leaderboard.sId ?: "",
                        studentName = shortName,
                        studentImage = stuData?.image ?: "",
                        timeSpent = toHours(leaderboard.timeSpent),
                        rank = leaderboard.rank ?: 0,
                        rankText = formatRank(leaderboard.rank ?: 0),
                        isSelf = leaderboard.sId == userId,
                        maxStreakText = formatStreakDays(leaderboard.maxStreak ?: 0)
                    )
                    topThreeRankUsers.add(u)
                    // Set once any of the top three entries is the current user.
                    if (leaderboard.sId == userId) {
                        iAmOnTopThree = true
                    }
                }

                // The user's own row goes first in bottomLeaders when they are outside the top
                // three.
                if (!iAmOnTopThree) {
                    otherUsers.add(me)
                }

                // With exactly three entries this sublist is empty, so getLeaderboardRows returns
                // nothing and sets leaderboardOffset to -1.
                val others = weeklyLeaderboardResponse.data?.leaderboard?.subList(3, len)
                otherUsers.addAll(
                    getLeaderboardRows(
                        others,
                        weeklyLeaderboardResponse.data?.stuMap
                    )
                )
            } else {
                // The user is looked up by id so their row is not added twice.
                val you = weeklyLeaderboardResponse.data?.leaderboard?.firstOrNull { it.sId == userId }

                otherUsers.addAll(
                    getLeaderboardRows(
                        weeklyLeaderboardResponse.data?.leaderboard,
                        weeklyLeaderboardResponse.data?.stuMap
                    )
                )

                if (you == null) {
                    otherUsers.add(me)
                }
            }
        }

        // Negative once availableFrom has passed.
        val availableAfter =
            millisUntil(weeklyLeaderboardResponse.data?.availableFrom)
        val week =
            formatWeekRange(weeklyLeaderboardResponse)

        // isLeaderboardDataAvailable and isEndOfList both come from the size of this page, e.g. 12
        // entries gives data available and end of list, because 12 < pageSize.
        val uiEntry = WeeklyLeaderboardUiData(
            isLeaderboardAvailable = weeklyLeaderboardResponse.data?.available ?: false,
            leaderboardAvailableTime = availableAfter,
            weekLabel = week,
            me = me,
            topLeaders = topThreeRankUsers,
            bottomLeaders = otherUsers,
            isLeaderboardDataAvailable = len > 0,
            isEndOfList = len < pageSize
        )

        list.add(uiEntry)
    }


    /**
     * Maps leaderboard entries to UI rows. An empty or null list or map returns no rows and sets
     * leaderboardOffset to -1, which marks the end of paging. A missing name falls back to the
     * anonymous label, a space and the last three characters of the student id.
     */
    private fun getLeaderboardRows(
        userList: List<Leaderboard>?,
        imageMap: HashMap<String, StuMapsData>?
    ): ArrayList<LeaderboardUiData> {
        val items = ArrayList<LeaderboardUiData>()
        if (userList.isNullOrEmpty() || imageMap.isNullOrEmpty()) {
            leaderboardOffset = -1
            return items
        }
        // !! throws if the repo was built without Resources.
        val anonymous = resources!!.getText(R.string.user)
        for (l in userList) {
            val id = l.sId?.takeLast(3)
            items.add(
                LeaderboardUiData(
                    studentId = l.sId ?: "",
                    studentName = if (imageMap[l.sId]?.name.isNullOrEmpty()) "$anonymous $id"
                    else imageMap[l.sId]?.name ?: "$anonymous $id",
                    studentImage = imageMap[l.sId]?.image ?: "",
                    timeSpent = toHours(l.timeSpent),
                    rank = (l.rank ?: 0),
                    rankText = formatRank((l.rank ?: 0)),
                    maxStreakText = formatStreakDays(l.maxStreak ?: 0)
                )
            )
        }
        return items
    }

    /**
     * The default row shows rank 0 as " - ", zero hours and the streak text for 0 days. It is
     * replaced by a row built from data.me when the response has one.
     */
    private fun buildMyLeaderboardEntry(weeklyLeaderboardResponse: BaseResponse<WeeklyLeaderboardData>?): LeaderboardUiData {
        var me = LeaderboardUiData(
            studentId = userId,
            studentName = resources!!.getString(R.string.you),
            studentImage = AppPrefs.getProfileImageURL(),
            timeSpent = 0f,
            rank = 0,
            rankText = " - ",
            isSelf = true,
            maxStreakText = formatStreakDays(0)
        )
        // Name and image always come from the local profile; only time, rank and streak come from
        // the response.
        if (weeklyLeaderboardResponse?.data?.me != null) {
            me = LeaderboardUiData(
                studentId = userId,
                studentName = resources!!.getString(R.string.you),
                studentImage = AppPrefs.getProfileImageURL(),
                timeSpent = toHours(weeklyLeaderboardResponse.data?.me?.timeSpent),
                rank = weeklyLeaderboardResponse.data?.me?.rank ?: 0,
                rankText = formatRank(weeklyLeaderboardResponse.data?.me?.rank ?: 0),
                isSelf = true,
                maxStreakText = formatStreakDays(weeklyLeaderboardResponse.data?.me?.maxStreak ?: 0)
            )
        }
        return me
    }

    /**
     * Both dates are parsed from server time and split into day and abbreviated month.
     */
    private fun formatWeekRange(weeklyLeaderboardResponse: BaseResponse<WeeklyLeaderboardData>?): String {
        val startDate =
            AppUtils.parseServerTime(weeklyLeaderboardResponse?.data?.startDate)
        val startDay = DateUtils2.formatDayOfMonth(startDate)
        val startMonth = DateUtils2.formatMonthAbbrev(startDate)
        val endDate =
            AppUtils.parseServerTime(weeklyLeaderboardResponse?.data?.endDate)
        val endDay = DateUtils2.formatDayOfMonth(endDate)
        val endMonth = DateUtils2.formatMonthAbbrev(endDate)
        // When the month text matches it is written once at the end, as start-end month; otherwise
        // each day carries its own month.
        return if (startMonth == endMonth) "$startDay-$endDay $endMonth" else "$startDay $startMonth - $endDay $endMonth"
    }

    /**
     * Only unseen announcements are shown unless showAll is set. The heading's badge equals the
     * number of items shown, and applyAnnouncementRead later lowers it one read at a time.
     */
    private fun addAnnouncementSection(
        list: MutableList<Any>,
        announcements: GetAnnouncementsResponse?,
        showAll: Boolean = false
    ) {

        getAnnouncements(announcements, showAll).apply {
            if (this.isNotEmpty()) {
                hasAnnouncements = true
                val componentHeading = SyriLinScreenHeading(
                    titleRes = R.string.announcement_title,
                    badgeNumber = this.size,
                )
                list.add(componentHeading)
                list.add(AnnouncementList(this))
            }
        }
    }

    /**
     * Items already in the seen-ids set from AppPrefs are skipped unless showAll is true. The
     * index counts every announcement, skipped ones included, so items keep their server
     * positions: with three announcements where the second was seen, the items get indices 1 and
     * 3.
     */
    fun getAnnouncements(
        response: GetAnnouncementsResponse?,
        showAll: Boolean,
        docId: String = "",
        docTitle: String = ""
    ): List<AnnouncementItem> {
        val list: MutableList<AnnouncementItem> = ArrayList()
        val announcementSeen = AppPrefs.getSeenAnnouncementIds()
        response?.data?.announcements?.let {
            // The index is 1-based.
            var index = 1
            for (it1 in it) {
                if (showAll || !announcementSeen.contains(it1.get_id())) {
                    list.add(
                        AnnouncementItem(
                            it1.get_id(),
                            index,
                            it1.msg,
                            DateUtils2.formatDayMonth(
                                AppUtils.parseServerTime(it1.createdOn)
                            ),
                            docId,
                            docTitle
                        )
                    )
                }
                // Incremented outside the if, so seen items still use up an index.
                index++
            }
        }
        return list
    }

    /** [getAnnouncements] under the name the select dashboard uses. */
    fun getAnnouncementItems(
        response: GetAnnouncementsResponse?,
        showAll: Boolean,
        docId: String = "",
        docTitle: String = ""
    ): List<AnnouncementItem> = getAnnouncements(response, showAll, docId, docTitle)

    /** Marks the announcement read and returns the list without it (see [applyAnnouncementRead]). */
    fun updateAnnoucementsListNew(announcementItem: AnnouncementItem, list: List<Any>?): List<Any> =
        applyAnnouncementRead(announcementItem, list?.toMutableList())

    /**
     * showAll is true here, so read announcements are included; the id and title are stored on
     * every item.
     */
    private fun getAnnouncementsList(
        response: GetAnnouncementsResponse?,
        firebaseId: String,
        firebaseTitle: String
    ): List<Any> {
        return getAnnouncements(
            response,
            true,
            firebaseId,
            firebaseTitle
        )
    }

    /**
     * Invisible companion products are dropped; visible ones are added as they are, one item per
     * product.
     */
    private fun addCompanionProduct(
        list: MutableList<Any>,
        products: CompanionProduct
    ) {
        if (products.isVisible) {
            list.add(products)
        }
    }

    /**
     * Yields at most one PeltedorData, and only when the goal story has a post-purchase resource.
     */
    private fun buildPostPurchaseStory(
        goalResponse: GoalResponse?,
        goalId: String
    ): List<Any> {
        val resources = ArrayList<Any>()
        if (!goalResponse?.data?.goal?.goalProperties?.goalStory?.postPurchaseResource.isNullOrEmpty()) {
            resources.add(
                PeltedorData(
                    goalStoryId = goalResponse?.data?.goal?.goalProperties?.goalStory?.postPurchaseResource
                        ?: ""
                )
            )
        }
        return resources
    }

    /**
     * Builds the time-spent chart. Only log entries with a time and a date are used. Each entry is
     * changed in place: minutes are stored, today, past or future flags are set, and the date is
     * rewritten as "dd MMM". The entry's values are then copied into a WatchLogs item.
     */
    private fun addTimeSpentSection(
        list: MutableList<Any>,
        userStats: BaseResponse<UserSuperStatsData>?,
        posSize: Int
    ) {
        val logs = ArrayList<WatchLogs>()
        val today = Calendar.getInstance().time
        // The chart scale is at least 50 minutes and rises to the ceiling of the largest day; for
        // example, 4000 s is 66.67 minutes, which gives 67.
        var maxDuration = 50
        userStats?.data?.stats?.timeSpentLog?.forEach {
            it.apply {
                // Entries without a time or a date are skipped entirely and add no chart bar.
                if (this.timeSpent != null && this.date.isNullOrEmpty().not()) {
                    this.timeSpent?.let { seconds ->
                        val duration = seconds / 60.0
                        durationInDouble = duration
                        maxDuration = max(ceil(duration).toInt(), maxDuration)
                    }
                    // The date-only string gets the same fixed time-of-day suffix in all three
                    // parses, so the day comparison and the display date are consistent.
                    date?.let { it1 ->
                        val isSameDay = DateUtils2.isSameDay(
                            today, AppUtils.parseServerTime("${it1}T03:14:35.805Z")
                        )
                        if (isSameDay) {
                            isToday = true
                            isPast = false
                            isFuture = false
                        } else if (today.after(AppUtils.parseServerTime("${it1}T03:14:35.805Z"))
                        ) {
                            isPast = true
                            isToday = false
                            isFuture = false
                        } else {
                            isFuture = true
                            isPast = false
                            isToday = false
                        }
                        // This overwrites the entry's date, so the response object afterwards
                        // holds the display format instead of the original date.
                        date = AppUtils.formatDateWithPattern(
                            AppUtils.parseServerTime("${it1}T03:14:35.805Z"),
                            "dd MMM"
                        )
                    }
                    logs.add(
                        WatchLogs(
                            timeSpent = this.timeSpent?.toInt(),
                            date = this.date.orEmpty(),
                            today = this.isToday,
                            durationInDouble = this.durationInDouble,
                            past = this.isPast,
                            future = this.isFuture,
                            demo = posSize == 1,
                            fullAnalytics = true
                        )
                    )
                }
            }
        }

        // Total hours are fractional, for example 5400 s is 1.5; last-week hours are truncated by
        // TimeUnit, so 5400 s becomes 1.
        val totalTimeSpent = userStats?.data?.stats?.timeSpent ?: 0L
        val totalHours = totalTimeSpent.toFloat() / 3600
        // The label gets a leading plus sign for zero and positive values, for example "+1 hrs",
        // and none for negative values.
        val lastWeekHours =
            TimeUnit.SECONDS.toHours(
                userStats?.data?.stats?.lastWeek?.timeSpent ?: 0L
            )
        var totalHoursSpent = 0f
        // The total is rounded to one decimal through formatHours and parsed back; a parse failure
        // leaves it at 0.
        try {
            formatHours(totalHours)?.let { totalHoursSpent = it.toFloat() }
        } catch (e: Exception) {
        }

        val analytics = ClassAnalysisRankAndScoreData()
        analytics.watchLogs = logs
        analytics.maxWatchLogDuration = maxDuration
        analytics.totalHoursSpent = totalHoursSpent
        analytics.lastWeekHoursSpent = lastWeekHours
        analytics.lastWeekHoursSpentText =
            if (analytics.lastWeekHoursSpent >= 0) "+${analytics.lastWeekHoursSpent} hrs" else "${analytics.lastWeekHoursSpent} hrs"
        // The graph counts as having data only after more than 360 seconds in total.
        analytics.graphDataAvailable = totalTimeSpent > 360L
        list.add(analytics)
    }

    /**
     * Returns without adding anything when the stats are null. Daily bars are built only when a
     * target time exists, with each day's share capped at 1: a target of 1800 s and 900 s spent
     * gives 0.5.
     */
    private fun addStudyStreak(
        list: MutableList<Any>,
        userStats: BaseResponse<UserSuperStatsData>?
    ) {
        if (userStats == null)
            return

        val timeSpent = userStats.data?.stats?.timeSpent

        val target = userStats.data?.stats?.targetTime
        val list1: MutableList<TimeSpentLogUiData> = ArrayList()

        // Without a target, timeSpentLog stays empty but the streak card is still added.
        if (target != null) {
            userStats.data?.stats?.timeSpentLog?.forEach {
                // The share is capped at 1f once the day's time reaches the target.
                val percent =
                    if ((it.timeSpent ?: 0L) >= target) 1f else (it.timeSpent ?: 0L).toFloat() / target
                // First letter of the day, used as the chart label
                val date: String =
                    it.date?.let { it1 ->
                        var day = DateUtils2.parseDate(it1, "yyyy-MM-dd")
                            ?.let { parsed -> DateUtils2.getDayOfWeek(parsed) } ?: ""
                        // Guards substring so an empty day name is passed through as it is.
                        if (day.isNotEmpty() || day.isNotBlank()) {
                            day = day.substring(0, 1)
                        }
                        day
                    } ?: ""
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                val todayCalendar = Calendar.getInstance()
                val today = todayCalendar.time

                // A date that fails to parse leaves date1 null, so its status stays
                // TODAY_IN_PROGRESS.
                val date1 = DateUtils2.parseDate(it.date ?: "", "yyyy-MM-dd")

                var status = TimeLogStatus.TODAY_IN_PROGRESS
                // Formatting both dates as yyyy-MM-dd compares calendar days and ignores time of
                // day. Earlier days are COMPLETED or MISSED depending on whether the share reached
                // 1, later days are FUTURE, and the same day stays TODAY_IN_PROGRESS.
                if (date1 != null && format.format(today) != format.format(date1)) {
                    if (date1 < today) {
                        status = if (percent >= 1f)
                            TimeLogStatus.COMPLETED
                        else
                            TimeLogStatus.MISSED
                    } else if (date1 > today) {
                        status = TimeLogStatus.FUTURE
                    }
                }

                list1.add(
                    TimeSpentLogUiData(
                        date = it.date ?: "",
                        seconds = it.timeSpent ?: 0L,
                        dateString = date,
                        percent = percent,
                        status = status
                    )
                )
            }
        }

        val analytics = StudyStreakUiData()

        analytics.currentStreak = userStats.data?.stats?.currentStreak
            ?: 0

        analytics.currentStreakText =
            formatStreakDays(userStats.data?.stats?.currentStreak ?: 0)

        analytics.maxStreak = userStats.data?.stats?.maxStreak
            ?: 0

        analytics.maxStreakText =
            formatStreakDays(userStats.data?.stats?.maxStreak ?: 0)

        analytics.timeSpent = toHours(timeSpent)

        // The target is converted from seconds to whole minutes, for example 1800 s becomes 30; it
        // stays null when there is no target.
        analytics.targetTime = target?.let { TimeUnit.SECONDS.toMinutes(it) }
        analytics.timeSpentLog = ArrayList(list1)

        analytics.streakStatus = userStats.data?.stats?.streakStatus

        analytics.goalId = AppPrefs.getSelectedGoalId()
        analytics.goalName = DependencyRepository.getGoalName(analytics.goalId)
        list.add(analytics)
    }

    /**
     * Formats to at most one decimal with a '.' separator in every locale, for example 1.5 becomes
     * "1.5" and 2.0 becomes "2".
     */
    private fun formatHours(value: Float): String? {
        // Use DecimalFormatSymbols to ensure '.' is always the decimal separator.
        val symbols = DecimalFormatSymbols(Locale.ENGLISH)

        // The pattern drops a trailing zero and rounds with DecimalFormat's default half-even
        // mode.
        val formatter = DecimalFormat("#.#", symbols)

        return formatter.format(value)
    }

    /**
     * Converts seconds to hours rounded to one decimal, for example 5400 s becomes 1.5; null
     * counts as 0, and a parse failure yields 0.
     */
    private fun toHours(timeSpent: Long?): Float {
        var hours = 0f
        try {
            formatHours(toHoursRaw((timeSpent ?: 0L).toFloat()))?.let { hours = it.toFloat() }
        } catch (e: Exception) {
        }
        return hours
    }


    /**
     * Rank 0 is shown as "-". Leading spaces depend on digitCount: one digit gets five, two get
     * three, three get one and longer ranks get none. For example, 7 becomes five spaces followed
     * by 7.
     */
    private fun formatRank(rank: Int): String {
        var rankString = if (rank == 0) "-" else rank.toString()
        // Pads the rank so that ranks of different lengths line up
        when (digitCount(rank)) {
            1 -> rankString = "     $rankString"
            2 -> rankString = "   $rankString"
            3 -> rankString = " $rankString"
            else -> {
            }
        }
        return rankString
    }

    /**
     * Replaces {period} in the localized string, ignoring case. For exactly one day it also turns
     * "Days" into "Day", so 1 gives the singular form.
     */
    private fun formatStreakDays(days: Int?): String {
        var result = resources!!.getString(R.string.x_days)
        result = result.replace("{period}", days.toString(), true)
        if (days == 1) {
            result = result.replace("Days", "Day", true)
        }
        return result
    }

    /**
     * Milliseconds from now until the supplied server time
     */
    private fun millisUntil(time: String?): Long {
        // Subtracts the current time from the parsed server time.
        val date = Date()
        return AppUtils.parseServerTime(time).time - date.time
    }

    /**
     * Returns without adding anything when the stats are null. Incorrect answers are derived as
     * total minus correct.
     */
    private fun addQuestionStats(
        list: MutableList<Any>,
        userStats: BaseResponse<UserSuperStatsData>?
    ) {
        if (userStats == null)
            return

        val analytics = TotalQuestionsAttemptedUiData()
        analytics.totalQuestionsAttempted =
            userStats.data?.stats?.questionSummary?.total
                ?: 0L
        analytics.lastWeekQuestionsAttempted =
            userStats.data?.stats?.lastWeek?.questionsAttempted
                ?: 0L
        analytics.lastWeekQuestionsAttemptedText =
            if (analytics.lastWeekQuestionsAttempted >= 0) "+${analytics.lastWeekQuestionsAttempted}" else "${analytics.lastWeekQuestionsAttempted}"

        analytics.correctQuestions =
            userStats.data?.stats?.questionSummary?.correct
                ?: 0L
        analytics.incorrectQuestions = analytics.totalQuestionsAttempted - analytics.correctQuestions
        // The zero-total case avoids dividing by zero and also marks the card as empty.
        if (analytics.totalQuestionsAttempted == 0L) {
            analytics.accuracy = 0.0
            analytics.speed = 0.0
        } else {
            // Accuracy is a percentage, for example 45 correct out of 60 gives 75.0, shown as
            // "75%".
            analytics.accuracy =
                analytics.correctQuestions.toDouble() / analytics.totalQuestionsAttempted * 100

            // Speed uses whole-number Long division before conversion, for example a time of 1000
            // over 60 questions gives 16, shown as "16 Sec/Q".
            analytics.speed = ((userStats.data?.stats?.questionSummary?.time
                ?: 0L) / analytics.totalQuestionsAttempted).toDouble()
        }

        analytics.accuracyPercentText = analytics.accuracy.toInt().toString() + "%"
        analytics.speedText = analytics.speed.toInt().toString() + " Sec/Q"

        analytics.emptyState = analytics.totalQuestionsAttempted == 0L

        list.add(analytics)
    }

    /**
     * Pairs the user's attempts from stats with the goal's totals from the goal response; missing
     * values become 0.
     */
    private fun addTestsAndNotes(
        list: MutableList<Any>,
        userStats: BaseResponse<UserSuperStatsData>?,
        goalResponse: GoalResponse?
    ) {
        if (userStats == null)
            return

        val analytics = TestsAndNotesAnalyticsUiData()
        analytics.testsAttempted =
            userStats.data?.stats?.testsAttempted
                ?: 0
        // The goal totals come from the goal projection's stats, so they are 0 when the goal
        // request failed.
        analytics.totalTests =
            (goalResponse?.data?.goal?.stats?.testsCount)?.toInt()
                ?: 0
        analytics.notesRead =
            userStats.data?.stats?.notesAttempted
                ?: 0
        analytics.totalNotes =
            goalResponse?.data?.goal?.stats?.notesCount?.toInt()
                ?: 0
        list.add(analytics)
    }

    /**
     * The sessionCount parameter receives the peltedor seen count from getDashboardData. Both
     * remote config thresholds are read fresh here and converted to Int.
     */
    private fun addPeltedorSection(
        list: MutableList<Any>,
        it: GoalResponse?,
        sessionCount: Int
    ) {
        if (!it?.data?.goal?.goalProperties?.goalStory?.postPurchaseResource.isNullOrEmpty()) {
            val firebase = RemoteConfigManager.getInstance()
            // This local firebase shadows the field and fetches the instance again.
            val lastSessionCollapsed = firebase.peltedorSuperCountForCollapsedState()
            val lastSessionVal = firebase.peltedorSuperCountForBottomState()
            list.add(
                PeltedorData(
                    goalStoryId = it?.data?.goal?.goalProperties?.goalStory?.postPurchaseResource
                        ?: "",
                    sessionCount = sessionCount,
                    lastSessionCount = lastSessionCollapsed.toInt(),
                    upcomingSessionCount = lastSessionVal.toInt()
                )
            )
        }
    }

    /**
     * Fetches the goal with goalProjection and yields at most one PeltedorData, built from its
     * post-purchase story.
     */
    suspend fun getPeltedor(
        requestBundle: SuperRequestBundle
    ): List<Any> = withContext(ioDispatcher) {
        val goal = safeAsync {
            superCommonService.getGoalData(requestBundle.goalId, goalProjection())
        }.await()

        buildPostPurchaseStory(goal, requestBundle.goalId)
    }

    /**
     * Requests only appDashboardComponents and returns the ids of the non-hidden components in
     * server order, or an empty list when the response reports failure.
     */
    suspend fun getDashboardSequence(goalId: String): List<String> = withContext(ioDispatcher) {
        val response = superCommonService.getGoalData(goalId, dashboardSequenceProjection())

        // On success, goal data is read without null checks.
        if (response.success) {
            val sequence = ArrayList<String>()
            val components =
                response.data.goal.goalProperties?.appDashboardComponents?.filter { !it.isHidden }
            components?.forEach {
                sequence.add(it.id)
            }
            sequence
        } else {
            emptyList()
        }
    }

    /**
     * Quick navigation order is Live Classes (unless the series count is exactly 0), Support
     * (unless hidden by AppPrefs), Doubts, Library, Mentorship (when the goal supports it and the
     * remote flag is on), and Analytics always last.
     */
    private fun addQuickNav(
        listOfItems: MutableList<Any>,
        goalId: String,
        appId: String = "",
        goalResponse: GoalResponse?
    ) {
        val hideSupport = AppPrefs.shouldHideSupportAndPeltedor()
        val quickNavList = ArrayList<QuickNavUIComponent>()

        // Only live classes carry the new tag.
        if (hasMclassSeriesCount(goalResponse)) {
            val liveClasses = QuickNavUIComponent(
                QuickNavEnum.LiveClasses,
                goalId, appId, shouldAddNewTagOnThis = true
            )
            quickNavList.add(liveClasses)
        }

        if (!hideSupport) {
            val customerSupport = QuickNavUIComponent(
                QuickNavEnum.Support,
                goalId, appId
            )
            quickNavList.add(customerSupport)
        }

        val doubts = QuickNavUIComponent(QuickNavEnum.Doubts, goalId, appId)
        val library = QuickNavUIComponent(QuickNavEnum.Library, goalId, appId)
        val analytics = QuickNavUIComponent(QuickNavEnum.Analytics, goalId, appId)
        quickNavList.add(doubts)
        quickNavList.add(library)

        // Uses the same two conditions as the mentoring feedback card in prepareDashboardData.
        if (goalResponse?.data?.goal?.goalProperties?.mentoring?.hasMentorshipSupport == true
            && firebase.enableMentorshipFlows() == true
        ) {
            quickNavList.add(
                QuickNavUIComponent(QuickNavEnum.Mentorship, goalId, appId)
            )
        }

        // Added after the optional Mentorship entry so Analytics stays last.
        quickNavList.add(analytics)

        listOfItems.add(QuickNavHorizontalModel(quickNavList))
    }

    /**
     * Returns without an item when no expiry data is stored for the goal. An expiryStatus of 1
     * gives the "Expiring Today!" title, and the discount and coupon code come from the first
     * coupon only.
     */
    private fun addRenewalBanner(
        listOfItems: MutableList<Any>,
        requestBundle: SuperRequestBundle,
        allCoupons: List<Coupon>?
    ) {
        // The elvis return leaves the list unchanged when there is no expiry model.
        val expiryModel = DependencyRepository.getGoalSubExpiryData(requestBundle.goalId) ?: return
        listOfItems.add(
            GoalRenewalUIState(
                goalId = requestBundle.goalId,
                goalName = requestBundle.goalTitle,
                topCardTitle = if (1 == expiryModel.expiryStatus) "Expiring Today!" else "Expiring Soon!",
                topSubTitleBold = if (expiryModel.isTrial) "Your Zaltetia trial \nexpires in" else "Your Zaltetia subscription \nexpires in",
                topSubTitleNormal = if (allCoupons != null) "Extend your plan with ${allCoupons.getOrNull(0)?.discountValue}% special discount!" else "Extend your plan for uninterrupted learning",
                discountValueText = if (allCoupons != null && allCoupons.getOrNull(0) != null) "${
                    allCoupons.getOrNull(
                        0
                    )?.discountValue.toString()
                }% OFF" else "",
                extendPlanValueText = "Extend Plan",
                isExpired = expiryModel.isTrial,
                expiryModel = expiryModel,
                couponCode = allCoupons?.getOrNull(0)?.code.orEmpty(),
            )
        )
    }

    /**
     * The same pair of checks that gates the dlc component is stored on the dashboard data.
     */
    private fun hasFutureMasterClass(goalResponse: GoalResponse?) =
        hasMclassSeriesCount(goalResponse) && hasOngoingSeries(goalResponse)

    /**
     * Only an explicit ongoing count of 0 returns false; a null count or missing stats return
     * true.
     */
    private fun hasOngoingSeries(goalResponse: GoalResponse?): Boolean {
        val ongoingSeries = goalResponse?.data?.goal?.stats?.mclassSeriesOngoingCount
        return if (ongoingSeries != null && ongoingSeries == 0) {
            false
        } else
            true
    }

    /**
     * Only an explicit series count of 0 returns false; a null count or missing stats return true.
     */
    private fun hasMclassSeriesCount(goalResponse: GoalResponse?): Boolean {
        val seriesCount = goalResponse?.data?.goal?.stats?.mclassSeriesCount
        return if (seriesCount != null && seriesCount == 0) {
            false
        } else
            true
    }

    /**
     * preferredLength is passed to addTimeSpentSection as posSize, where a value of 1 sets the
     * demo flag on every log.
     */
    private fun summaryList(
        goalResponse: GoalResponse?,
        allStats: BaseResponse<UserSuperStatsData>?,
        weeklyLeaderboardResponse: BaseResponse<WeeklyLeaderboardData>?,
        preferredLength: Int
    ): ArrayList<Any> {
        val dashboard = ArrayList<Any>()
        addSummarySections(
            dashboard,
            allStats,
            weeklyLeaderboardResponse,
            goalResponse,
            preferredLength
        )
        return dashboard
    }

    private fun addSummarySections(
        dashboard: ArrayList<Any>,
        allStats: BaseResponse<UserSuperStatsData>?,
        weeklyLeaderboardResponse: BaseResponse<WeeklyLeaderboardData>?,
        goalResponse: GoalResponse?,
        posSize: Int
    ) {

        // The heading depends only on stats being present; the sections below decide on their own.
        if (allStats?.data?.stats != null) {
            dashboard.add(
                SyriLinScreenHeading(
                    title = resources!!.getString(R.string.your_activities_title)
                )
            )
        }

        // addTimeSpentSection has no null check, so the time-spent card is always added, with no
        // logs when the stats are missing.
        addTimeSpentSection(dashboard, allStats, posSize)
        addQuestionStats(dashboard, allStats)
        addTestsAndNotes(dashboard, allStats, goalResponse)
        addLeaderboardSection(dashboard, weeklyLeaderboardResponse)
    }

    /**
     * Raw page request with no safeAsync wrapper, so failures reach the caller.
     */
    suspend fun getLeaderboardPage(
        requestBundle: SuperRequestBundle,
        skip: Int
    ): BaseResponse<WeeklyLeaderboardData> {
        return superPostPurchaseService.getLeaderboardData(
            requestBundle.goalId,
            skip,
            pageSize
        )
    }

    /**
     * The offset is advanced before the request, so the first call after a dashboard load fetches
     * skip 20.
     */
    suspend fun getNextLeaderboardUsers(
        requestBundle: SuperRequestBundle
    ): ArrayList<LeaderboardUiData> {
        // This changes the shared offset even if the request then fails.
        leaderboardOffset += pageSize
        val leaderboardDataResponse = safeAsync {
            getLeaderboardPage(requestBundle, leaderboardOffset)
        }.await()
        return getLeaderboardRows(
            leaderboardDataResponse?.data?.leaderboard,
            leaderboardDataResponse?.data?.stuMap
        )
    }

    /**
     * Starts the goal, stats and leaderboard requests concurrently and awaits them in order; the
     * leaderboard uses the current leaderboardOffset.
     */
    suspend fun getJalvoZaAnalyticsData(goalId: String): ArrayList<Any> =
        withContext(ioDispatcher) {
            val goalDeferred = safeAsync {
                superCommonService.getGoalData(goalId, goalProjection())
            }
            val statsDeferred = safeAsync {
                superPostPurchaseService.getUserStats(goalId, statsProjection())
            }
            val leaderboardDeferred = safeAsync {
                superPostPurchaseService.getLeaderboardData(goalId, leaderboardOffset, pageSize)
            }
            // The session count becomes posSize in addTimeSpentSection, where a count of 1 marks
            // the logs as demo.
            val sessionCount = AppPrefs.getSessionCount()
            summaryList(
                goalDeferred.await(),
                statsDeferred.await(),
                leaderboardDeferred.await(),
                sessionCount
            )
        }

    /**
     * Not wrapped in safeAsync, so request errors reach the caller.
     */
    suspend fun getShowPitchAddress(productId: String): PitchAddressData =
        withContext(ioDispatcher) {
            val response = superCommonService.getShouldPitchAddress(productId)
            // Throws when the response carries no data.
            response.data!!
        }


    /**
     * Gets the text to display if the leaderboard is locked
     */
    fun getLeaderboardSoonLabel(): String =
        resources!!.getString(R.string.leaderboard_available_soon_label)

    /**
     * A goal with no stored row counts as never seen.
     */
    suspend fun getPeltedorSeenCount(goalId: String): Int = withContext(ioDispatcher) {
        val data = peltedorDao.getCount(goalId)
        data?.peltedorSeenCount ?: 0
    }

    /**
     * The first visit stores a count of 1. Later calls add one only when the session count has
     * grown since the stored row; otherwise the row is rewritten with the same count. For example,
     * a row with session 4 and count 2 becomes session 5 and count 3.
     */
    suspend fun setPeltedorSeenCount(goalId: String) {
        withContext(ioDispatcher) {
            val userSessionCount = AppPrefs.getUserSessionCount()
            val data = peltedorDao.getCount(
                goalId
            )
            // No row yet: this is the first recorded view.
            if (data == null) {
                peltedorDao.insert(
                    SuperPeltedorVisitedCount(
                        goalId,
                        userSessionCount,
                        1
                    )
                )
            } else {
                val prev = data.peltedorSeenCount
                // A new session counts as one more view
                if (userSessionCount > data.userSessionCount) {
                    // The session number is stored with the new count so repeat calls in the same
                    // session do not count again.
                    peltedorDao.insert(
                        SuperPeltedorVisitedCount(goalId, userSessionCount, prev + 1)
                    )
                } else {
                    peltedorDao.insert(
                        SuperPeltedorVisitedCount(goalId, userSessionCount, prev)
                    )
                }
            }
        }
    }

    /**
     * Returns a new list without the read announcement and with the announcement heading badge
     * lowered. The passed list is changed in place too. A null list yields an empty result and
     * nothing is marked seen.
     */
    fun applyAnnouncementRead(
        announcementItem: AnnouncementItem,
        pendingItems: MutableList<Any>?
    ): List<Any> {
        val oldPendingItems: MutableList<Any> = ArrayList()
        // The id is saved as seen only after the list has been filtered.
        if (pendingItems != null) {
            filterDashboardItems(pendingItems, announcementItem, oldPendingItems)
            markAnnouncementSeen(announcementItem.id)
        }
        return oldPendingItems
    }

    /**
     * Walks every index once. Items whose handler returns false are left out of oldPendingItems;
     * headings other than the announcement heading, and all other items, are copied as they are.
     */
    private fun filterDashboardItems(
        listOfItems: MutableList<Any>,
        selectedAnnouncement: AnnouncementItem,
        oldPendingItems: MutableList<Any>
    ) {
        if (listOfItems.isEmpty()) {
            return
        }

        val lastIndex = listOfItems.size - 1
        // Handlers may replace listOfItems[i], so the copy below picks up the updated item.
        for (i in 0..lastIndex) {
            val keep = when (listOfItems[i]) {
                is SyriLinScreenHeading -> {
                    updateAnnouncementHeading(listOfItems, i)
                }
                is AnnouncementList -> {
                    removeAnnouncementItem(listOfItems, i, selectedAnnouncement)
                }
                else -> true
            }

            if (keep) {
                oldPendingItems.add(listOfItems[i])
            }
        }
    }

    /**
     * The announcement heading loses one from its badge and is dropped when the badge reaches 0;
     * for example, a badge of 2 becomes 1 and a badge of 1 removes the heading. The decrement
     * happens whether or not the read item was in the list.
     */
    private fun updateAnnouncementHeading(listOfItems: MutableList<Any>, i: Int): Boolean {
        // Found the announcement component, decrease the counts
        val componentHeading = listOfItems[i] as SyriLinScreenHeading
        if (componentHeading.titleRes == R.string.announcement_title) {

            // The badge counts the unread items shown, so one read lowers it by exactly one.
            val badgeNumber = componentHeading.badgeNumber - 1
            if (badgeNumber == 0) {
                // No more unread announcements, remove the component
                return false
            } else {
                listOfItems[i] = SyriLinScreenHeading(
                    titleRes = R.string.announcement_title,
                    badgeNumber = badgeNumber
                )
            }
        }
        return true
    }

    /**
     * Keeps every item except the one with the read announcement's id and writes the shorter list
     * back at index i.
     */
    private fun removeAnnouncementItem(
        listOfItems: MutableList<Any>,
        i: Int,
        selectedAnnouncement: AnnouncementItem
    ): Boolean {
        val newItems: MutableList<AnnouncementItem> = ArrayList()

        // Rebuild the AnnouncementComponent if necessary
        val itemsComponent = listOfItems[i] as AnnouncementList
        val items: List<AnnouncementItem> = itemsComponent.list
        for (item in items) {
            if (item.id != selectedAnnouncement.id) {
                // Found the other announcements, add to list
                newItems.add(item)
            }
        }
        // The list component is dropped from the result once no items remain.
        listOfItems[i] = AnnouncementList(newItems)
        return newItems.size != 0
    }

    /**
     * Loads all announcements for the document, seen ones included, tagged with the given id and
     * title.
     */
    suspend fun getAllAnnouncements(
        firebaseId: String,
        collection: String,
        firebaseTitle: String
    ): List<Any> = withContext(ioDispatcher) {
        val response = safeAsync {
            superCommonService.getSuperClassAnnouncements(firebaseId, collection)
        }.await()
        getAnnouncementsList(
            response,
            firebaseId,
            firebaseTitle
        )
    }

    /**
     * Reads the stored seen ids, adds this id and writes the whole set back.
     */
    private fun markAnnouncementSeen(announcementId: String) {
        val seen = AppPrefs.getSeenAnnouncementIds()
        // Save the read
        seen.add(announcementId)
        AppPrefs.setSeenAnnouncementIds(seen)
    }


    /**
     * withContext waits for its launched child, so this call returns only after the lead post has
     * finished.
     */
    suspend fun postSuperPeltedorClicked(
        goalId: String,
        productId: String,
        productType: String
    ) {
        var postLeadBody = PostLeadBody()
        postLeadBody.action = "peltedor_clicked"
        postLeadBody.parentId = goalId
        postLeadBody.type = "goal"
        postLeadBody.prodId = productId
        postLeadBody.prodType = productType
        // The lead body marks a peltedor click under the goal, with the product id and type.
        withContext(ioDispatcher) {
            launch {
                superCommonService.postLeadForGoal(postLeadBody)
            }
        }
    }

    /**
     * Delegates to the masterclass repo's reminder call.
     */
    suspend fun getRemindMe(body: RequestBody): RemindMeModel = masterclassRepo.setReminder(body)

    /**
     * Limits the goal request to the properties and stats read on the dashboard, such as
     * mentoring, intercomPriority, genericModules, the goal story and companionProducts. A new
     * field read from goalResponse must be added here as well.
     */
    private fun goalProjection(): String {
        return "{\"goal\":{\"properties\":{\"mentoring\":1,\"intercomPriority\":1,\"genericModules\":1,\"appDashboardComponents\":1,\"goalStory\":{\"postPurchaseResource\":1},\"dashboardComponent\":1,\"appTabs\":1,\"companionProducts\":1},\"stats\":{\"notesCount\":1,\"testsCount\":1,\"mclassSeriesCount\":1,\"mclassSeriesOngoingCount\":1}}}"
    }

    /**
     * Plain seconds-to-hours division, for example 5400 becomes 1.5.
     */
    private fun toHoursRaw(seconds: Float) = seconds / 3600

    /**
     * Lists the stat fields the dashboard and analytics read, including timeSpentLog, lastWeek,
     * targetTime and streakStatus.
     */
    private fun statsProjection(): String {
        return "{\"stats\":{\"_id\":1,\"sid\":1,\"gid\":1,\"timeSpent\":1,\"currentStreak\":1,\"maxStreak\":1,\"questionSummary\":1,\"testsAttempted\":1,\"notesAttempted\":1,\"timeSpentLog\":1,\"lastWeek\":1,\"targetTime\":1,\"dailyGoalReached\":1,\"isSuperStreak\":1,\"streakStatus\":1}}"
    }

    /**
     * Requests only the component list that getDashboardSequence reads.
     */
    private fun dashboardSequenceProjection(): String {
        return "{\"goal\":{\"properties\":{\"appDashboardComponents\":1}}}"
    }

    // Accessors for the request helpers of this package (fetchers and loaders).
    internal fun superCommonServiceOf(): GoalApi = superCommonService
    /**
     * These instance accessors expose the services and projections to other code in the module.
     */
    internal fun superPostPurchaseServiceOf(): GoalStatsService = superPostPurchaseService
    internal fun goalQueryOf(): String = goalProjection()
    internal fun getStatsQuery(): String = statsProjection()

    /** Enrolled classes of the dashboard; sets the bundle's toast sort to "lastActivity". */
    suspend fun getMyClasses(bundle: SuperRequestBundle): MyClassesResponse {
        // Sets toastSortBy on the caller's bundle, then delegates to the inherited no-argument
        // getMyClasses.
        bundle.toastSortBy = "lastActivity"
        return getMyClasses()
    }

    /**
     * These companion accessors do the same as the instance ones for a given repo, and also expose
     * its EMI repository.
     */
    companion object {
        internal fun superCommonServiceOf(repo: GalraVelDashboardRepo): GoalApi = repo.superCommonService
        internal fun superPostPurchaseServiceOf(repo: GalraVelDashboardRepo): GoalStatsService =
            repo.superPostPurchaseService
        internal fun goalQueryOf(repo: GalraVelDashboardRepo): String = repo.goalProjection()
        internal fun getStatsQuery(repo: GalraVelDashboardRepo): String = repo.statsProjection()
        internal fun emiRepositoryOf(repo: GalraVelDashboardRepo) = repo.emiRepository()
    }
}
