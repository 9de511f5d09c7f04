package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import android.text.TextUtils
import androidx.core.text.HtmlCompat
import app.api2.CourseApi5
import app.api2.ReferralApi
import app.api2.SelvoLiaApi
import app.goal.state.AppPrefs
import app.obredex.landing.GalraVelDashboardRepo
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.courseResource.QuickNavElements
import com.dornerio.tbapp.models.courseResource.QuickNavName
import com.dornerio.tbapp.models.courseResource.ResourceEntityModel
import com.dornerio.tbapp.models.courseResource.ResourceEnum
import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse
import com.dornerio.tbapp.models.payment.instalment.InstalmentUtils
import com.dornerio.tbapp.models.peltedor.PeltedorComponentSharedPrefData
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.selvoLia.PurchasedTodayLiveClasses
import com.dornerio.tbapp.models.selvoLia.TodayLiveClasses
import com.dornerio.tbapp.models.selvoLia.announcements.Announcement
import com.dornerio.tbapp.models.selvoLia.announcements.AnnouncementsList
import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleResponse
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisQuestionAttemptedAndAnalysisData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisRankAndScoreData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAttendance
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemDetails
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemList
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassProgressData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.CourseNotStarted
import com.dornerio.tbapp.models.selvoLia.selectDashboard.LearningNotStarted
import com.dornerio.tbapp.models.selvoLia.selectDashboard.SelectDashboardLeaderboardData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.WatchLogs
import com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard.ClassLeaderboard
import com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard.CurrentLeader
import com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard.StuMapsData
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesProgressItem
import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementList
import com.dornerio.tbapp.models.velviRa.SupportImageItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import com.dornerio.tbapp.models.viewType.TitleItem
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLessonItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedVideoLessonItemViewType
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.dependency.ClassDateHelper
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.resource_module.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.ceil
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import io.reactivex.Single

/**
 * Keeps state across calls in cachedData, fieldList, cachedSid and cachedToken, so one instance
 * remembers the last ongoing-classes dashboard it built; two builds running at once on the same
 * instance would share that state.
 */
