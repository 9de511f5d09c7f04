/*
 * Serves as the data layer for the course ("select") and skill dashboards, in one of two modes
 * fixed at construction. Most requests go through a CourseApi5 service or a CourseApi4 service
 * made from the inherited retrofit instance, or through helper fetch objects given this repo. The
 * build methods then turn the responses into ordered row lists. The skill dashboard is assembled
 * section by section from responses the caller has already fetched. buildProgramCard and
 * fillMoreItems share one held-back list of programs, so more items can only be filled after a
 * card has been built.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.api2.CourseApi4
import app.api2.CourseApi5
import com.dornerio.tbapp.models.testbookSelect.response.StudentClassResponse
import app.api2.MasterclassApi
import app.goal.state.AppPrefs
import app.remote.emi.EmiApiService
import com.dornerio.tbapp.models.calveDex.NewProgramCardDataModel
import com.dornerio.tbapp.models.calveDex.ProgramCardContainer
import com.dornerio.tbapp.models.calveDex.SkillLandingScreenTitle
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.customGroups.CustomGroupsResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.nps.NPSFeedbackForm
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading
import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.TargetSuperGroupCategoryPageResponse
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.payInEMI.EMIPaymentAlertModel
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoaching
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoachingCardData
import com.dornerio.tbapp.models.testbookSelect.SkillDashboardData
import com.dornerio.tbapp.models.testbookSelect.TBSelectUniqueFeaturesModel
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory
import com.dornerio.tbapp.models.testbookSelect.lead.SkillLeadBundle
import com.dornerio.tbapp.models.testbookSelect.reqCall.response.CommonResponseWithMessageOnly
import com.dornerio.tbapp.models.testbookSelect.response.Classes
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.models.testbookSelect.skill.genericModule.SkillGenericModuleResponse
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.UpcomingClassesData
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.StudentEMIsData
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.getAlertTypeFromRecoveryAction
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import com.dornerio.tbapp.models.viewType.CalveDexHeading
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.models.viewType.TBSelectCourseCategoryTitle
import com.dornerio.tbapp.models.viewType.WhyCalveDexTitle
import com.dornerio.tbapp.resource_module.R
import di.RepoModule
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.withContext

/**
 * The data of the course ("select") and skill dashboards: the student's classes, the course
 * categories and programs, banners, referral, scholarship, NPS, generic module and EMI sections,
 * and the rows each dashboard is built from. The skill flag picks the skill-course variant of
 * every request.
 */
