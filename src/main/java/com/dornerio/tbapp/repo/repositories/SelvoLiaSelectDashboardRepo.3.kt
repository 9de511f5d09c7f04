package com.dornerio.tbapp.repo.repositories

import android.text.TextUtils
import androidx.core.text.HtmlCompat
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.courseResource.QuickNavElements
import com.dornerio.tbapp.models.courseResource.QuickNavName
import com.dornerio.tbapp.models.courseResource.ResourceEntityModel
import com.dornerio.tbapp.models.courseResource.ResourceEnum
import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.selvoLia.TodayLiveClasses
import com.dornerio.tbapp.models.selvoLia.announcements.Announcement
import com.dornerio.tbapp.models.selvoLia.announcements.AnnouncementsList
import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleResponse
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAttendance
import com.dornerio.tbapp.models.selvoLia.selectDashboard.CourseNotStarted
import com.dornerio.tbapp.models.selvoLia.selectDashboard.SelectDashboardLeaderboardData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard.ClassLeaderboard
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.peltedor.PeltedorComponentSharedPrefData
import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedVideoLessonItemViewType
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import prefs.PrefUtils
import java.text.DecimalFormat
import java.text.ParseException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class SelvoLiaSelectDashboardRepo() : BaseRepo() {

    private val courseBuilder: CourseDashboardItemsBuilder = CourseDashboardItemsBuilder()
    private var cachedToken: String? = null
    private var cachedSid: String? = null
    private var cachedData: MutableList<Any>? = null

    // Fields to fetch for the given leaderboard type
    private fun getLeaderboardProjection(type: String): String {
        // Only "currentLeaders" selects the currentLeaders field. Any other type, including an
        // empty one, falls back to the leaderboard field. stuMap is always requested.
        return if (type == "currentLeaders") "{\"currentLeaders\": 1, \"stuMap\": 1}"
        else "{\"leaderboard\": 1, \"stuMap\": 1}"
    }

    private fun getDateString(date: Date): String {
        return try {
            // A formatter that throws ParseException yields an empty string. A null result fails
            // the !! with a NullPointerException instead.
            DependencyRepository.formatDate(date)!!
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    private fun formatDuration(sec: Double, decimalFormat: DecimalFormat): String {
        var duration = ""

        // Below one hour the time is whole minutes, truncated, so 59.9 s gives "0 Mins." and 90 s
        // gives "1 Min.". From one hour up it is fractional hours in the caller's format, so 5400
        // s gives 1.5 "Hr." and 7200 s gives 2 "Hrs.".
        duration = if (sec < 3600) {
            val minutes = (sec / 60).toInt()

            if (minutes == 1)
                "$minutes Min."
            else
                "$minutes Mins."
        } else {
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
        val ssd = UnpurchasedVideoLessonItemViewType()
        if (entitiesDownloaded.contains(item._id)) {
            ssd.setRegistered(true)
        }

        // id is preferred over _id. If both are empty, the item keeps no id.
        if (!TextUtils.isEmpty(item.id) && item.id != null) {
            ssd.setId(item.id!!)
        } else if (!TextUtils.isEmpty(item._id)) {
            ssd.setId(item._id!!)
        }

        ssd.setTitle(item.entityName.toString())
        ssd.setModuleTitle(item.entityName.toString())
        ssd.setType("video_class")
        ssd.setStartTime(item.availableFrom)

        item.availableFrom?.let {
            ssd.setDateVisible(ClickTagConstants.getVisibleDate(it))
            ssd.setDate(ClickTagConstants.getClassDate(it))

        }

        if (item.duration != null) item.duration

        // Activity is set only when both the server's current time and the class start are known.
        // Otherwise setActive is never called.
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

        ssd.seen = ClickTagConstants.isModuleSeen(progressModule)

        ssd.curTime = classResponse.curTime

        ssd.setBgImage("https://cdn.example/promotions/img4.png_temporary_1623064039.png")
        val bundle = SelvoLiaModuleBundle()
        bundle.clickTag = ClickTagConstants.getClickTag()

        // moduleId always comes from _id, even when the displayed id came from id.
        bundle.moduleId = item._id
        bundle.moduleName = ssd.moduleTitle
        bundle.moduleType = "Video"
        bundle.courseId = dailySchedule.id
        bundle.courseName = courseId

        ssd.todayLiveClasspurchasedCourseModuleBundle = bundle


        // Only the first subject and the first instructor are used. A null first entry gives empty
        // strings for the subject, but the text "null" for the instructor, because toString() is
        // called on a null value.
        if (item.subjects != null && item.subjects!!.isNotEmpty()) {
            ssd.setSubjectId(item.subjects!![0]?.id ?: "")
            ssd.setSubjectName(item.subjects!![0]?.name ?: "")
        }

        if (item.instructors != null && item.instructors!!.isNotEmpty()) {
            val instructor = item.instructors!![0]

            ssd.instructoName = instructor?.name.toString()
            ssd.instructorImage = instructor?.image.toString()
        }
        ssd.thumbnail = item.thumbnail ?: ""
        ssd.moduleThumbnail = item.thumbnail ?: ""

        return ssd
    }

    private fun buildPeltedorPrefData(): PeltedorComponentSharedPrefData {
        return PeltedorComponentSharedPrefData(
            PrefUtils.getUserId(),
            PrefUtils.getTargetInfo(),
            PrefUtils.isMobileVerified(),
            PrefUtils.getGlobalPassExpiryDate(),
            PrefUtils.hasValidPass(),
            PrefUtils.getSelectCoursesEnrolled(),
            PrefUtils.getSuperGroupTargetInfo(),
            PrefUtils.getState(),
            PrefUtils.getSelectedGoalId()
        )
    }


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
        // today's classes, resources or section title, course details, referral, then the class
        // dashboard.
        val list = mutableListOf<Any>()


        // The post-purchase story is added only when forceOpenEmi is set and the resource string
        // is not empty.
        if (forceOpenEmi && courseRepository != null) {
            if (courseRepository.data.product.storyAPIModel?.postPurchaseResource?.isNotEmpty() == true) {
                addPeltedorStory(
                    list,
                    courseRepository.data.product.storyAPIModel?.postPurchaseResource ?: "",
                    peltedorData
                )
            }
        }

        addPendingEmi(list, emiResponse, classId)

        //announcements
        addAnnouncements(list, announcements)

        //Course Duration and My Progress
        if (forceOpenEmi && courseRepository != null && progressRepo != null)
            courseBuilder.addSkillCourseProgressAndBanner(list, courseRepository, progressRepo)

        //live classes today
        addTodayLiveClasses(list, schedule, courseId, true, currentProgress)

        // When relevant content is disabled, the section title replaces the quick-nav resources.
        // The two never appear together.
        if (disableRelevantContent) {
            addSectionTitle(list, sectionResponse)
        } else {
            val oneToOneBookingLink =
                courseRepository?.data?.product?.classProperties?.oneToOneBookingLink
            quickNavData?.quickNavList?.let {
                addQuickNavResources(
                    it,
                    list,
                    classId,
                    courseId, oneToOneBookingLink
                )
            }
        }

        if (forceOpenEmi && courseData != null) {
            addCourseDetails(list, courseData)

            courseBuilder.addInstructorAndSolnoDor(list, courseData)
        }

        //add referral card
        if (referralData != null && referralData.data != null && PrefUtils.getIsStudentPaidUser() &&
            referralData.data?.card?.id != null && !referralData.data?.card?.id.equals("")
        )
            list.add(referralData)

        buildClassDashboard(
            list,
            studentsStats,
            leaderboard,
            classAttendance,
            classId,
            skillCourse,
            forceOpenEmi,
            disableRelevantContent
        )
        // The latest full dashboard list is kept so it can be reused. The not-started list is
        // never cached.
        cachedData = list
        return list
    }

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


        addPendingEmi(list, emiResponse, classId)

        //announcements
        addAnnouncements(list, announcements)

        //Course Duration and My Progress
        if (courseRepository != null && progressRepo != null)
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
        addTodayLiveClasses(list, schedule, courseId, false, currentProgress)

        //Course not started
        list.add(CourseNotStarted().apply {
            // The start time of a course that has not started is shown as the parsed server time
            // of classesFrom, formatted for display.
            val calendarFrom = AppUtils.parseServerTime(classesFrom)
            classFrom = DateUtils2.formatDateTime(calendarFrom)
        })

        //add referral card
        if (referralData.data != null && referralData.data?.card?.id != null &&
            !referralData.data?.card?.id.equals("")
        ) list.add(referralData)

        return list
    }

    // Caches the start and end of the current day as date strings
    private fun updateDateRange() {
        // The calendar is truncated to local midnight before the day bounds are computed, so both
        // strings fall on the current local day. cachedSid holds the start of the day and
        // cachedToken holds the end.
        val c: Calendar = GregorianCalendar()
        c[Calendar.HOUR_OF_DAY] = 0
        c[Calendar.MINUTE] = 0
        c[Calendar.SECOND] = 0
        c[Calendar.MILLISECOND] = 0

        cachedSid = getDateString(DateUtils2.startOfDay(c.time))
        cachedToken = getDateString(DateUtils2.endOfDay(c.time))
    }

    @Suppress("UNCHECKED_CAST")
    private fun sortClasses(schedule: MutableList<Any>) {
        // The cast is unchecked, so a non-TodayLiveClasses element only fails here when it is
        // read, with a ClassCastException. The loop is an in-place selection-style sort by
        // startTime ascending, O(n²). It is not stable: a swap can carry an item past others with
        // an equal startTime.
        val classes = schedule as MutableList<TodayLiveClasses>
        for (i in classes.indices) {
            for (j in i + 1 until classes.size) {
                val timeIndex = classes[i].startTime
                val timeJndex = classes[j].startTime

                if (timeIndex.compareTo(timeJndex) > 0) {
                    val temp = classes[i]
                    classes[i] = classes[j]
                    classes[j] = temp
                }

            }
        }
    }

    private fun getMaxStringLength(list: ArrayList<Announcement>): Int {

        var maxl = 0
        for (i in list) {
            val breakLength = checkForLineBreak(i.msg)
            val extraLength = lineIncreaseDueToStrong(i.msg)
            // The stored length is the widest of the visible HTML text length plus the line-break
            // and <strong> allowances, summed per announcement. The result is 0 when the list is
            // empty.
            val aLength = HtmlCompat.fromHtml(i.msg, HtmlCompat.FROM_HTML_MODE_LEGACY).length

            if (aLength + breakLength + extraLength > maxl) {
                maxl = aLength + breakLength + extraLength
            }
        }
        return maxl

    }

    private fun lineIncreaseDueToStrong(html: String): Int {

        var count = 0
        if (html.contains("<strong>")) {
            // Splitting "a<strong>b</strong><strong>c" on "<strong>" gives 3 pieces, so count is
            // 2. Trailing empty pieces are dropped, so a tag at the very end adds nothing.
            val text = html.split("<strong>").dropLastWhile { it.isEmpty() }.toTypedArray()
            count = text.size - 1
        }
        // A single <strong> adds 40 (1 * 2 * 20). For two or more, integer division pairs them up,
        // so 2 or 3 tags add 40 and 4 tags add 80.
        if (count == 1)
            return count * 2 * 20

        return if (count > 1)
            (count / 2) * 2 * 20
        else
            0
    }

    private fun filterAnnouncements(
        items: MutableList<Any>,
        excludedId: String,
        ann: AnnouncementsList
    ): AnnouncementsList {

        var announcements = ann.announcements
        val list: ArrayList<Announcement> = ArrayList()
        for (announcement in announcements) {
            // timeLeft is set on every announcement, including the excluded one, because the
            // source objects are changed in place.
            announcement.timeLeft = announcementTimeConvert(announcement.createdOn)
            // Only the announcement whose _id equals excludedId is dropped. Duplicates of any
            // other id are all kept.
            if (announcement._id != excludedId)
                list.add(announcement)
        }
        val maxl = getMaxStringLength(list)
        return AnnouncementsList(list, maxl)
    }

    fun addQuickNavResources(
        quickNavList: List<QuickNavName>,
        list: MutableList<Any>,
        classId: String,
        className: String,
        oneToOneBookingLink: String?
    ) {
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
        for (i in quickNavList.indices) {
            if (quickNavList[i].quickNavName == ResourceEnum.Doubts.name) {
                resources.add(doubtsModel)
            } else if (quickNavList[i].quickNavName == ResourceEnum.OneToOne.name && oneToOneBookingLink != null) {
                resources.add(oneToOneModel)
            } else if (quickNavList[i].quickNavName == ResourceEnum.Help.name) {
                resources.add(helpModel)
            }
        }
        // A "Resources" model is added even when no name matched, so its resource list can be
        // empty.
        list.add(GenericModel("Resources", resources))
    }

}