class SelvoLiaSelectDashboardRepo(
    private val resources: Resources
) : BaseRepo() {

    /**
     * Retrofit service for the leaderboard endpoint; fetchClassLeaderboard calls it with a
     * projection chosen from the requested field.
     */
    internal val api = getRetrofit().create(SelvoLiaApi::class.java)
    internal val classApi: CourseApi5 = getRetrofit().create(CourseApi5::class.java)
    /**
     * Provides the ClassProgress that both loaders pass down, so each schedule entity and
     * sub-module can be matched with its own progress record.
     */
    internal val courseRepo = CourseRepo(resources)
    /**
     * Looks up a module's progress inside a ClassProgress by id; addTodayLiveClasses calls it for
     * every entity and buildLessonItem for every sub-module.
     */
    private val classScheduleRepo = CourseModuleListRepository(resources)
    internal val announcementRepo = getRetrofit().create(ReferralApi::class.java)
    internal val progressRepo = ProgressRepository()
    /**
     * Adds the course duration and progress block in both builders, but only when the schedule and
     * schedule-progress responses are both present.
     */
    private val courseBuilder = SkillCourseBuilder(resources)
    internal val selvoLiaScheduleRepo = SelvoLiaScheduleRepo()
    internal val dashboardRepo = SelvoLiaDashboardRepo()
    /**
     * Start-of-day string written by updateDateRange and returned by getCourseId; it keeps its
     * initial value until one of the two loaders has run.
     */
    private var cachedSid = ""
    /**
     * End-of-day string written by updateDateRange and returned by getCourseName.
     */
    private var cachedToken = ""
    /**
     * Remote Config key that getQuickNavElements reads; the value stored under it is parsed as
     * JSON into QuickNavElements.
     */
    private val examId = "quick_nav_elements"
    /**
     * Turns an announcements response into AnnouncementItem entries for addAnnouncements, and
     * merges a new item into an existing list for appendAnnouncements.
     */
    private val announcementMapper =
        GalraVelDashboardRepo(resources)

    /**
     * The last list built by buildDashboardItems. readAnnouncements and removeEMI replace it with
     * their filtered copies, so each later edit starts from the previous one.
     */
    private var cachedData : MutableList<Any> = arrayListOf()

    // Ids of modules whose reschedule info has already been shown
    private val fieldList : MutableList<String> = arrayListOf()

    // ---- from SelvoLiaSelectDashboardRepo.kt



    private fun addSectionTitle(list: MutableList<Any>, type: SelvoLiaScheduleItemViewType?) {
        // A null section adds nothing; otherwise the "all chapters" title row goes in first,
        // followed by the section item itself.
        type?.let {
            val item = TitleItem()
            item.titleInt = R.string.all_chapters_title
            item.forSkillCourse = true
            list.add(item)
            list.add(it)
        }
    }

    /**
     * Adds exactly one AnnouncementList on every call, even for a null response, so both builders
     * always have an announcements row; what that row holds for a null response is up to the
     * mapper.
     */
    private fun addAnnouncements(list: MutableList<Any>, response: GetAnnouncementsResponse?,
                                 isSub: Boolean = false, sid: String, token: String) {
        val announcements: List<AnnouncementItem> =
            announcementMapper.getAnnouncementItems(response, isSub, sid, token)
        list.add(AnnouncementList(announcements))
    }

    /**
     * Theme value 1 selects the dark-theme timeline image and any other value selects the regular
     * one. A missing image for the chosen theme adds nothing; there is no fallback to the other
     * image.
     */
    private fun addCourseImage(list: MutableList<Any>, response: CourseResponse) {
        if (AppPrefs.getTheme() == 1)
        {
            if (response.data.product.classInfo.courseTimelineDarkThemeImage != null)
                list.add(SupportImageItem(response.data.product.classInfo.courseTimelineDarkThemeImage))
        }
        else{
            if (response.data.product.classInfo.courseTimelineImage != null)
                list.add(SupportImageItem(response.data.product.classInfo.courseTimelineImage))
        }

    }

    /**
     * Wraps the post-purchase story label and the preference snapshot in a single PeltedorData row
     * with the fixed post-purchase heading.
     */
    private fun addPeltedorStory(list: MutableList<Any>, storyLabel: String, prefData: PeltedorComponentSharedPrefData?) {
        list.add(
            PeltedorData(
                storyLabel,
                headingRes = R.string.skill_story_heading_post,
                peltedorComponentSharedPrefData = prefData
            )
        )
    }

    /**
     * Turns the day's schedule into one PurchasedTodayLiveClasses row. Upcoming or running entries
     * come first, sorted by start time, and entries already over follow them, also sorted. Nothing
     * is added when no entity produces an item.
     */
    private fun addTodayLiveClasses(
        list: MutableList<Any>, response: DailyScheduleClassResponse, sid: String,
        isOnGoing: Boolean, cp: ClassProgress?
    ) {
        // Cleared on every call, so the once-per-module reschedule notice in the lesson and live
        // builders is deduplicated only within this build and can appear again on the next
        // refresh.
        fieldList.clear()

        val items = PurchasedTodayLiveClasses()
        val moduleList: ArrayList<Any> = arrayListOf()


        // The ongoing flag picks the header pair: today's live classes with "show all" for the
        // ongoing dashboard, or preview classes with "show demo modules" for the not-started one.
        items.onGoingClass = isOnGoing
        if (isOnGoing) {
            items.titleId = R.string.today_live_classes
            items.subTitle = R.string.show_all_classes

        } else {
            items.titleId = R.string.preview_classes
            items.subTitle = R.string.show_demo_modules
        }


        // Ids of the registered modules; the builders mark an entity as registered when its _id is
        // in this list.
        val demoModules = arrayListOf<String>()
        response.data.registeredModuleList?.forEach {
            demoModules.add(it.mid)
        }

        // A null class list or a null entity list is treated as empty, so a schedule with no
        // classes produces no row rather than an error.
        for (dsc in response.data.classes ?: emptyList()) {
            for (entity in dsc.moduleEntities ?: emptyList()) {
                val item1 = TodayLiveClasses().apply { fromSelect = true }

                // An entity with a null _id is looked up under an empty id.
                val module = classScheduleRepo.findModuleProgress(entity?._id ?: "", cp)

                // Only doubt and live classes, videos and live lessons become items. Any other
                // type, and any lesson whose isLive is false, is skipped without a trace.
                when (entity?.type) {
                    "Doubt Class", "Live Class" -> {
                        item1.liveClassItem =
                            buildLiveClassItem(entity, dsc, demoModules, response, sid, module)
                        item1.startTime = item1.liveClassItem.startTime.toString()
                        item1.liveClass = true
                        item1.lesson = false

                        //filter out past ongoing item
                        if (response.curTime > item1.liveClassItem.endTime.toString() && AppUtils.isValidServerDate(
                                item1.liveClassItem.endTime
                            )
                        ) {
                            // Reached when the server's curTime sorts after the class end time as
                            // a string and the end time is a valid server date; such finished
                            // classes go to the trailing list.
                            moduleList.add(item1)
                        } else
                            items.moduleList.add(item1)
                    }
                    "Video" -> {
                        // For videos the cut-off uses the start time, which buildVideoLessonItem
                        // fills from availableFrom, because video items carry no end time here.
                        item1.videoItem =
                            buildVideoLessonItem(entity, dsc, demoModules, response, sid, module)
                        item1.startTime = item1.videoItem.startTime.toString()
                        item1.lesson = false
                        item1.recordedVideo = true
                        //filter out past ongoing item
                        if (response.curTime > item1.startTime && AppUtils.isValidServerDate(
                                item1.startTime
                            )
                        )
                            moduleList.add(item1)
                        else
                            items.moduleList.add(item1)
                    }
                    "Lesson" -> {
                        // The lesson builder also receives the ClassProgress so it can count how
                        // many of the lesson's sub-modules have been seen.
                        if (entity.isLive) {
                            item1.liveLessonItem = buildLessonItem(
                                entity,
                                dsc,
                                demoModules,
                                response,
                                sid,
                                module,
                                cp
                            )
                            item1.liveLesson = true
                            item1.startTime = item1.liveLessonItem.startTime.toString()
                            //filter out past ongoing item
                            if (response.curTime > item1.liveLessonItem.endTime.toString() && AppUtils.isValidServerDate(
                                    item1.liveLessonItem.endTime
                                )
                            ) {
                                moduleList.add(item1)
                            } else
                                items.moduleList.add(item1)
                        }
                    }
                }
            }
        }
        // Both parts are sorted separately, and the appended finished part stays after the
        // upcoming part whatever its start times are.
        sortClasses(items.moduleList)
        sortClasses(moduleList)
        // past classes are listed after the upcoming ones
        items.moduleList.addAll(moduleList)

        // An empty day adds no row at all, so the UI shows neither header nor an empty card.
        if (items.moduleList.isNotEmpty()) list.add(items)
    }



    // ---- from SelvoLiaSelectDashboardRepo.2.kt



    private fun buildLessonItem(
        module: DailyScheduleClass.ModuleEntity,
        classSuccess: DailyScheduleClass,
        registeredClass: ArrayList<String>,
        classResponse: DailyScheduleClassResponse,
        courseTitle: String,
        moduleProgress: ProgressModule?,
        progressObject: ClassProgress?
    ): UnpurchasedLessonItemViewType {
        // Maps a live lesson entity to a lesson view item with its id, dates, active and seen
        // flags, and click bundle. It also sets subject, instructor, sub-module completion counts
        // and any reschedule, cancellation or pending notice taken from rscInfo.
        val item = UnpurchasedLessonItemViewType()
        if (registeredClass.contains(module._id)) item.registered = true
        // A non-empty id wins over _id. If both are empty, the item keeps its default id.
        if (!TextUtils.isEmpty(module.id) && module.id != null) {
            item.id = module.id!!
        } else if (!TextUtils.isEmpty(module._id)) {
            item.id = module._id!!
        }
        item.title = module.entityName.toString()
        item.moduleTitle = module.entityName.toString()
        item.type = "video_class"
        // Visibility and the display date come from startTime; a null startTime leaves both at
        // their defaults.
        module.startTime?.let {
            item.dateVisible = ClassDateHelper.isDateVisible(it)
            item.date = ClassDateHelper.formatDate(it)
        }
        module.duration?.let {
        }
        // The active flag is computed only when both the server time and availableFrom are
        // present; otherwise it keeps its default value.
        val dateList = arrayOf(classResponse.curTime, module.availableFrom)
        if (dateList.filter { it != null }.size == 2) {
            item.active = ClassDateHelper.isActiveWindow(
                dateList[0] as String,
                dateList[1] as String
            )
        }
        // The seen flag is based on the progress record found by addTodayLiveClasses, which may be
        // null for an entity with no progress.
        item.seen = ClassDateHelper.isSeen(moduleProgress)
        item.startTime = module.startTime
        item.curTime = classResponse.curTime
        item.endTime = module.endTime
        item.bgImage =
            "https://cdn.example/promotions/img4.png_temporary_1623064039.png"

        // Bundle read when the item is tapped. Its courseName comes from courseTitle, which
        // addTodayLiveClasses fills with its own sid argument.
        val moduleBundle = SelvoLiaModuleBundle()
        moduleBundle.clickTag = ClassDateHelper.clickTag()
        moduleBundle.moduleId = module._id
        moduleBundle.moduleName = item.moduleTitle
        moduleBundle.moduleType = "Lesson"
        moduleBundle.courseId = classSuccess.id
        moduleBundle.courseName = courseTitle

        item.todayLiveClasspurchasedCourseModuleBundle = moduleBundle
        // Only the first subject is used; a null subject id or name becomes an empty string.
        module?.subjects?.let {
            if (it.isNotEmpty()) {
                item.subjectId = it[0]?.id ?: ""
                item.subjectName = it[0]?.name ?: ""
            }
        }
        // Only the first instructor is used. Because toString() is applied to nullable values, a
        // missing name or image becomes the text "null" rather than an empty string.
        module.instructors?.let {
            if (it.isNotEmpty()) {
                item.instructoName = it[0]?.name.toString()
                item.instructorImage = it[0]?.image.toString()
            }
        }
        module.thumbnail.let {
            item.moduleThumbnail = it ?: ""
        }
        // modulesCount is the number of sub-modules, and modulesCompleted rises by one for each
        // sub-module whose own progress counts as seen. For example, 5 sub-modules with 3 seen
        // gives 3 of 5.
        item.modulesCount = module.modules?.count() ?: 0
        module.modules?.forEach {
            val moreModuleProgress =
                classScheduleRepo.findModuleProgress(it.id, progressObject)
            if (ClassDateHelper.isSeen(moreModuleProgress))
                item.modulesCompleted = item.modulesCompleted + 1
        }
        // The previous start date is shown whenever rscInfo carries one, whatever the status is.
        module.rscInfo?.let { rescheduleInfo ->
            rescheduleInfo.prevStartTime?.let {
                item.prevDate = ClassDateHelper.formatDate(it)
            }
        }
        if (module.rscInfo != null) {
            // Date.toString() starts with the weekday, month and day of month, so the first ten
            // characters compare calendar days while ignoring the year. currentDate comes from the
            // device clock, while startTime and currentTime come from server strings.
            var startTime = AppUtils.parseServerTime(module.startTime)
            var currentTime = AppUtils.parseServerTime(item.curTime)
            val currentDate = Date().toString().substring(0..9)
            val prevClassDate =
                AppUtils.parseServerTime(module.rscInfo?.prevStartTime).toString()
                    .substring(0..9)
            // Statuses other than the three below leave rescheduledInfo unset. Cancelled and
            // pending are set on every build, without checking fieldList.
            when (module.rscInfo?.status) {
                "rescheduled" -> {
                    // Shown once per module, only when the class was moved away from today to a later time
                    if (prevClassDate == currentDate && startTime > currentTime && !fieldList.contains(
                            module._id
                        )
                    ) {
                        // Recording the id before building the text means a second entity with the
                        // same _id in this build gets no notice.
                        module._id?.let { fieldList.add(it) }
                        val date = module.startTime.toString()
                        // The ISO date is sliced by fixed positions into year (0–4), month (5–7)
                        // and day (8–10), which assumes the yyyy-MM-dd prefix.
                        val isoDate = DateUtils2.toIsoDate(date)
                        val day = isoDate.substring(8, 10)
                        val month = isoDate.substring(5, 7)
                        val year = isoDate.substring(0, 4)

                        // A new time falling today reads "Today, " plus a 12-hour time; any other
                        // day reads day-month-year, a bar, then the weekday.
                        val dateSet = if (DateUtils2.isToday(day, month, year)) {
                            "Today, " + DateUtils2.formatTime12(date)
                        } else {
                            val dayMonthYear = DateUtils2.formatDayMonthYear(date)
                            val serverTime = AppUtils.parseServerTime(date)
                            val dayOfWeek = DateUtils2.getDayOfWeek(serverTime)
                            "$dayMonthYear | $dayOfWeek"
                        }
                        val infoString = resources.getString(R.string.lesson_rescheduled_to_date)
                        // The resource string carries a literal {date} placeholder, which is
                        // replaced with the text built above.
                        item.rescheduledInfo = infoString.replace("{date}", dateSet)
                    }
                }

                "cancelled" -> {
                    // Cancelled gets a fixed message and no date.
                    item.rescheduledInfo = resources.getString(R.string.lesson_cancelled)
                }

                "pending" -> {
                    item.rescheduledInfo = resources.getString(R.string.lesson_rescheduled_pending)
                }
            }
        }
        return item
    }

    private fun buildLiveClassItem(
        module: DailyScheduleClass.ModuleEntity,
        classSuccess: DailyScheduleClass,
        registeredClass: ArrayList<String>,
        classResponse: DailyScheduleClassResponse,
        courseTitle: String,
        moduleProgress: ProgressModule?
    ): UnpurchasedLiveClassItemViewType {
        // Same mapping as the lesson builder, with four differences: the live-now flag is copied,
        // the active check accounts for prelaunch, both thumbnail fields are filled, and the
        // notices use the class strings instead of the lesson strings.
        val item = UnpurchasedLiveClassItemViewType()
        if (registeredClass.contains(module._id)) item.registered = true
        if (!TextUtils.isEmpty(module.id) && module.id != null) {
            item.id = module.id!!
        } else if (!TextUtils.isEmpty(module._id)) {
            item.id = module._id!!
        }
        item.title = module.entityName.toString()
        item.moduleTitle = module.entityName.toString()
        item.type = "video_class"
        // Copies the server's live-now flag without deriving it from the times.
        item.isLiveCurrently = module.isLiveCurrently
        module.startTime?.let {
            item.dateVisible = ClassDateHelper.isDateVisible(it)
            item.date = ClassDateHelper.formatDate(it)
        }
        module.duration?.let {
        }
        val dateList = arrayOf(classResponse.curTime, module.availableFrom)
        if (dateList.filter { it != null }.size == 2) {
            // A null prelaunch flag counts as false.
            item.active = ClassDateHelper.isActiveLive(
                dateList[0] as String,
                dateList[1] as String, module.isPrelaunch ?: false
            )
        }
        item.seen = ClassDateHelper.isSeen(moduleProgress)
        item.startTime = module.startTime
        item.curTime = classResponse.curTime
        item.endTime = module.endTime
        item.bgImage =
            "https://cdn.example/promotions/img4.png_temporary_1623064039.png"

        val moduleBundle = SelvoLiaModuleBundle()
        // Live classes take their click tag from liveClickTag, while lessons use clickTag.
        moduleBundle.clickTag = ClassDateHelper.liveClickTag()
        moduleBundle.moduleId = module._id
        moduleBundle.moduleName = item.moduleTitle
        moduleBundle.moduleType = "Live Class"
        moduleBundle.courseId = classSuccess.id
        moduleBundle.courseName = courseTitle

        item.todayLiveClasspurchasedCourseModuleBundle = moduleBundle
        module?.subjects?.let {
            if (it.isNotEmpty()) {
                item.subjectId = it[0]?.id ?: ""
                item.subjectName = it[0]?.name ?: ""
            }
        }
        module.instructors?.let {
            if (it.isNotEmpty()) {
                item.instructoName = it[0]?.name.toString()
                item.instructorImage = it[0]?.image.toString()
            }
        }
        // The same thumbnail, or an empty string, fills both thumbnail and moduleThumbnail.
        module.thumbnail.let {
            item.thumbnail = it ?: ""
        }
        module.thumbnail.let {
            item.moduleThumbnail = it ?: ""
        }
        if (module.rscInfo != null) {
            var startTime = AppUtils.parseServerTime(module.startTime)
            var currentTime = AppUtils.parseServerTime(item.curTime)
            val currentDate = Date().toString().substring(0..9)
            val prevClassDate =
                AppUtils.parseServerTime(module.rscInfo?.prevStartTime).toString()
                    .substring(0..9)
            // Unlike the lesson builder, prevDate is set only inside the rscInfo check, though the
            // result is the same because prevStartTime lives in rscInfo.
            module.rscInfo?.prevStartTime.let { prevStartTime ->
                prevStartTime?.let {
                    item.prevDate = ClassDateHelper.formatDate(it)
                }
            }
            // The status rules match buildLessonItem: the rescheduled notice appears once per
            // module in each build and only when the old start was today and the new start is
            // later than the server time.
            when (module.rscInfo?.status) {
                "rescheduled" -> {
                    // Shown once per module, only when the class was moved away from today to a later time
                    if (prevClassDate == currentDate && startTime > currentTime && !fieldList.contains(
                            module._id
                        )
                    ) {
                        module._id?.let { fieldList.add(it) }
                        val date = module.startTime.toString()
                        val isoDate = DateUtils2.toIsoDate(date)
                        val day = isoDate.substring(8, 10)
                        val month = isoDate.substring(5, 7)
                        val year = isoDate.substring(0, 4)

                        val dateSet = if (DateUtils2.isToday(day, month, year)) {
                            "Today, " + DateUtils2.formatTime12(date)
                        } else {
                            val dayMonthYear = DateUtils2.formatDayMonthYear(date)
                            val serverTime = AppUtils.parseServerTime(date)
                            val dayOfWeek = DateUtils2.getDayOfWeek(serverTime)
                            "$dayMonthYear | $dayOfWeek"
                        }
                        val infoString = resources.getString(R.string.class_rescheduled_to_date)
                        item.rescheduledInfo = infoString.replace("{date}", dateSet)
                    }
                }

                "cancelled" -> {
                    item.rescheduledInfo = resources.getString(R.string.class_cancelled)
                }

                "pending" -> {
                    item.rescheduledInfo = resources.getString(R.string.class_rescheduled_pending)
                }
            }
        }
        return item
    }

    // Adds the instalments that are due within the next five days
    private fun addPendingEmi(
        instalmentList: MutableList<Any>,
        instalmentResponse: InstalmentResponse?,
        termsAndConditions: String
    ) {
        // A null response or null details adds nothing. Each instalment with fewer than 120 hours
        // (24 × 5) due is added as its own row; 119 is included and 120 is not, and any value
        // below 120, including zero or negative, is included.
        instalmentResponse?.details?.let { instalmentDetaills ->
            for (instalmentDetail in instalmentDetaills) {
                val hoursDue = InstalmentUtils.findNumberOfHoursDue(instalmentDetail)
                if (hoursDue < 24 * 5) {
                    instalmentList.add(instalmentDetail)
                }
            }
        }
    }

    /**
     * Turns a server timestamp into a short "time ago" label by comparing whole days, hours,
     * minutes and seconds since the epoch for now and for the timestamp. A null startTime makes
     * the !! below throw.
     */
    private fun announcementTimeConvert(startTime: String?): String {
        val dateTime = startTime?.let { AppUtils.parseServerTime(it) }
        val millis = dateTime?.time!!.toLong()
        val localMillis = System.currentTimeMillis()
        val localSeconds = TimeUnit.MILLISECONDS.toSeconds(localMillis)
        val localMinutes = TimeUnit.MILLISECONDS.toMinutes(localMillis)
        val localHours = TimeUnit.MILLISECONDS.toHours(localMillis)
        val localDays = TimeUnit.MILLISECONDS.toDays(localMillis)

        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val days = TimeUnit.MILLISECONDS.toDays(millis)

        var time = ""
        time = when {
            // The largest unit comes first. For example, a post three days old has day counts
            // differing by 3 and an hour gap of 72, which is over 23, so the label is "3 d".
            localDays != days && localHours - hours > 23 -> {
                "${(localDays - days)} d"
            }
            // Both conditions must hold, so a gap of exactly 60 minutes or less falls through to
            // the minutes or seconds branch.
            localHours != hours && localMinutes - minutes > 59 -> {
                "${(localHours - hours)} hrs"
            }
            localMinutes != minutes && localSeconds - seconds > 59 -> {
                "${(localMinutes - minutes)} mins"
            }
            // Last case: a gap of, for example, 30 seconds reads "30 secs". An identical second,
            // or a time in the future that fails the checks above, gives the absolute second gap
            // or an empty string.
            localSeconds != seconds -> {
                "${Math.abs(localSeconds - seconds)} secs"
            }
            else -> {
                ""
            }
        }
        return time
    }

    // Extra spacing of 40 per line when the title contains line breaks
    private fun checkForLineBreak(title: String): Int {
        // The newline count is the difference in length after removing every "\n".
        val replace = title.replace("\n", "")
        var lineSpacing = 0
        if (title.length - replace.length == 0) {
            lineSpacing = 0
        } else {
            // Spacing is (newlines + 1) × 40. For example, two line breaks give (2 + 1) × 40 =
            // 120, and a title with no breaks gives 0.
            lineSpacing = (((title.length - replace.length) + 1) * 40).toInt()
        }
        return lineSpacing
    }

    // ---- from SelvoLiaSelectDashboardRepo.3.kt


    // Fields to fetch for the given leaderboard type
    private fun getLeaderboardProjection(type: String): String {
        // "currentLeaders" asks only for current leaders plus the student map; any other value
        // asks for the all-time leaderboard plus the student map.
        return if (type == "currentLeaders") "{\"currentLeaders\": 1, \"stuMap\": 1}"
        else "{\"leaderboard\": 1, \"stuMap\": 1}"
    }

    private fun getDateString(date: Date): String {
        return try {
            // A ParseException from the formatter gives an empty string. A null result hits the !!
            // and is not caught here.
            DependencyRepository.formatDate(date)!!
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    private fun formatDuration(sec: Double, decimalFormat: DecimalFormat): String {
        var duration = ""

        // Below an hour the text shows whole minutes rounded down: 59 seconds gives "0 Mins.", 90
        // seconds gives "1 Min.". A negative input always lands here, so -1800 gives "-30 Mins.".
        duration = if (sec < 3600) {
            val minutes = (sec / 60).toInt()

            if (minutes == 1)
                "$minutes Min."
            else
                "$minutes Mins."
        } else {
            // From an hour up the text shows fractional hours through the given format: 5400 s is
            // 1.5 and gives "1.5 Hr."; 7200 s is 2 and gives "2 Hrs.".
            val hours = sec / 3600
            if (hours < 2)
                decimalFormat.format(hours) + " Hr."
            else
                decimalFormat.format(hours) + " Hrs."

        }

        return duration
    }

    /**
     * Builds a video lesson item for the given module entity.
     * @param item module entity of the class
     * @param dailySchedule class the entity belongs to
     * @param entitiesDownloaded IDs of entities to mark as registered
     */
    private fun buildVideoLessonItem(
        item: DailyScheduleClass.ModuleEntity,
        dailySchedule: DailyScheduleClass,
        entitiesDownloaded: ArrayList<String>,
        classResponse: DailyScheduleClassResponse,
        courseId: String?,
        progressModule: ProgressModule?
    ): UnpurchasedVideoLessonItemViewType {
        // Builds a recorded-video item. It uses the ClickTagConstants helpers instead of
        // ClassDateHelper, and it takes its start time and date from availableFrom rather than
        // startTime.
        val ssd = UnpurchasedVideoLessonItemViewType()
        if (entitiesDownloaded.contains(item._id)) {
            ssd.setRegistered(true)
        }

        if (!TextUtils.isEmpty(item.id) && item.id != null) {
            ssd.setId(item.id!!)
        } else if (!TextUtils.isEmpty(item._id)) {
            ssd.setId(item._id!!)
        }

        ssd.setTitle(item.entityName.toString())
        ssd.setModuleTitle(item.entityName.toString())
        ssd.setType("video_class")
        // availableFrom stands in for the start time; addTodayLiveClasses sorts on this value and
        // also uses it as the cut-off for finished videos.
        ssd.setStartTime(item.availableFrom)

        item.availableFrom?.let {
            ssd.setDateVisible(ClickTagConstants.getVisibleDate(it))
            ssd.setDate(ClickTagConstants.getClassDate(it))

        }

        if (item.duration != null) item.duration

        // Both times must be present before the active check runs; the destructuring below then
        // takes the server time and availableFrom in that order.
        val hasTime = listOf(classResponse.curTime, item.availableFrom).all { it != null }

        if (hasTime) {
            val (present, classTime) = listOf(classResponse.curTime, item.availableFrom)
            ssd.setActive(
                ClickTagConstants.isClassActive(
                    present!!,
                    classTime!!,
                    item.isPrelaunch ?: false
                )
            )
        }

        // Null progress is passed as is, and the helper decides what seen means for a module with
        // no progress.
        ssd.seen = ClickTagConstants.isModuleSeen(progressModule)

        ssd.curTime = classResponse.curTime

        ssd.setBgImage("https://cdn.example/promotions/img4.png_temporary_1623064039.png")
        // Click bundle for videos. courseName takes the courseId parameter, which
        // addTodayLiveClasses fills with its sid argument.
        val bundle = SelvoLiaModuleBundle()
        bundle.clickTag = ClickTagConstants.getClickTag()

        bundle.moduleId = item._id
        bundle.moduleName = ssd.moduleTitle
        bundle.moduleType = "Video"
        bundle.courseId = dailySchedule.id
        bundle.courseName = courseId

        ssd.todayLiveClasspurchasedCourseModuleBundle = bundle


        // Only the first subject and first instructor are used, with the same null-to-empty and
        // null-to-"null" text rules as the lesson builder.
        if (item.subjects != null && item.subjects!!.isNotEmpty()) {
            ssd.setSubjectId(item.subjects!![0]?.id ?: "")
            ssd.setSubjectName(item.subjects!![0]?.name ?: "")
        }

        if (item.instructors != null && item.instructors!!.isNotEmpty()) {
            val instructor = item.instructors!![0]

            ssd.instructoName = instructor?.name.toString()
            ssd.instructorImage = instructor?.image.toString()
        }
        // A missing thumbnail becomes an empty string in both thumbnail fields.
        ssd.thumbnail = item.thumbnail ?: ""
        ssd.moduleThumbnail = item.thumbnail ?: ""

        return ssd
    }

    /**
     * Reads a fresh preference snapshot each time it is called, so the story row reflects the
     * preferences as they stand at load time rather than later changes.
     */
    private fun buildPeltedorPrefData(): PeltedorComponentSharedPrefData {
        return PeltedorComponentSharedPrefData(
            AppPrefs.getUserId(),
            AppPrefs.getTargetInfo(),
            AppPrefs.isMobileVerified(),
            AppPrefs.getGlobalPassExpiryDate(),
            AppPrefs.hasValidPass(),
            AppPrefs.getSelectCoursesEnrolled(),
            AppPrefs.getSuperGroupTargetInfo(),
            AppPrefs.getState(),
            AppPrefs.getSelectedGoalId()
        )
    }


    /**
     * Assembles the ongoing-classes dashboard from the awaited responses and saves it as
     * cachedData. The ongoing loader passes isScheduleEnabled as forceOpenEmi,
     * isAllChaptersEnabled as disableRelevantContent, its token as courseId and its sid as
     * classId.
     */
    private fun buildDashboardItems(
        leaderboardBanners: SuperGroupBannerResponse?,
        schedule: DailyScheduleClassResponse?,
        progress: CurrentActivityData?,
        studentsStats: SelectDashboardLeaderboardData?,
        announcements: GetAnnouncementsResponse?,
        classAttendance: ClassAttendance?,
        leaderboard: ClassLeaderboard?,
        courseId: String,
        classId: String,
        referralData: ReferralCardResponse?,
        skillCourse: Boolean,
        emiResponse: InstalmentResponse?,
        courseRepository: SelvoLiaScheduleResponse?,
        progressRepo: SelvoLiaScheduleProgressResponse?,
        forceOpenEmi: Boolean,
        currentProgress: ClassProgress?,
        courseData: CourseResponse?,
        sectionResponse: SelvoLiaScheduleItemViewType?,
        disableRelevantContent: Boolean,
        peltedorData: PeltedorComponentSharedPrefData?,
        quickNavData: QuickNavElements?
    ): MutableList<Any> {
        // Item order here is the dashboard order: story, pending EMI, announcements, progress,
        // today's classes, resources or section title, course image, then referral.
        val list = mutableListOf<Any>()


        // The story row is shown only when forceOpenEmi is set, the schedule response exists and
        // it carries a non-empty post-purchase resource label.
        if (forceOpenEmi && courseRepository != null) {
            if (courseRepository.data.product.storyAPIModel?.postPurchaseResource?.isNotEmpty() == true) {
                addPeltedorStory(
                    list,
                    courseRepository.data.product.storyAPIModel?.postPurchaseResource ?: "",
                    peltedorData
                )
            }
        }

        // Pending instalments come right after the story, so an upcoming payment shows near the
        // top.
        addPendingEmi(list, emiResponse, classId)

        //announcements
        addAnnouncements(list, announcements, sid = classId, token = courseId)

        //Course Duration and My Progress
        if (forceOpenEmi && courseRepository != null && progressRepo != null)
            // The progress block needs both the schedule response and its progress response; if
            // either is null the block is left out.
            courseBuilder.addSkillCourseProgressAndBanner(list, courseRepository, progressRepo)

        //live classes today
        schedule?.let { addTodayLiveClasses(list, it, courseId, true, currentProgress) }

        // When this flag is set, the all-chapters section replaces the quick navigation resources;
        // the two are never added together.
        if (disableRelevantContent) {
            addSectionTitle(list, sectionResponse)
        } else {
            val oneToOneBookingLink =
                courseRepository?.data?.product?.classProperties?.oneToOneBookingLink
            // Quick navigation is added only when the remote config list exists. The one-to-one
            // booking link comes from the schedule response and decides whether the one-to-one
            // resource can appear.
            quickNavData?.quickNavList?.let {
                addQuickNavResources(
                    it,
                    list,
                    classId,
                    courseId, oneToOneBookingLink
                )
            }
        }

        // Course art is added only when forceOpenEmi is set and course data exists.
        if (forceOpenEmi && courseData != null) {
            addCourseImage(list, courseData)
        }

        //add referral card
        if (referralData != null && referralData.data != null && AppPrefs.getIsStudentPaidUser() &&
            referralData.data?.card?.id != null && !referralData.data?.card?.id.equals("")
        )
            // The referral card needs a response with data, a paid student and a card id that is
            // non-null and not empty.
            list.add(referralData)

        // readAnnouncements and removeEMI work on this saved list, so they see only the most
        // recent ongoing-classes dashboard.
        cachedData = list
        return list
    }

    /**
     * Assembles the not-started dashboard in this order: pending instalments, announcements,
     * progress, story, today's preview classes, the course-start card and the referral card.
     * Unlike buildDashboardItems, it does not update cachedData.
     */
    private fun buildNotStartedItems(
        leaderboardBanners: SuperGroupBannerResponse?,
        schedule: DailyScheduleClassResponse?,
        announcements: GetAnnouncementsResponse?,
        referralData: ReferralCardResponse,
        courseId: String,
        classesFrom: String?,
        emiResponse: InstalmentResponse?,
        classId: String,
        courseRepository: SelvoLiaScheduleResponse?,
        progressRepo: SelvoLiaScheduleProgressResponse?,
        currentProgress: ClassProgress?,
        peltedorData: PeltedorComponentSharedPrefData
    ): MutableList<Any> {
        val list = mutableListOf<Any>()


        // Pending instalments lead this list, while the ongoing dashboard puts the story first.
        addPendingEmi(list, emiResponse, classId)

        //announcements
        addAnnouncements(list, announcements, sid = classId, token = courseId)

        //Course Duration and My Progress
        if (courseRepository != null && progressRepo != null)
            // Here the progress block and the story depend only on the responses being present,
            // with no schedule flag.
            courseBuilder.addSkillCourseProgressAndBanner(list, courseRepository, progressRepo)

        if (courseRepository != null) {
            if (courseRepository.data.product.storyAPIModel?.postPurchaseResource?.isNotEmpty() == true) {
                addPeltedorStory(
                    list,
                    courseRepository.data.product.storyAPIModel?.postPurchaseResource ?: "",
                    peltedorData
                )
            }
        }

        //live classes today
        schedule?.let { addTodayLiveClasses(list, it, courseId, false, currentProgress) }

        //Course not started
        list.add(CourseNotStarted().apply {
            // The start time is parsed as a server time and formatted for the course-not-started
            // card.
            val calendarFrom = AppUtils.parseServerTime(classesFrom)
            classFrom = DateUtils2.formatDateTime(calendarFrom)
        })

        //add referral card
        if (referralData.data != null && referralData.data?.card?.id != null &&
            !referralData.data?.card?.id.equals("")
        ) list.add(referralData)

        // Unlike the ongoing dashboard, the referral card here does not check for a paid student;
        // a non-empty card id is enough.
        return list
    }

    // Caches the start and end of the current day as date strings
    private fun updateDateRange() {
        // Sets the calendar to midnight today in the device time zone before taking the start and
        // end of the day.
        val c: Calendar = GregorianCalendar()
        c[Calendar.HOUR_OF_DAY] = 0
        c[Calendar.MINUTE] = 0
        c[Calendar.SECOND] = 0
        c[Calendar.MILLISECOND] = 0

        // The start and end of today are stored as formatted strings; getCourseId and
        // getCourseName return them until the next load.
        cachedSid = getDateString(DateUtils2.startOfDay(c.time))
        cachedToken = getDateString(DateUtils2.endOfDay(c.time))
    }

    @Suppress("UNCHECKED_CAST")
    private fun sortClasses(schedule: MutableList<Any>) {
        // Sorts in place by comparing each pair and swapping when the earlier item has the later
        // startTime. The unchecked cast requires every element to be a TodayLiveClasses, which
        // holds for both lists built in addTodayLiveClasses.
        val classes = schedule as MutableList<TodayLiveClasses>
        for (i in classes.indices) {
            for (j in i + 1 until classes.size) {
                val timeIndex = classes[i].startTime
                val timeJndex = classes[j].startTime

                // The comparison is on startTime strings, so it gives time order only when the
                // strings share one fixed-width format.
                if (timeIndex.compareTo(timeJndex) > 0) {
                    val temp = classes[i]
                    classes[i] = classes[j]
                    classes[j] = temp
                }

            }
        }
    }

    /**
     * Returns the largest estimated display length among the messages, or 0 for an empty list.
     */
    private fun getMaxStringLength(list: ArrayList<Announcement>): Int {

        var maxl = 0
        for (i in list) {
            val breakLength = checkForLineBreak(i.msg)
            val extraLength = lineIncreaseDueToStrong(i.msg)
            val aLength = HtmlCompat.fromHtml(i.msg, HtmlCompat.FROM_HTML_MODE_LEGACY).length

            // Each message counts its rendered HTML text length plus the line-break spacing and
            // the bold-tag spacing. For example, 80 text characters with one line break and one
            // bold tag give 80 + 80 + 40 = 200.
            if (aLength + breakLength + extraLength > maxl) {
                maxl = aLength + breakLength + extraLength
            }
        }
        return maxl

    }

    /**
     * Adds spacing for bold markup, counted as the number of "<strong>" splits minus one. One tag
     * gives 1 × 2 × 20 = 40; two or three tags give (count / 2) × 40 = 40 using integer division;
     * four give 80.
     */
    private fun lineIncreaseDueToStrong(html: String): Int {

        var count = 0
        if (html.contains("<strong>")) {
            // Trailing empty pieces are dropped, so a message ending in "<strong>" counts one tag
            // fewer than a message with text after the tag.
            val text = html.split("<strong>").dropLastWhile { it.isEmpty() }.toTypedArray()
            count = text.size - 1
        }
        if (count == 1)
            return count * 2 * 20

        return if (count > 1)
            (count / 2) * 2 * 20
        else
            0
    }

    /**
     * Returns a copy of the announcements without the one whose id matches excludedId, together
     * with the longest message length that sizes the card.
     */
    private fun filterAnnouncements(
        items: MutableList<Any>,
        excludedId: String,
        ann: AnnouncementsList
    ): AnnouncementsList {

        var announcements = ann.announcements
        val list: ArrayList<Announcement> = ArrayList()
        for (announcement in announcements) {
            // Every announcement gets a fresh time label, including the excluded one, because the
            // objects are changed in place before filtering.
            announcement.timeLeft = announcementTimeConvert(announcement.createdOn)
            if (announcement._id != excludedId)
                list.add(announcement)
        }
        // The length is measured after filtering, so removing the longest message can shrink the
        // card.
        val maxl = getMaxStringLength(list)
        return AnnouncementsList(list, maxl)
    }

    /**
     * Builds one "Resources" row from the remote config order. Doubts and Help are added whenever
     * they are listed; OneToOne is added only when a booking link exists. Names that match none of
     * the three are ignored.
     */
    fun addQuickNavResources(
        quickNavList: List<QuickNavName>,
        list: MutableList<Any>,
        classId: String,
        className: String,
        oneToOneBookingLink: String?
    ) {
        // All three models share the same icon and colour and differ only in type, title and, for
        // one-to-one, the booking link.
        val doubtsModel = ResourceEntityModel(
            ResourceEnum.Doubts, classId, className,
            R.string.doubts_title, R.drawable.ic_quiz_outline, R.color.light_green
        )
        val oneToOneModel = ResourceEntityModel(
            ResourceEnum.OneToOne, classId, className,
            R.string.one_to_one, R.drawable.ic_quiz_outline, R.color.light_green, oneToOneBookingLink
        )
        val helpModel = ResourceEntityModel(
            ResourceEnum.Help, classId, className,
            R.string.action_help, R.drawable.ic_quiz_outline, R.color.light_green
        )
        val resources = ArrayList<ResourceEntityModel>()
        // Duplicate names in the config add the same model again, so the row follows the config's
        // order and count.
        for (i in quickNavList.indices) {
            if (quickNavList[i].quickNavName == ResourceEnum.Doubts.name) {
                resources.add(doubtsModel)
            } else if (quickNavList[i].quickNavName == ResourceEnum.OneToOne.name && oneToOneBookingLink != null) {
                resources.add(oneToOneModel)
            } else if (quickNavList[i].quickNavName == ResourceEnum.Help.name) {
                resources.add(helpModel)
            }
        }
        // A row is added even when no names match, in which case it holds an empty resource list.
        list.add(GenericModel("Resources", resources))
    }


    // ---- from SelvoLiaSelectDashboardRepo.4.kt

    fun buildClassDashboard(
        purchasedSelectClassDashboardData: MutableList<Any>,
        studentsStats: SelectDashboardLeaderboardData,
        leaderboard: ClassLeaderboard,
        attendance: ClassAttendance,
        classId: String,
        showComparison: Boolean,
        isFromExamScreen: Boolean,
        hideNotStarted: Boolean
    ) {
        // Very first we want to create data for UI
        // so create empty arrays for them

        // Values
        var myRank: String
        // Computes display strings for rank, score, study time, attendance, accuracy and weekly
        // trend, then appends the analysis models, progress and leaderboards to the given list.
        // When isFromExamScreen is set, the score, rank, question analysis, progress and
        // leaderboards are left out.
        var totalRank: String
        var myTestScore: String
        var bestInBatchTestScore: Double
        var testScoreComparison: String
        var myTotalStudyHours: String
        var bestInBatchStudyHours: String
        var studyHoursComparison: String
        var watchLogsList: MutableList<WatchLogs> = ArrayList()
        var todaysDate: Date = Calendar.getInstance().time
        // Chart ceiling in minutes. It starts at 50 and rises to the rounded-up largest daily
        // watch time, so 72.5 minutes in one day makes it 73.
        var maxWatchLogDuration = 50
        var weeklyAverage: String
        var weeklyAverageStartDate: String
        var weeklyAverageEndDate: String
        var increaseInWeeklyAverage: Boolean

        var bestInBactchQuestionAttmptedCount: Int
        var batchInAccuracy: Double
        var questionComparison: String
        var accuracyComparison: String


        // Number formatter
        val otherSymbols = DecimalFormatSymbols(Locale.US)
        // US symbols keep "." as the decimal mark in every locale. With "##.#" and HALF_DOWN, 7.0
        // shows as "7" and an exact tie such as 12.25 rounds down to "12.2".
        val df = DecimalFormat("##.#", otherSymbols)
        df.roundingMode = RoundingMode.HALF_DOWN

        val leaderboardDataList = ArrayList<ClassLeaderboardItemDetails>()
        val bestInBatchLeaderboardData = ArrayList<ClassLeaderboardItemDetails>()

        // Create Arrays for adding data by updating UI
        val classAnalysisList = ArrayList<Any>()

        // Value
        myRank = if (leaderboard.data?.boardInfo?.stuMarks?.rank != null)
            // The rank is cut to a whole number before it is turned into text.
            leaderboard.data?.boardInfo?.stuMarks?.rank!!.toInt().toString()
        else
            "0"

        // The total reads as "/N", for example "/120" for a board of 120, so the UI can place it
        // after the rank.
        totalRank = if(leaderboard.data?.boardInfo?.length != null)
            "/${leaderboard.data?.boardInfo?.length!!.toInt()}"
        else
            "0"

        myTestScore = if (studentsStats.data?.overallStats?.totalScore != null)
            df.format(studentsStats.data?.overallStats?.totalScore!!.toDouble())
        else
            "0.0"

        testScoreComparison = if (studentsStats.data?.comparison?.scoresCollected != null) {
            // Only positive and zero values get an explicit "+", because df.format already writes
            // the minus sign for negatives. Both cases are wrapped in the same coloured HTML.
            if (studentsStats.data?.comparison?.scoresCollected!!.toDouble() >= 0)
                """<span style="color:#4788f4"><b>+${df.format(studentsStats.data?.comparison?.scoresCollected!!.toDouble())}</b></span><span style="color:#89959b"> last 7 days</span>"""
            else
                """<span style="color:#4788f4"><b>${df.format(studentsStats.data?.comparison?.scoresCollected!!.toDouble())}</b></span><span style="color:#89959b"> last 7 days</span>"""
        } else
            ""

        bestInBatchTestScore = if (leaderboard.data?.maxTScore?.value != null)
            // Rounded through the formatter and parsed back, so 45.67 becomes 45.7. Later,
            // toString gives "45.0" for a whole score.
            df.format(leaderboard.data?.maxTScore?.value!!.toDouble()).toDouble()
        else
            0.0
        // Watch time is in seconds, and any fraction is dropped by converting to Int.
        val myWatchDrIntValue = studentsStats.data?.overallStats?.watchDr?.toInt() ?: 0
        // With no watch data the text is the literal "0.0 Hrs", which does not follow
        // formatDuration's "Hr."/"Hrs." style.
        myTotalStudyHours = if (studentsStats.data?.overallStats?.watchDr != null)
            formatDuration(myWatchDrIntValue.toDouble(), df)
        else
            "0.0 Hrs"

        // The batch's best time is also cut to whole seconds before formatting.
        bestInBatchStudyHours = if (leaderboard.data?.maxTimeSpent?.value != null)
            formatDuration(leaderboard.data?.maxTimeSpent?.value!!.toInt().toDouble(), df)
        else
            "0.0 Hrs"

        // A negative seven-day change always falls in formatDuration's minutes branch, so −2 hours
        // shows as "-120 Mins.".
        studyHoursComparison = if (studentsStats.data?.comparison?.timeSpent != null) {
            if (studentsStats.data?.comparison?.timeSpent!!.toInt() >= 0)
                """<span style="color:#4788f4"><b>+${formatDuration(studentsStats.data?.comparison?.timeSpent!!.toInt().toDouble(), df)}</b></span><span style="color:#89959b"> last 7 days</span>"""
            else
                """<span style="color:#4788f4"><b>${formatDuration(studentsStats.data?.comparison?.timeSpent!!.toInt().toDouble(), df)}</b></span><span style="color:#89959b"> last 7 days</span>"""
        } else
            """0.0 Hrs"""

        // Attendance is shown as present days over total days, and total days must be above zero
        // before either progress percentage is computed.
        var myAttendance  = attendance.data?.presentDays?.toInt() ?: 0
        val classAttendance = attendance.data?.totalDays?.toInt() ?: 0
        // Despite its name, this holds the student's own total of attempted questions; it feeds
        // the "NA" check and the accuracy calculation.
        var bestInBatchQuestionAttmptedCount = studentsStats.data?.overallStats?.quesCount?.toInt() ?: 0

        // No rank, a zero rank or no attempted questions hide the rank and score
        if(leaderboard.data?.boardInfo?.stuMarks?.rank == null || leaderboard.data?.boardInfo?.stuMarks?.rank == 0 || bestInBatchQuestionAttmptedCount == 0) {
            // These overrides run after the values above are computed, so a student with no rank,
            // rank 0 or no attempted questions sees "NA" and an empty total.
            totalRank = ""
            myTestScore = "NA"
            myRank = "NA"
        }

        // Fill weekLOg Data
        if (studentsStats.data?.comparison?.watchLogs != null) {
            for (logs in studentsStats.data?.comparison?.watchLogs!!) {
                // Only logs with both a duration and a non-empty date are kept; others are dropped
                // from the chart.
                if (logs?.duration != null && !logs.date.isNullOrEmpty()) {
                    if (logs.duration != null)
                        // Seconds become minutes as a double, so 1800 becomes 30.0.
                        logs.durationInDouble = (logs.duration!!.toInt() / 60.toDouble())
                    if (logs.duration != null)
                        // The ceiling can only rise above its starting value of 50.
                        maxWatchLogDuration = maxOf(ceil(logs.durationInDouble!!).toInt(), maxWatchLogDuration)
                    if (logs.date != null) {
                        // logs?.date + "T03:14:35.805Z" need to add this for date to parse
                        if (DateUtils2.isSameDay(todaysDate, AppUtils.parseServerTime(logs.date + "T03:14:35.805Z")))
                            logs.today = true
                        // The date is rewritten to "dd MMM" after the today check, so the check
                        // must read the raw value first.
                        logs.date = AppUtils.formatDateWithPattern(AppUtils.parseServerTime(logs.date + "T03:14:35.805Z"), "dd MMM")
                    }
                    logs.fromSuper = false
                    watchLogsList.add(logs)
                }
            }
        }

        // Defaults used when weekComp is missing, meaning no trend and no date range.
        weeklyAverage = """0.0 Hrs"""
        weeklyAverageStartDate = ""
        weeklyAverageEndDate = ""
        increaseInWeeklyAverage = false

        if (studentsStats.data?.comparison?.weekComp != null) {
            if (studentsStats.data?.comparison?.weekComp?.weeklyDurComp != null) {
                // A zero change counts as an increase. The shown duration uses the absolute value,
                // so the direction is carried only by the flag.
                increaseInWeeklyAverage = studentsStats.data?.comparison?.weekComp?.weeklyDurComp!!.toDouble() >= 0
                weeklyAverage = formatDuration(abs(studentsStats.data?.comparison?.weekComp?.weeklyDurComp!!.toDouble()), df)
            }
            if (!studentsStats.data?.comparison?.weekComp?.startDate.isNullOrEmpty())
                // Each date is formatted only when present, so one end of the range can stay blank
                // while the other is filled.
                weeklyAverageStartDate = AppUtils.getReadableDateString(AppUtils.parseServerTime(studentsStats.data?.comparison?.weekComp?.startDate + "T03:14:35.805Z"), "dd MMM")

            if (!studentsStats.data?.comparison?.weekComp?.endDate.isNullOrEmpty())
                weeklyAverageEndDate = AppUtils.getReadableDateString(AppUtils.parseServerTime(studentsStats.data?.comparison?.weekComp?.endDate + "T03:14:35.805Z"), "dd MMM")
        }

        // Values end
        // Model for class analysis
        val classAnalysis = ClassAnalysisRankAndScoreData()

        // When opened from the exam screen, score and rank are blanked here, while the rest of the
        // analysis card is still filled.
        if(!isFromExamScreen) {
            classAnalysis.myTestScore = myTestScore
            classAnalysis.myRank = myRank
        } else {
            classAnalysis.myTestScore = ""
            classAnalysis.myRank = ""
        }

        classAnalysis.testScoreComparison = testScoreComparison
        classAnalysis.bestInBatchTestScore = bestInBatchTestScore.toString()
        // Shows present over total days, for example "12/20".
        classAnalysis.myAttendance = myAttendance.toString() + "/" + classAttendance.toString()
        classAnalysis.myTotalStudyHours = myTotalStudyHours
        // The study hours card reads the hours as a number (27000 s is 7.5) and the graph flag.
        classAnalysis.totalHoursSpent = df.format(myWatchDrIntValue / 3600.0).toFloat()
        classAnalysis.graphDataAvailable = myWatchDrIntValue > 360
        // The card's "than last week" reads the last seven days' hours as text, as the goal dashboard fills it.
        classAnalysis.lastWeekHoursSpent = TimeUnit.SECONDS.toHours(studentsStats.data?.comparison?.timeSpent?.toLong() ?: 0L)
        // toHours truncates toward zero, so 5400 s gives 1 and reads "+1 hrs", while −5400 s gives
        // −1 and reads "-1 hrs"; zero reads "+0 hrs".
        classAnalysis.lastWeekHoursSpentText = if (classAnalysis.lastWeekHoursSpent >= 0) "+${classAnalysis.lastWeekHoursSpent} hrs" else "${classAnalysis.lastWeekHoursSpent} hrs"
        classAnalysis.bestInBatchStudyHours = bestInBatchStudyHours
        classAnalysis.studyHoursComparison = studyHoursComparison
        classAnalysis.watchLogs = watchLogsList
        classAnalysis.totalRank = totalRank
        classAnalysis.maxWatchLogDuration = maxWatchLogDuration
        classAnalysis.weeklyAverage = weeklyAverage
        classAnalysis.weeklyAverageStartDate = weeklyAverageStartDate
        classAnalysis.weeklyAverageEndDate = weeklyAverageEndDate
        classAnalysis.increaseInWeeklyAverage = increaseInWeeklyAverage
        classAnalysis.showComparison = showComparison
        classAnalysisList.add(classAnalysis)

        // The batch's highest attempted-question count, cut to an Int.
        bestInBactchQuestionAttmptedCount = if(leaderboard.data?.maxQsAtt?.value != null)
            leaderboard.data?.maxQsAtt?.value!!.toInt()
        else
            0

        batchInAccuracy = if (leaderboard.data?.maxAccuracy?.value != null)
            // Batch accuracy arrives as a fraction and is shown as a percentage with one decimal,
            // so 0.8234 becomes 82.3.
            df.format(100 * leaderboard.data?.maxAccuracy?.value!!.toDouble()).toDouble()
        else
            0.0

        val accuracy = studentsStats.data?.overallStats?.accuracy?.toDouble() ?: 0.0

        // The student's accuracy is converted the same way; a missing value gives 0.0.
        val postAccuracy = if(studentsStats.data?.overallStats?.accuracy != null)
            df.format(100 * accuracy).toDouble()
        else
            0.0

        // The question change gets the same sign and HTML treatment as the score change, so zero
        // reads "+0".
        questionComparison = if (studentsStats.data?.comparison?.quesCount != null) {
            if (studentsStats.data?.comparison?.quesCount!!.toInt() >= 0)
                """<span style="color:#4788f4"><b>+${studentsStats.data?.comparison?.quesCount!!.toInt()}</b></span><span style="color:#89959b"> last 7 days</span>"""
            else
                """<span style="color:#4788f4"><b>${studentsStats.data?.comparison?.quesCount!!.toInt()}</b></span><span style="color:#89959b"> last 7 days</span>"""
        } else
            ""

        // The seven-day attempted count used as the divisor in the prior-accuracy step below; it
        // is 0 when missing.
        val quesCompInt = studentsStats.data?.comparison?.quesCount?.toInt() ?: 0

        accuracyComparison = if (studentsStats.data?.comparison?.correctQs != null) {

            // Back-derives last week's accuracy from the seven-day deltas: overall correct count
            // (accuracy times attempted) minus correctQs from the last 7 days, divided by attempts
            // before the window (attempted minus quesCount). Example: accuracy 0.8 over 50
            // questions with 10 correct out of 20 in the window gives 0.8 - (40 - 10) / 30 = -0.2,
            // shown as -20%. When all attempts fall inside the window there are no earlier
            // attempts to compare against, so the change is shown as 0%.
            val priorAccuracy = if (bestInBatchQuestionAttmptedCount == quesCompInt) 0.0
                else accuracy - (((accuracy * bestInBatchQuestionAttmptedCount) - studentsStats.data?.comparison?.correctQs!!.toInt()) / (bestInBatchQuestionAttmptedCount - quesCompInt))
            // An exact zero prints "0%". Any other value is multiplied by 100 and truncated, so
            // −0.2 prints "-20%".
            if (priorAccuracy == 0.0)
                """<span style="color:#4788f4"><b>0%</b></span><span style="color:#89959b"> last 7 days</span>"""
            else
                """<span style="color:#4788f4"><b>${(priorAccuracy * 100).toInt()}%</b></span><span style="color:#89959b"> last 7 days</span>"""
        } else
            ""

        // The question analysis card is added only outside the exam screen.
        if(!isFromExamScreen) {
            // Model for question analysis
            val classQuestionAnalysis = ClassAnalysisQuestionAttemptedAndAnalysisData()
            classQuestionAnalysis.myQuestionAttemptedCount = bestInBatchQuestionAttmptedCount
            classQuestionAnalysis.batchInBatchQuestionAttmptedCount = bestInBactchQuestionAttmptedCount
            classQuestionAnalysis.myAccuracy = postAccuracy
            classQuestionAnalysis.batchInBatchAccuracy = batchInAccuracy
            classQuestionAnalysis.questionComparison = questionComparison
            classQuestionAnalysis.accuracyComparison = accuracyComparison
            classQuestionAnalysis.showComparison = showComparison
            classAnalysisList.add(classQuestionAnalysis)
        }

        var myProgress = 0.00
        var classProgress = 0.00
        // A percentage needs both counts present, a total above zero and attendance days above
        // zero; otherwise it stays 0.0.
        if (attendance.data?.modulesCompleted != null && attendance.data?.totalModules != null && attendance.data?.totalModules!!.toInt() > 0 && classAttendance > 0)
            // Completed × 100 is computed as an integer before it is divided by the double total.
            // For example, 7 of 20 gives 700 / 20.0 = 35.0, which the formatter keeps as 35.
            myProgress = df.format(attendance.data?.modulesCompleted?.toInt()!! * 100 / attendance.data?.totalModules?.toDouble()!!).toDouble()

        if (attendance.data?.modulesReleased != null && attendance.data?.totalModules != null && attendance.data?.totalModules!!.toInt() > 0 && classAttendance > 0)
            classProgress = df.format(attendance.data?.modulesReleased?.toInt()!! * 100 / attendance.data?.totalModules?.toDouble()!!).toDouble()

        // A missing student map leaves an empty map, so every name and image lookup below gives an
        // empty string.
        var stuMap = HashMap<String, StuMapsData>()
        if (leaderboard.data?.stuMap != null)
            stuMap = leaderboard.data!!.stuMap!!

        // Starts as the signed-in student's id. It is replaced by the current board's sid further
        // down, and both leader loops skip that id.
        var myStudentId = AppPrefs.getStudent()._id
        // Model for class Progress
        val classProgressData = ClassProgressData()
        classProgressData.myProgress = myProgress
        classProgressData.classProgress = classProgress
        classProgressData.imageUrl = if (stuMap.containsKey(myStudentId)) (stuMap[myStudentId]?.image.toString()) else ""

        if (isFromExamScreen == false)
            classAnalysisList.add(classProgressData)

        // No watch time with hideNotStarted unset gives a single not-started row. No watch time
        // with hideNotStarted set adds nothing. Any watch time adds all the analysis models built
        // above.
        if (myWatchDrIntValue == 0 && !hideNotStarted) {
            purchasedSelectClassDashboardData.add(LearningNotStarted())
        } else if(myWatchDrIntValue != 0) {
            purchasedSelectClassDashboardData.addAll(classAnalysisList)
        }

        if(isFromExamScreen == false) {
            // Model for class leaderboard

            val currentBoardSize = if(leaderboard.data?.currBoardInfo?.length != null)
                // Size of the current board; it is passed with the list so the UI knows how many
                // entries exist.
                leaderboard.data?.currBoardInfo?.length!!.toInt()
            else
                0

            // The student's own current-board row is placed first and marked myStats so the UI can
            // highlight it.
            if(leaderboard.data?.currBoardInfo?.stuMarks != null){
                val current = leaderboard.data?.currBoardInfo?.stuMarks!!

                val singleLeaderboardData2 = ClassLeaderboardItemDetails()

                // The own score and rank read "NA" when the rank is missing or zero or the student
                // has attempted no questions, the same test as the "NA" block above.
                singleLeaderboardData2.score = if(current.marks != null && current.rank != null && current.rank != 0 && bestInBatchQuestionAttmptedCount != 0) df.format(current.marks) else "NA"
                singleLeaderboardData2.rank = if(current.rank != null && current.rank != 0 && bestInBatchQuestionAttmptedCount != 0) current.rank.toString() else "NA"
                singleLeaderboardData2.sid = if(!current.sid.isNullOrEmpty()) current.sid.toString() else AppPrefs.getStudent()._id
                // Updating the id here makes the current-leaders loop skip exactly the row just
                // added, even when the board's sid differs from the preference id.
                myStudentId = singleLeaderboardData2.sid
                singleLeaderboardData2.name = if (stuMap.containsKey(singleLeaderboardData2.sid)) stuMap[singleLeaderboardData2.sid]?.name.toString() else ""
                singleLeaderboardData2.imageUrl = if (stuMap.containsKey(singleLeaderboardData2.sid)) stuMap[singleLeaderboardData2.sid]?.image.toString() else ""
                singleLeaderboardData2.myStats = true
                leaderboardDataList.add(singleLeaderboardData2)
                // Added my data
            }

            // Current leaders with missing marks or rank show "0". Rows whose sid matches the
            // student are skipped so the student does not appear twice.
            if (leaderboard.data?.currentLeaders != null) {
                for (current in leaderboard.data?.currentLeaders!!) {
                    val singleLeaderboardData = ClassLeaderboardItemDetails()
                    singleLeaderboardData.score = if(current.marks == null) "0" else df.format(current.marks)
                    singleLeaderboardData.rank = if(current.rank != null) current.rank.toString() else "0"
                    singleLeaderboardData.sid = if(current.sid != null) current.sid.toString() else ""
                    singleLeaderboardData.name = if (stuMap.containsKey(singleLeaderboardData.sid)) stuMap[singleLeaderboardData.sid]?.name.toString() else ""
                    singleLeaderboardData.imageUrl = if (stuMap.containsKey(singleLeaderboardData.sid)) stuMap[singleLeaderboardData.sid]?.image.toString() else ""
                    if (myStudentId != singleLeaderboardData.sid) {
                        leaderboardDataList.add(singleLeaderboardData)
                    }
                }
            }

            val bestInBatchLeaderboardSize = if(leaderboard.data?.boardInfo?.length != null)
                leaderboard.data?.boardInfo?.length!!.toInt()
            else
                0

            // The all-time board's own row is built the same way, but its "NA" check looks only at
            // the rank and not at the attempted count.
            if(leaderboard.data?.boardInfo?.stuMarks != null){
                val current = leaderboard.data?.boardInfo?.stuMarks!!

                val singleBestInBatchLeaderboardData = ClassLeaderboardItemDetails()
                // Marks are formatted with the same one-decimal, round-half-down rule as the other
                // scores.
                singleBestInBatchLeaderboardData.score = if(current.marks != null && current.rank != null && current.rank != 0) df.format(current.marks) else "NA"
                singleBestInBatchLeaderboardData.rank = if(current.rank != null && current.rank != 0) current.rank.toString() else "NA"
                singleBestInBatchLeaderboardData.sid = if(!current.sid.isNullOrEmpty()) current.sid.toString() else AppPrefs.getStudent()._id
                singleBestInBatchLeaderboardData.name = if (stuMap.containsKey(singleBestInBatchLeaderboardData.sid)) stuMap[singleBestInBatchLeaderboardData.sid]?.name.toString() else ""
                singleBestInBatchLeaderboardData.imageUrl = if (stuMap.containsKey(singleBestInBatchLeaderboardData.sid)) stuMap[singleBestInBatchLeaderboardData.sid]?.image.toString() else ""
                singleBestInBatchLeaderboardData.myStats = true
                bestInBatchLeaderboardData.add(singleBestInBatchLeaderboardData) // Added my data
            }

            if (leaderboard.data?.leaderboard != null) {
                for (current in leaderboard.data?.leaderboard!!) {
                    val singleBestInBatchLeaderboardData = ClassLeaderboardItemDetails()

                    singleBestInBatchLeaderboardData.score = if(current.marks == null) "0" else df.format(current.marks)
                    singleBestInBatchLeaderboardData.rank = if(current.rank != null) current.rank.toString() else "0"
                    singleBestInBatchLeaderboardData.sid = if(current.sid != null) current.sid.toString() else ""
                    singleBestInBatchLeaderboardData.name= if (stuMap.containsKey(singleBestInBatchLeaderboardData.sid)) stuMap[singleBestInBatchLeaderboardData.sid]?.name.toString() else ""
                    singleBestInBatchLeaderboardData.imageUrl = if (stuMap.containsKey(singleBestInBatchLeaderboardData.sid)) stuMap[singleBestInBatchLeaderboardData.sid]?.image.toString() else ""
                    // The skip uses myStudentId, which may already have been replaced by the
                    // current board's sid above.
                    if (myStudentId != singleBestInBatchLeaderboardData.sid) {
                        bestInBatchLeaderboardData.add(singleBestInBatchLeaderboardData)
                    }
                }
            }

        if(!leaderboard.data?.leaderboard.isNullOrEmpty())
            // The combined leaderboard row is added only when the all-time leaderboard list is
            // non-empty, even if there are current leaders; both lists and their sizes travel
            // together.
            purchasedSelectClassDashboardData.add(ClassLeaderboardItemList(leaderboardDataList, currentBoardSize, bestInBatchLeaderboardData, bestInBatchLeaderboardSize, 4, classId, true))
        }
    }

    // ---- from SelvoLiaSelectDashboardRepo.5.kt


    suspend fun fetchScheduleProgress(courseId: String) =
        progressRepo.getScheduleProgress(courseId, AppPrefs.getUserId())

    /**
     * Adds the progress title and the rounded-up completion percentage of the course modules.
     * */
    fun addProgressItems(
        list: MutableList<Any>,
        response: SelvoLiaScheduleProgressResponse?
    ) {
        // Nothing is added for a null response; otherwise a progress title and a progress item are
        // added.
        response?.let { response ->
            val total = response.data.classModulesCompleted
            val max = response.data.classModuleCount
            val completionProgress = when {
                // A module count of zero gives 0% instead of dividing by zero.
                max != 0 -> (total.toFloat() / max.toFloat()) * 100
                else -> 0f
            }
            // The percentage is rounded up, so 7 of 9 modules (77.8%) shows 78 and any started
            // course shows at least 1.
            val percentage = ceil(completionProgress.toDouble()).toFloat().toInt()
            list.add(
                TitleItem().also {
                    it.titleInt = R.string.your_progress
                    it.forSkillCourse = true
                }
            )
            list.add(
                SkillCoursesProgressItem(
                    percentage,
                    response.data.minComplete
                )
            )
        }
    }

    /**
     * Returns the start-of-day string saved by updateDateRange; it is not read from any course
     * response.
     */
    fun getCourseId(): String {
        return cachedSid
    }

    /**
     * Returns the end-of-day string saved by updateDateRange.
     */
    fun getCourseName(): String {
        return cachedToken
    }

    fun fetchClassLeaderboard(
        classId: String,
        fields: String,
        page: Int,
        pageSize: Int
    ): Single<ClassLeaderboard> {
        // The fields value both names the board to page through and picks the projection:
        // "currentLeaders" selects current leaders, and anything else selects the all-time board.
        return api.observeClassLeaderboard(
            classId,
            fields,
            page,
            pageSize,
            getLeaderboardProjection(fields)
        )
    }

    /**
     * Runs on the IO dispatcher because it reads and parses the Remote Config value.
     */
    suspend fun getQuickNavElements(): QuickNavElements? = withContext(ioDispatcher) {
        return@withContext try {
            val elementsRaw = FirebaseRemoteConfig.getInstance()
                .getString(examId)
            val jsonParser = GsonBuilder().create()
            // An empty config value gives null, so the dashboard builder skips the resources row.
            if (elementsRaw.isNotEmpty()) {
                jsonParser.fromJson<QuickNavElements>(
                    elementsRaw,
                    object : TypeToken<QuickNavElements>() {}.type
                )
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    // ---- from SelvoLiaSelectDashboardRepo.6.kt





    suspend fun getSelectDashboardDataForOngoingClasses(
        sid: String,
        token: String,
        isReferralEnabled: Boolean,
        isAttendanceAvailable: Boolean,
        isScheduleEnabled: Boolean,
        isAllChaptersEnabled: Boolean
    ): List<Any> {
        // Refreshes the cached day range before fetching, so getCourseId and getCourseName reflect
        // the day of this load.
        updateDateRange()

        // All fetches are children of this withContext scope. If one throws, the others are
        // cancelled and the exception is thrown from this call.
        return withContext(ioDispatcher) {
            // The fetches run concurrently; their results are awaited in the builder's argument order.
            val superGroupBanner = async { OngoingSuperGroupBannersCall(this@SelvoLiaSelectDashboardRepo)() }
            val ongoingClasses = async { OngoingTodayLiveClassesCall(this@SelvoLiaSelectDashboardRepo, sid)() }
            val currentActivity = async { CurrentActivityFetchContinuation(this@SelvoLiaSelectDashboardRepo, sid)() }
            // Called inline rather than through async, so it runs after the first three fetches
            // are launched and before the remaining ones start.
            val upcomingInstalments = courseRepo.getClassProgressFor(sid)
            // Schedule, schedule progress, course data and chapters are fetched only when
            // scheduling is enabled; otherwise they stay null and their rows are skipped by the
            // builder.
            val upcomingModules = if (isScheduleEnabled) async { ScheduleFetchContinuation(this@SelvoLiaSelectDashboardRepo, sid)() } else null
            val scheduleProgress = if (isScheduleEnabled) async { ScheduleProgressFetchContinuation(this@SelvoLiaSelectDashboardRepo, sid)() } else null
            val ongoingStudentsStats = async { OngoingStudentsStatsCall(this@SelvoLiaSelectDashboardRepo, sid)() }
            val announcements = async { AnnouncementsFetchContinuation(this@SelvoLiaSelectDashboardRepo, sid)() }
            val attendance = async { AttendanceFetchContinuation(this@SelvoLiaSelectDashboardRepo, sid)() }
            val classLeaderboard = async { LeaderboardFetchContinuation(this@SelvoLiaSelectDashboardRepo, sid)() }
            val emiPending = async { EmiPendingFetchContinuation(this@SelvoLiaSelectDashboardRepo, sid)() }
            val studyMaterial = if (isScheduleEnabled) async { CourseFetchContinuation(this@SelvoLiaSelectDashboardRepo, sid, isScheduleEnabled)() } else null
            val allChapters = if (isScheduleEnabled && isAllChaptersEnabled) async { AllChaptersFetchContinuation(this@SelvoLiaSelectDashboardRepo, sid)() } else null
            // Read once per call; peltedor data and quick-nav elements are taken synchronously here
            // rather than fetched concurrently.
            val peltedorData = buildPeltedorPrefData()
            val quickNavElements = getQuickNavElements()

            // The referral fetch is launched only in this branch, after the quick navigation read,
            // so it starts last; the other branch passes null instead.
            if (isReferralEnabled) {
                val referral = async { ReferralFetchContinuation(this@SelvoLiaSelectDashboardRepo, sid)() }
                // Arguments are matched by position: token becomes courseId, sid becomes classId,
                // isAttendanceAvailable becomes skillCourse, isScheduleEnabled becomes
                // forceOpenEmi, the class progress becomes currentProgress and
                // isAllChaptersEnabled becomes disableRelevantContent.
                buildDashboardItems(
                    superGroupBanner.await(),
                    ongoingClasses.await(),
                    currentActivity.await(),
                    ongoingStudentsStats.await(),
                    announcements.await(),
                    attendance.await(),
                    classLeaderboard.await(),
                    token,
                    sid,
                    referral.await(),
                    isAttendanceAvailable,
                    emiPending.await(),
                    upcomingModules?.await(),
                    scheduleProgress?.await(),
                    isScheduleEnabled,
                    upcomingInstalments,
                    studyMaterial?.await(),
                    allChapters?.await(),
                    isAllChaptersEnabled,
                    peltedorData,
                    quickNavElements
                )

            } else {
                // Same as the referral branch, except that null takes the referral slot, so no
                // referral card can appear.
                buildDashboardItems(
                    superGroupBanner.await(),
                    ongoingClasses.await(),
                    currentActivity.await(),
                    ongoingStudentsStats.await(),
                    announcements.await(),
                    attendance.await(),
                    classLeaderboard.await(),
                    token,
                    sid,
                    null,
                    isAttendanceAvailable,
                    emiPending.await(),
                    upcomingModules?.await(),
                    scheduleProgress?.await(),
                    isScheduleEnabled,
                    upcomingInstalments,
                    studyMaterial?.await(),
                    allChapters?.await(),
                    isAllChaptersEnabled,
                    peltedorData,
                    quickNavElements
                )
            }
        }
    }


    // ---- from SelvoLiaSelectDashboardRepo.7.kt


    suspend fun loadUpcomingClassesDashboard(
        dalteViaId: String?,
        courseId: String?,
        goalId: String?,
        isDalteViaFlag: Boolean
    ): List<Any> {
        // Refreshes the cached day range before the fetches start.
        updateDateRange()

        return withContext(ioDispatcher) {
            val cqSuperGroupBannersFetchJob =  async {
                UpcomingSuperGroupBannersCall(this@SelvoLiaSelectDashboardRepo)()
            }

            val cqTodayScheduleFetchJob =  async {
                // A missing dalteViaId is passed as an empty string here, while the other calls
                // receive it as nullable.
                UpcomingTodayLiveClassesCall(this@SelvoLiaSelectDashboardRepo, dalteViaId ?: "")()
            }

            // Fetched inline between the launches, using an empty id when dalteViaId is null; it
            // later resolves each entity's progress.
            val classProgress: ClassProgress = courseRepo.getClassProgressFor(dalteViaId ?: "")

            // Schedule and its progress are only fetched for super courses
            val scheduleFetchJob = if(isDalteViaFlag) {
                // When the flag is off, both schedule jobs stay null, so the builder skips the
                // progress block and the story row.
                async {
                    UpcomingScheduleCall(
                        this@SelvoLiaSelectDashboardRepo,
                        dalteViaId ?: ""
                    )()
                }
            } else null

            val scheduleProgressFetchJob = if(isDalteViaFlag) {
                async {
                    UpcomingScheduleProgressCall(this@SelvoLiaSelectDashboardRepo, dalteViaId ?: "")()
                }
            } else null

            val announcementCall =  async {
                UpcomingAnnouncementsCall(this@SelvoLiaSelectDashboardRepo, dalteViaId ?: "")()
            }

            // The referral card is always fetched here, as there is no referral flag for the
            // not-started dashboard.
            val referralCardApiCall = async { UpcomingReferralCall(this@SelvoLiaSelectDashboardRepo, dalteViaId ?: "")() }
            val emiCall = async {
                UpcomingEmiPendingCall(this@SelvoLiaSelectDashboardRepo, dalteViaId ?: "")()
            }
            // Preference snapshot taken while the fetches are running, used for the story row.
            val savedState = buildPeltedorPrefData()
            // Arguments are matched by position: goalId becomes classesFrom for the start-date
            // card, dalteViaId becomes classId, and courseId becomes courseId. Null strings are
            // turned into empty strings first.
            return@withContext buildNotStartedItems(
                cqSuperGroupBannersFetchJob.await(),
                cqTodayScheduleFetchJob.await(),
                announcementCall.await(),
                referralCardApiCall.await(),
                courseId.orEmpty(),
                goalId,
                emiCall.await(),
                dalteViaId.orEmpty(),
                scheduleFetchJob?.await(),
                scheduleProgressFetchJob?.await(),
                classProgress,
                savedState
            )
        }
    }

    /**
     * Maps one page of leaderboard results into display rows, leaving out the signed-in student.
     * "currentLeaders" reads the current leaders list, and any other value reads the all-time
     * leaderboard.
     */
    fun buildClassLeaderboardItems(
        result: ClassLeaderboard,
        fields: String
    ): List<ClassLeaderboardItemDetails> {
        // This formatter uses the default locale's symbols, unlike buildClassDashboard's US
        // formatter, so the decimal mark follows the device locale.
        val scoreDataFormat = DecimalFormat("##.#")
        scoreDataFormat.roundingMode = RoundingMode.HALF_DOWN
        var stuMapItem = mapOf<String, StuMapsData>()
        val topStudents = mutableListOf<ClassLeaderboardItemDetails>()
        val classLeaderboard = mutableListOf<ClassLeaderboardItemDetails>()
        if (result.data?.stuMap != null) {
            stuMapItem = result.data?.stuMap!!
        }

        // Missing marks or rank show "0", and a missing sid becomes an empty string before the
        // student map is looked up.
        if (fields == "currentLeaders") {
            result.data?.currentLeaders?.let {
                for (item: CurrentLeader in it) {
                    val rankDetails = ClassLeaderboardItemDetails()
                    rankDetails.score = if (item.marks == null) "0" else scoreDataFormat.format(item.marks!!)
                    rankDetails.rank = if (item.rank == null) "0" else item.rank.toString()
                    rankDetails.sid = item.sid ?: ""
                    rankDetails.name =
                        if (stuMapItem.containsKey(rankDetails.sid)) stuMapItem[rankDetails.sid]?.name.toString() else ""
                    rankDetails.imageUrl =
                        if (stuMapItem.containsKey(rankDetails.sid)) stuMapItem[rankDetails.sid]?.image.toString() else ""
                    // The signed-in student is left out of the list
                    if (rankDetails.sid != AppPrefs.buildStudentFromPrefs()._id) topStudents.add(
                        rankDetails
                    )
                }
            }
            return topStudents
        } else {
            // Same mapping for the all-time board; a null list returns an empty result.
            result.data?.leaderboard?.let {
                for (k in it) {
                    val item = k
                    val rankDetails = ClassLeaderboardItemDetails()
                    rankDetails.score = if (item.marks == null) "0" else scoreDataFormat.format(item.marks!!)
                    rankDetails.rank = if (item.rank == null) "0" else item.rank.toString()
                    rankDetails.sid = item.sid ?: ""
                    rankDetails.name =
                        if (stuMapItem.containsKey(rankDetails.sid)) stuMapItem[rankDetails.sid]?.name.toString() else ""
                    rankDetails.imageUrl =
                        if (stuMapItem.containsKey(rankDetails.sid)) stuMapItem[rankDetails.sid]?.image.toString() else ""
                    if (rankDetails.sid != AppPrefs.buildStudentFromPrefs()._id) classLeaderboard.add(
                        rankDetails
                    )
                }
            }
            return classLeaderboard
        }
    }

    /**
     * Rebuilds the cached dashboard, replacing every AnnouncementsList with a copy that leaves out
     * the given id, and keeps every other item as it is.
     */
    fun readAnnouncements(id: String): List<Any> {
        val items = mutableListOf<Any>()
        (cachedData.indices).forEach { i ->
            if (cachedData[i] is AnnouncementsList) {
                // Inserting at index i is the same as appending here, since items always holds
                // exactly i elements at that point, so the order is preserved.
                items.add(
                    i,
                    filterAnnouncements(
                        items,
                        id,
                        (cachedData[i] as AnnouncementsList)
                    )
                )
            } else {
                items.add(i, cachedData[i])
            }
        }
        cachedData = items
        return items
    }

    fun appendAnnouncements(
        announcementItem: AnnouncementItem,
        list: List<Any>?
    ): List<Any> {
        // The merge itself is left to the announcement mapper; the cached dashboard is not updated
        // here.
        return announcementMapper.updateAnnoucementsListNew(announcementItem, list)
    }

    /**
     * Rebuilds the cached dashboard without any InstalmentDetails entries, whatever their id, and
     * saves the result as the new cache.
     */
    fun removeEMI(id: String): List<Any> {
        val items = mutableListOf<Any>()
        (cachedData.indices).forEach { i ->
            if (cachedData[i] !is InstalmentDetails) {
                items.add(cachedData[i])
            }
        }
        cachedData = items
        return items
    }

    /**
     * JSON projection for the daily schedule request. It names curTime and data at the top, then
     * the classes with their moduleEntities and the module fields the item builders read, such as
     * availableFrom, rscInfo, modules and isLiveCurrently.
     */
    internal fun getDailyScheduleResponseProjection(): String {
        return "{\"curTime\":1,\"data\":1,\"registeredData\":1,\"classes\":{\"_id\":1,\"moduleEntities\":{\"_id\":1,\"thumbnail\":1,\"modules\":1,\"isLive\":1,\"isExternal\":1,\"entityName\":1,\"startTime\":1,\"availableFrom\":1,\"endTime\":1,\"instructors\":1,\"type\":1,\"oldStartTime\":1,\"subjects\":1,\"rscInfo\":1,\"isLiveCurrently\":1}}}"
    }
}