open class TestBookSelectRepo @JvmOverloads constructor(
    resources: Resources? = null,
    private val skillMode: Boolean = false
) : ComponentSeenRepository(resources) {

    // region services
    val skillApi: CourseApi5? by lazy { retrofit.create(CourseApi5::class.java) }
    /**
     * Made once, on first use; fetchProgramCards, getAllCourses and getAllPreviousBatches call it
     * directly.
     */
    private val courseApi4: CourseApi4 by lazy { retrofit.create(CourseApi4::class.java) }
    val masterclassRepo: MasterclassApi by lazy { retrofit.create(MasterclassApi::class.java) }
    /**
     * The delegated property gets a private getter named getEmiService on the JVM, which would
     * clash with the public getEmiService() below, so the getter is renamed.
     */
    @get:JvmName("emiServiceValue")
    private val emiService: EmiApiService by lazy { retrofit.create(EmiApiService::class.java) }
    /**
     * Falls back to the application's resources when the repo was built without any.
     */
    val courseRepo: CourseRepo by lazy { CourseRepo(resources ?: RepoModule.application.resources) }
    val studentRepo: StudentRepo by lazy { StudentRepo() }
    /**
     * Renamed for the same reason as emiService: the private getter would clash with
     * getStudentsRepo().
     */
    @get:JvmName("studentsRepoValue")
    private val studentsRepo: StudentsRepo by lazy { StudentsRepo() }
    val referralRepo: ReferralsRepo by lazy { ReferralsRepo() }
    /**
     * Renamed so the property getter does not clash with the getNpsRepo() function below.
     */
    @get:JvmName("npsRepository")
    val npsRepo: NPSRepo by lazy { NPSRepo() }
    private val classProgressRepo: ClassProgressRepo by lazy { ClassProgressRepo() }
    /**
     * Renamed so the getter does not clash with getDailyScheduleRepo().
     */
    @get:JvmName("dailyScheduleRepoValue")
    private val dailyScheduleRepo: SelvoLiaScheduleRepo by lazy { SelvoLiaScheduleRepo() }
    /** Leaves a super course (DalteVia): the same unenroll call as a course. */
    suspend fun unenrollDalteVia(courseId: String) = skillApi?.unenrollCourse(courseId)
    /** Enrolls the student in the course (a course activity post); the response tells whether it succeeded. */
    suspend fun enrollCourse(courseId: String) = skillApi?.postCourseActivity(courseId, StudentClassResponse())


    /**
     * One module of a course card (course search results) as a module row: its id, type, course and
     * section, progress state and whether it is seen. A searched module gets the "search" tag when no
     * tag is given; a module without an id (module or entity) gives null.
     */
    fun getModuleItem(
        isSearched: Boolean, courseId: String, module: DailyScheduleClass.ModuleEntity, progress: ProgressModule?,
        entity: Entity?, sectionId: String, courseName: String, tag: String
    ): ModuleItemViewType? {
        // The module's own id wins; otherwise the entity id is used if it is non-empty. For
        // example, a null module id with entity id "" gives null, and so does a null entity.
        val id = module._id ?: entity?.id?.takeIf { it.isNotEmpty() } ?: return null
        return ModuleItemViewType().also {
            it.id = id
            it.type = module.type
            it.target = courseId
            it.courseName = courseName
            // A section id on the module overrides the one passed in.
            it.sectionId = module.sectionId ?: sectionId
            it.status = progress?.status
            it.isSeen = ClickTagConstants.isModuleSeen(progress)
            it.isDemoClass = module.isDemoClass == true
            // A non-empty tag is kept as given. An empty tag becomes "search" for a searched
            // module and null otherwise.
            it.tag = tag.ifEmpty { if (isSearched) "search" else null }
        }
    }

    /**
     * All three functions below return the same lazily made skillApi instance. This one is renamed
     * so its JVM name differs from the property's.
     */
    @JvmName("skillApiService")
    fun skillApi(): CourseApi5? = skillApi
    fun getCourseApi(): CourseApi5? = skillApi
    fun getSelectService(): CourseApi5? = skillApi
    fun getCourseService(): CourseApi4 = courseApi4
    /**
     * getCourseRepo would be the JVM name of the courseRepo property getter as well, so this
     * function gets another name.
     */
    @JvmName("courseRepository")
    fun getCourseRepo(): CourseRepo = courseRepo
    @JvmName("coursesRepoOf")
    fun getCoursesRepo(): CoursesRepo = coursesRepo
    fun getStudentsRepo(): StudentsRepo = studentsRepo
    /**
     * This function and getReferralRepo both return the referralRepo property. Each is given a JVM
     * name that differs from the property's getter.
     */
    @JvmName("referralRepository")
    fun referralRepo(): ReferralsRepo = referralRepo
    @JvmName("referralRepoOf")
    fun getReferralRepo(): ReferralsRepo = referralRepo
    fun npsRepo(): NPSRepo = npsRepo
    fun getNpsRepo(): NPSRepo = npsRepo
    /**
     * Renamed like the referral accessors, to avoid clashing with the masterclassRepo getter.
     */
    @JvmName("masterclassService")
    fun masterclassRepo(): MasterclassApi = masterclassRepo
    @JvmName("masterclassRepoOf")
    fun getMasterclassRepo(): MasterclassApi = masterclassRepo
    fun emiRepository(): EmiApiService = emiService
    fun getEmiService(): EmiApiService = emiService
    fun getProgressService(): ClassProgressRepo = classProgressRepo
    fun getDailyScheduleRepo(): SelvoLiaScheduleRepo = dailyScheduleRepo
    // endregion

    // region state
    val isSkillCourse: Boolean get() = skillMode
    /**
     * The isSkillCourse property's getter is also named isSkillCourse on the JVM, so this function
     * is renamed.
     */
    @JvmName("isSkillCourseMode")
    fun isSkillCourse(): Boolean = skillMode
    fun isSkill(): Boolean = skillMode

    /** The target super group the dashboard shows; the free groups and categories are of it. */
    var currentGroupId: String = ""
    /**
     * Filter and selection values kept for callers. Nothing in this repo reads them.
     */
    var selectedClassId: String = ""
    var courseFilter: String = ""
    var allProgramsFilter: String = ""
    var selectSubject: String = ""
    private var groupName: String = ""
    /**
     * Never assigned here, so the getters below return an empty string.
     */
    private var courseId: String = ""
    private var courseCategoryId: String = ""

    fun getStudentKey(): String = AppPrefs.getUserId()
    fun getGroupName(): String = groupName
    fun getCourseId(): String = courseId
    fun getCourseCategoryId(): String = courseCategoryId
    /**
     * Each mode-dependent string gives its skill value when skillMode is on and an empty or
     * "select" value otherwise.
     */
    fun getSkillSlug(): String = if (skillMode) "skill" else ""
    fun categoryName(): String = if (skillMode) "skillCourse" else "select"
    fun getMyClassesFilter(): String = if (skillMode) "skillCourse" else ""
    fun getCustomGroupsFilter(): String = CUSTOM_GROUPS_PROJECTION

    /** The student's mobile number, offered for call-back and lead requests. */
    fun getParentId(): String = AppPrefs.getMobile()
    fun parentId(): String = getParentId()

    /**
     * The pattern ends in a literal 'Z', so the time zone is set to UTC to make the text true. For
     * example, the epoch instant formats as 1970-01-01T00:00:00.000Z.
     */
    fun formatDate(date: Date): String = SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(date)
    // endregion

    // region requests
    suspend fun getMyClasses(
        classType: String = "",
        superGroup: String = "",
        filter: String = getMyClassesFilter()
    ): MyClassesResponse = courseApi().getClassesToast(
        courseType = classType.ifEmpty { superGroup },
        projection = MY_CLASSES_PROJECTION,
        isSkillCourse = skillMode,
        goalIds = "",
        sortBy = "lastActivity",
        includeSkillCourse = filter.isNotEmpty()
    )

    /**
     * An empty classId returns the response untouched. Otherwise the class list is narrowed to the
     * class with that id, and a null data or classes stays null.
     */
    suspend fun fetchMyClasses(classId: String): MyClassesResponse {
        val response = getMyClasses()
        return if (classId.isEmpty()) response
        else response.copy(data = response.data?.copy(classes = response.data.classes?.filter { it.id == classId }))
    }

    /**
     * Filters custom groups by id in the same way fetchMyClasses filters classes. An empty groupId
     * keeps all of them.
     */
    suspend fun fetchCustomGroups(targetSuperGroupId: String, groupId: String = ""): CustomGroupsResponse {
        val response = courseApi().getCustomGroups(targetSuperGroupId, CUSTOM_GROUPS_PROJECTION)
        return if (groupId.isEmpty()) response
        else response.copy(data = response.data?.copy(customGroups = response.data.customGroups?.filter { it.id == groupId }))
    }

    suspend fun getCustomGroups(targetSuperGroupId: String, projection: String): CustomGroupsResponse =
        courseApi().getCustomGroups(targetSuperGroupId, projection)

    /**
     * Delegates to a fetch object that is given this repo and invoked directly. The other such
     * one-line fetches below work the same way.
     */
    suspend fun getTargetSGFreeGroups(groupId: String): CustomGroupsResponse =
        LimitedSkillCustomGroupsFetch(this, groupId)()

    suspend fun getTargetSGFreeMasterclass(): LessonsModel = LimitedSkillMasterclassLessonsFetch(this)()

    suspend fun getSuperGroupBanners(tag: String): SuperGroupBannerResponse = courseApi().getSuperGroupBanner(tag)
    suspend fun fetchSuperGroupBanners(customTag: String): SuperGroupBannerResponse = getSuperGroupBanners(customTag)
    /**
     * Unlike the fetch above, this gives null when skillApi is null instead of falling back to a
     * new service.
     */
    suspend fun fetchSuperGroupBanner(tag: String): SuperGroupBannerResponse? = skillApi?.getSuperGroupBanner(tag)
    suspend fun getSuperGroupBanner(): SuperGroupBannerResponse = LimitedSkillSuperGroupBannersFetch(this)()
    suspend fun getCalveDexBanner(): SuperGroupBannerResponse = courseApi().getSuperGroupBanner("calveDex")

    suspend fun getCourseCategories(): CourseCategory = CourseCategoriesFetch(this)()
    /**
     * Always asks for the first page (skip 0) with no type filter.
     */
    suspend fun getAllPrograms(): CourseCategoriesContent =
        courseApi().getAllPrograms(type = null, isSkillCourse = skillMode, skip = 0, projection = PROGRAMS_PROJECTION)
    suspend fun getReferralCard(): ReferralCardResponse = LimitedSkillReferralCardFetch(this)()
    suspend fun getScholarshipTest(): ScholarshipTest = courseApi().getScholarshipTest(type = if (skillMode) "skill" else "select")
    suspend fun getNpsFeedbackForm(): NPSFeedbackForm = LimitedSkillNpsFeedbackFetch(this)()
    suspend fun getGenericModule(): SkillGenericModuleResponse = courseApi().getCalveDexGenericModule()
    suspend fun getEmiStatus(): BaseResponse<StudentEMIsData> = LimitedSkillEmiStatusFetch(this)()

    /**
     * Null when skillApi is null.
     */
    suspend fun fetchSuperCategoryPageDetails(targetSuperGroupId: String): TargetSuperGroupCategoryPageResponse? =
        skillApi?.getSuperCategory(targetSuperGroupId)

    /** Asks for a call back about a course; without a course it is a general call-back request. */
    suspend fun postCallRequest(mobile: String, courseId: String, type: String): CommonResponseWithMessageOnly =
        withContext(ioDispatcher) {
            // Without a course, only the mobile number is sent. With a course, the request carries
            // the course id, the type, and "skillCourse" or "product" depending on the mode.
            if (courseId.isEmpty()) studentsRepo.requestCall(mobile)
            else studentsRepo.requestCallWithCourseId(courseId, type, if (skillMode) "skillCourse" else "product")
        }

    /**
     * The first two arguments are sent empty, and the category name tells skill requests from
     * select requests.
     */
    suspend fun requestCallback(mobile: String): CommonResponseWithMessageOnly =
        withContext(ioDispatcher) { studentsRepo.requestCallback("", "", mobile, categoryName()) }

    suspend fun postLeadBundle(bundle: SkillLeadBundle) = withContext(ioDispatcher) {
        // Only the mobile number and category name are put on the lead body.
        courseApi().enrollLead(PostLeadBody().apply {
            mobile = bundle.mobile
            type = categoryName()
        })
    }

    /**
     * When skillApi is null, a fresh service is created on every call rather than cached.
     */
    private fun courseApi(): CourseApi5 = skillApi ?: retrofit.create(CourseApi5::class.java)
    // endregion

    // region enrolled classes
    /** The card of one enrolled class; the server time decides nothing here but is kept for the caller. */
    fun createLiveCoaching(classes: Classes, curTime: String?, isLive: Boolean = false, tag: String = ""): LiveCoaching =
        LiveCoaching(
            id = classes.id,
            titles = classes.titles,
            courseLogo = classes.courseLogo,
            languageInfo = classes.classProperties?.languageInfo,
            instructor = classes.classProperties?.instructors?.mapNotNull { it.name }?.joinToString(", "),
            courseProgress = classes.progress,
            isFree = classes.isFree,
            goalId = classes.goalId,
            goalTitle = classes.goalTitle,
            courseBadge = classes.courseBadge ?: "none",
            courseCardBadgeDetails = classes.courseCardBadgeDetails,
            isForSkillMiniCourses = tag == "MiniCourses",
            isLive = isLive || classes.classProperties?.classType?.type == "liveBatch",
            tag = tag
        )

    /** The enrolled classes as cards, at most [max] of them (all when max is 0); null without a response. */
    fun getMyClassesCardData(response: MyClassesResponse?, tag: String, isLive: Boolean, max: Int = 0): LiveCoachingCardData? {
        // A null response gives null, not an empty card.
        response ?: return null
        // A positive max caps the count, and 0 or less keeps everything. For example, 5 classes
        // with max 3 give 3 cards; with max 0 they give 5.
        val classes = response.data?.classes.orEmpty().let { if (max > 0) it.take(max) else it }
        val cards = ArrayList<LiveCoaching>()
        // Every card is given the same response-level curTime.
        classes.forEach { cards.add(createLiveCoaching(it, response.curTime, isLive, tag)) }
        return LiveCoachingCardData(cards)
    }

    /**
     * The screen name becomes the card tag, and no card is forced live.
     */
    fun getLiveCoachingCard(response: MyClassesResponse?, screen: String = ""): LiveCoachingCardData? =
        getMyClassesCardData(response, screen, false)

    /**
     * Same as getLiveCoachingCard with no tag.
     */
    fun fetchLiveCoaching(response: MyClassesResponse?): LiveCoachingCardData? = getMyClassesCardData(response, "", false)
    // endregion

    // region dashboard rows
    /** The exam groups that have banners, each stamped with the response's server time. */
    fun addSuperGroupBanners(response: SuperGroupBannerResponse?, list: MutableList<Any>) {
        // Groups without banners are skipped. Each group that is kept is modified in place to
        // carry the response's curTime.
        response?.targetSuperGroupData?.targetSuperGroup?.forEach {
            if (it.banners.isNotEmpty()) {
                it.currentTime = response.curTime
                list.add(it)
            }
        }
    }

    /** Closes the dashboard with the why-this-program section and the unique features. */
    fun addSuperGroupExtras(response: SuperGroupBannerResponse?, list: MutableList<Any>, screen: String) {
        // The mentor title and description are fixed resources. The feature list switches to its
        // skill form in skill mode or on the MiniCourses screen.
        list.add(WhyCalveDexTitle(mentorTitle = R.string.why_skill_academy, mentorDescription = R.string.why_skill_academy_description))
        list.addAll(TBSelectUniqueFeaturesModel.getUniqueFeaturesSectionInSingleObject(skillMode || screen == "MiniCourses"))
    }

    /** The suggested upcoming courses, each with its label and counts. */
    fun addUpcomingClasses(data: UpcomingClassesData?, list: MutableList<Any>, screen: String, packageName: String) {
        // Null entries are dropped. An absent list or an empty one adds nothing.
        val courses = data?.suggestedCourse?.filterNotNull().orEmpty()
        if (courses.isEmpty()) return
        courses.forEach {
            // Each course is passed through markSeen and tagged with the screen before it is
            // added.
            markSeen(it)
            it.screen = screen
            list.add(it)
        }
    }

    /**
     * A live-coaching flag maps to the screen name "LiveCoaching", and the package name is passed
     * empty.
     */
    fun addCourseCategories(
        category: CourseCategory?, content: CourseCategoriesContent?, list: MutableList<Any>, hasLiveCoaching: Boolean
    ) = addCourseCategories(category, content, list, if (hasLiveCoaching) "LiveCoaching" else "", "")

    /** The category tiles, then the programs of the categories as one card container. */
    fun addCourseCategories(
        category: CourseCategory?, content: CourseCategoriesContent?, list: MutableList<Any>, screen: String, packageName: String
    ) {
        // Tiles are added only when there are categories. When there are none, the heading and
        // title are left out too.
        val categories = category?.data.orEmpty()
        if (categories.isNotEmpty()) {
            list.add(CalveDexHeading())
            list.add(TBSelectCourseCategoryTitle(R.string.categories_title))
            // Categories without an order sort last. Orders 2, null and 1 come out as 1, 2, null.
            list.addAll(categories.sortedBy { it.order ?: Int.MAX_VALUE })
        }
        // The program card is added only when at least one product exists. It is built by
        // buildProgramCard and so resets morePrograms.
        if (!content?.data?.products.isNullOrEmpty()) {
            list.add(buildProgramCard(content, skillMode, screen, packageName))
        }
    }

    /**
     * Holds the programs beyond the first PROGRAMS_SHOWN from the latest buildProgramCard call,
     * until fillMoreItems takes them.
     */
    private val morePrograms = ArrayList<Any>()

    /**
     * The programs as cards: the first [PROGRAMS_SHOWN] with a view-more marker when there are more;
     * the rest are kept for [fillMoreItems].
     */
    fun buildProgramCard(content: CourseCategoriesContent?, flag: Boolean, type: String, packageName: String): ProgramCardContainer {
        // Null products are dropped before they are mapped to cards.
        val cards = content?.data?.products.orEmpty().filterNotNull().map {
            NewProgramCardDataModel(
                classType = it.classProperties?.titleAlias,
                salaryPerMonth = it.classInfo?.expectedSalary,
                productId = it._id,
                gradient_type = it.colorCode,
                titles = it.titles
            )
        }
        // Cleared on every build, so programs held back by an earlier build are lost if
        // fillMoreItems was not called in between.
        morePrograms.clear()
        val shown = ArrayList<Any?>(cards.take(PROGRAMS_SHOWN))
        // For example, 6 cards show 4 plus a view-all marker whose link is the type, and 2 are
        // held back. Exactly 4 cards show all 4 with no marker.
        if (cards.size > PROGRAMS_SHOWN) {
            morePrograms.addAll(cards.drop(PROGRAMS_SHOWN))
            shown.add(ViewMoreModel(title = R.string.view_all, link = type))
        }
        // The filter chips come from the distinct title aliases of all cards, held-back ones
        // included, and each alias serves as both id and title.
        val categories = cards.mapNotNull { it.classType }.distinct().map { CategoryItem(id = it, title = it) }
        return ProgramCardContainer(categories = categories, programs = shown)
    }

    /** Hands over the programs held back by the last [buildProgramCard]. */
    fun fillMoreItems(items: MutableList<Any>) {
        // Clearing after the handover means a second call adds nothing until the next build.
        items.addAll(morePrograms)
        morePrograms.clear()
    }

    suspend fun fetchProgramCards(
        courseId: String, offset: Long, limit: Int, flag: Boolean, type: String, packageName: String
    ): ProgramCardContainer = withContext(ioDispatcher) {
        // A real course id (non-empty and not "0") pages that course's TSG courses. Otherwise all
        // programs are paged, filtered by type.
        val content = if (courseId.isNotEmpty() && courseId != "0")
            courseApi4.getTsgCourses(courseId, type, offset, limit, false, false, PROGRAMS_PROJECTION, skillMode, false)
        else courseApi().getAllPrograms(type = type, isSkillCourse = skillMode, skip = offset, limit = limit, projection = PROGRAMS_PROJECTION)
        buildProgramCard(content, flag, type, packageName)
    }

    /** The rows of a category page: its courses (or programs) as cards. */
    suspend fun getCourseCategoriesContent(groupId: String, categoryId: Long, showPrograms: Boolean): List<Any> =
        getAllCourses(groupId, categoryId, COURSES_PAGE, showPrograms)

    suspend fun getAllCourses(groupId: String, skip: Long, limit: Int, showPrograms: Boolean): List<Any> =
        withContext(ioDispatcher) {
            // Remembers the group as the current one as a side effect of loading its courses.
            currentGroupId = groupId
            val content = courseApi4.getTsgCourses(groupId, "", skip, limit, false, false, PROGRAMS_PROJECTION, skillMode, showPrograms)
            // With showPrograms on, the result is a single program card. Otherwise each product
            // becomes a Course, with "" for a missing id or title and isSkillCourse false unless
            // it is true.
            if (showPrograms) listOf(buildProgramCard(content, skillMode, "", ""))
            else content.data?.products.orEmpty().filterNotNull().map {
                Course(_id = it._id ?: "", titles = it.titles ?: "", type = it.type, courseLogo = it.courseLogo, isSkillCourse = it.isSkillCourse == true)
            }
        }

    /** The earlier batches of the group's courses. */
    suspend fun getAllPreviousBatches(groupId: String, skip: Long, limit: Int): List<Any> = withContext(ioDispatcher) {
        // The skip is narrowed to Int for this endpoint.
        courseApi4.getExpiredClasses(groupId, "", skip.toInt(), limit).data?.classes.orEmpty()
    }

    /**
     * The skill dashboard: each requested section (all when [sections] is null) with its heading,
     * in the order the sections are listed.
     */
    fun buildSkillDashboardData(
        superGroupBannerResponse: SuperGroupBannerResponse?,
        freeGroups: CustomGroupsResponse?,
        freeMasterclass: LessonsModel?,
        courseCategory: CourseCategory?,
        referralCard: ReferralCardResponse?,
        myClasses: MyClassesResponse?,
        sections: List<String>?,
        allPrograms: CourseCategoriesContent?,
        scholarshipTest: ScholarshipTest?,
        calveDexBanner: SuperGroupBannerResponse?,
        flag: Boolean,
        npsFeedbackForm: NPSFeedbackForm?,
        genericModule: SkillGenericModuleResponse?,
        emiStatus: EmiStatus?,
        firstName: String,
        secondName: String
    ): SkillDashboardData {
        val list = mutableListOf<Any>()
        // Rows follow the given section order. Names that match no branch below are ignored.
        val order = sections ?: DEFAULT_SECTIONS
        // Three section names share one flag, so the calveDex banners are added once, at the first
        // of them to appear.
        var calveDexBannersAdded = false
        for (section in order) {
            when (section) {
                "emiRecoveryAlert" -> emiStatus?.let { emi ->
                    emi.getAlertTypeFromRecoveryAction(true)?.let { list.add(EMIPaymentAlertModel(emi, emi.nextDue, it)) }
                }
                "enrolledCourses" -> getMyClassesCardData(myClasses, firstName, false)?.takeIf { it.liveCoaching.isNotEmpty() }?.let {
                    list.add(CalveDexHeading())
                    list.add(SkillLandingScreenTitle(R.string.your_skill_courses))
                    list.add(it)
                }
                "banners" -> addSuperGroupBanners(superGroupBannerResponse, list)
                "freeCourses" -> freeGroups?.data?.customGroups?.takeIf { it.isNotEmpty() }?.let { list.add(freeGroups) }
                "liveCourses" -> freeMasterclass?.let { list.add(it) }
                "internshipCourses", "newAllPrograms" -> if (list.none { it is ProgramCardContainer }) {
                    // The second name is passed as the screen.
                    addCourseCategories(courseCategory, allPrograms, list, secondName, "")
                }
                "topRecruiter", "faqs", "studentReviews" -> if (!calveDexBannersAdded) {
                    calveDexBannersAdded = true
                    calveDexBanner?.let { addSuperGroupBanners(it, list) }
                }
                "referAndEarn" -> referralCard?.let { list.add(it) }
                "scholarshipTests" -> scholarshipTest?.takeIf { !it.data.tests.isNullOrEmpty() }?.let {
                    list.add(TbSelectScholarshipTestHeading())
                    list.add(it)
                }
                "nps" -> npsFeedbackForm?.takeIf { it.success && !it.data.forms.isNullOrEmpty() }?.let { list.add(npsRepo.toDashboardState(it)) }
                "genericModule" -> genericModule?.data?.let { list.add(it) }
            }
        }
        // The extras always come after every requested section, whatever the order.
        if (flag) addSuperGroupExtras(superGroupBannerResponse, list, secondName)
        return SkillDashboardData(list)
    }
    // endregion

    companion object {
        /**
         * Used by formatDate. The quoted T and Z are literals.
         */
        private const val SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        /**
         * Number of program cards shown before the view-all marker.
         */
        private const val PROGRAMS_SHOWN = 4
        /**
         * Page size used by getCourseCategoriesContent.
         */
        private const val COURSES_PAGE = 20
        /**
         * Order used when no section list is given. It leaves out the calveDex banner section
         * names, so those banners appear only when they are listed explicitly.
         */
        private val DEFAULT_SECTIONS = listOf(
            "emiRecoveryAlert", "enrolledCourses", "banners", "liveCourses", "freeCourses", "internshipCourses",
            "referAndEarn", "scholarshipTests", "nps", "genericModule"
        )
        /**
         * Sent as the projection, selecting only the class fields and curTime that the class cards
         * read.
         */
        private const val MY_CLASSES_PROJECTION =
            "{\"classes\":{\"_id\":1,\"titles\":1,\"courseLogo\":1,\"isFree\":1,\"isSkillCourse\":1,\"goalId\":1,\"goalTitle\":1,\"courseBadge\":1,\"courseCardBadgeDetails\":1,\"classProperties\":{\"languageInfo\":1,\"instructors\":{\"name\":1},\"classType\":1},\"progress\":1},\"curTime\":1}"
        /**
         * Also returned by getCustomGroupsFilter.
         */
        private const val CUSTOM_GROUPS_PROJECTION = "{\"customGroups\":{\"_id\":1,\"title\":1,\"classesCount\":1}}"
        /**
         * The product fields read by buildProgramCard and getAllCourses, plus labels.
         */
        private const val PROGRAMS_PROJECTION =
            "{\"labels\":1,\"products\":{\"_id\":1,\"titles\":1,\"type\":1,\"isFree\":1,\"isSkillCourse\":1,\"courseLogo\":1,\"classProperties\":{\"classType\":1,\"titleAlias\":1},\"classInfo\":{\"expectedSalary\":1},\"colorCode\":1}}"
    }
}
