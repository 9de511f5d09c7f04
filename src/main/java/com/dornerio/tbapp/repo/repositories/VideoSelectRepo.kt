/*
 * Builds the screen data for a course video page and for a suggested-courses list, fetching
 * through Retrofit services and turning each response into an ordered list of view items.
 * fetchSelectVideoResponse stores its two flags in fields, then on the IO dispatcher fetches the
 * course (skipped for goal subscriptions) and the goal cards, and hands both to
 * buildVideoSelectResponse, which reads those flags back. The layout chosen there is kept in
 * sectionType, which survives between calls on the same instance. fetchSuggestedCourses fetches
 * one page of upcoming classes and passes it through populateSuggestedList, which sets a label
 * background and feature counts on each course before adding it. A failed course or class fetch is
 * caught and becomes null, which yields a null response or an empty list.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.course.Product.ClassTypeInfo as ClassType
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.velviRa.CurriculumAndSelection
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.calveDex.CalveDexDetailPointerData
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalWithSubData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.testbookSelect.TBSelectUniqueFeaturesModel
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.UpcomingClassesData
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.UpcomingClassesResponse
import com.dornerio.tbapp.models.video.VideoSelectResponse
import com.dornerio.tbapp.models.viewType.InteractiveLiveClasses
import com.dornerio.tbapp.models.viewType.StartLearningTitleView
import com.dornerio.tbapp.models.viewType.TbSelectUniqueFeatureHeading
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.obredex.landing.TellaNiaRepo
import app.service.ServiceProvider
import app.api2.CourseApi3
import app.api2.ClassApi as CoursesService
import java.util.Date

class VideoSelectRepo : BaseRepo() {

    /**
     * Serves the single-course request; coursesService below serves the upcoming-classes request.
     */
    private val courseService = retrofit.create(CourseApi3::class.java)
    private val coursesService: CoursesService = retrofit.create(CoursesService::class.java)
    /**
     * Holds "select", "skill" or "goalSubs". It is set by buildVideoSelectResponse and keeps its
     * last value between calls.
     */
    private var sectionType = "select"

    /**
     * Source of the goal cards fetched in fetchSelectVideoResponse.
     */
    private val videoRepo = TellaNiaRepo()
    /**
     * Written by fetchSelectVideoResponse before any fetch starts. It is read through
     * getMasterClassSeries as the last getCourse argument.
     */
    private var masterClassSeries = false
    /**
     * Written at the start of fetchSelectVideoResponse and read through getAlnoLia. When it is
     * true, the course fetch is skipped and the goal-subscription layout is built.
     */
    private var alnoLia = false

    private fun addSellingInfo(dataList: MutableList<Any?>, data: CourseResponse) {
        // Produces one VelviRaInfo from the product. Nullable strings fall back to empty text.
        // duration is the day count from formatClassDuration, and enrollmentOver takes the result
        // of isEnrollmentOpen.
        dataList.add(VelviRaInfo(courseId = data.data.product.id, title = data.data.product.titles, duration = formatClassDuration(data.data.product.classProperties.classType), startDate = data.data.product.classProperties.classType.classFrom.orEmpty(), lang = data.data.product.classProperties.languageInfo?.toString().orEmpty(), summary = data.data.product.summary, curriculum = data.data.product.classProperties.curriculum, selectionProof = data.data.product.classProperties.selectionProof, courseLogo = data.data.product.courseLogo.orEmpty(), currTime = data.curTime.orEmpty(), enrollmentOver = isEnrollmentOpen(data), lastEnrollmentDate = data.data.product.classProperties.classType.lastEnrollmentDate.orEmpty(), isSkillCourse = data.data.product.isSkillCourse))
    }

    private fun addCurriculum(dataList: MutableList<Any?>, data: CourseResponse) {
        // The curriculum item is added only when a non-empty URL exists.
        if (data.data.product != null && data.data.product.classProperties.curriculum?.url != null && data.data.product.classProperties.curriculum?.url != "") {
            // Sets downloadFileName on the response's own curriculum object, which is the object
            // added below, so the list item carries the name. For example, name "Syllabus" and
            // titles "Maths" give "Syllabus Maths". A null or empty name uses the fixed prefix
            // instead.
            if (data.data.product.classProperties.curriculum?.name.isNullOrEmpty())
                data.data.product.classProperties.curriculum?.downloadFileName = "Course Curriclum " + data.data.product.titles
            else
                data.data.product.classProperties.curriculum?.downloadFileName = data.data.product.classProperties.curriculum?.name + " " + data.data.product.titles

            data.data.product.classProperties.curriculum?.let {
                // The curriculum is added alone here, with selectionProof set to null.
                dataList.add(CurriculumAndSelection(curriculum = it, selectionProof = null))
            }
        }
    }

    private fun addGoalData(data: GoalWithSubData?, dataList: MutableList<Any?>) {
        // A null goal payload adds nothing, which leaves the list empty in the goal-subscription
        // path.
        if (data != null)
            dataList.add(data)
    }

    private fun addHighlights(dataList: MutableList<Any?>, data: CourseResponse) {
        addKeyHighlightDetails(data, dataList)
    }

    private fun addKeyHighlightDetails(
        data: CourseResponse,
        dataList: MutableList<Any?>
    ) {
        // Turns each highlight into a pointer item made of its app banner image and its name, and
        // adds them as a single CalveDexDetailPointerData. A null or empty details list adds
        // nothing.
        data.data.product.classInfo.keyHighlights?.details
            ?.let { highlightDetails ->
                if (highlightDetails.isNotEmpty()) {
                    val pointers = mutableListOf<CourseDetailPointerItem>()
                    highlightDetails.forEach {
                        pointers.add(CourseDetailPointerItem(it.image.bannerApp, it.name))
                    }
                    dataList.add(CalveDexDetailPointerData(data = pointers))
                }
            }
    }

    private fun addClassFeature(dataList: MutableList<Any?>, data: CourseResponse) {
        // The class feature object is added as it is, with no per-feature conversion.
        val classFeature = data.data.product.classInfo.classFeature
        if (classFeature != null) {
            dataList.add(classFeature)
        }
    }

    // True when the course is sold out or its availability or enrollment window has passed
    private fun isEnrollmentOpen(data: CourseResponse): Boolean {
        // parseDate may return null for any of the three values. A null value disables only the
        // comparison it takes part in.
        val availTillDate = parseDate(data.data.product.availTill)
        val currentDate = parseDate(data.curTime)
        val lastEnrollmentDate = parseDate(data.data.product.classProperties.classType.lastEnrollmentDate)

        // Sold out when purchases reach the quantity. For example, 50 purchased of 50 returns
        // true. A quantity of -1 is exempt from this check.
        if ((data.data.product.numPurchased.toInt() >= data.data.product.quantity.toInt()) && data.data.product.quantity?.toInt() != -1) return true
        // Closed once the server's current time is past availTill or past lastEnrollmentDate.
        if ((availTillDate != null && currentDate != null && currentDate > availTillDate) || (lastEnrollmentDate != null && currentDate!=null && currentDate > lastEnrollmentDate)) return true

        return false
    }

    /**
     * Returns a fresh list, which stays empty when there are no suggested courses.
     */
    private fun buildSuggestedCourses(data: UpcomingClassesData?): MutableList<Any> =
        mutableListOf<Any>().also { list -> populateSuggestedList(data, list) }

    private fun formatClassDuration(
        classType: ClassType?,
    ): String {


        // A null classType also gives an empty string.
        return if (classType != null) {
            // Both dates must parse; a null parse on either side yields an empty duration.
            val classStartDate = AppUtils.parseServerTime(classType.classFrom)
            val classEndDate = AppUtils.parseServerTime(classType.classTill)
            // The result is the DateUtils2 day count rendered as text.
            if (classStartDate != null && classEndDate != null) DateUtils2.daysBetween(classStartDate, classEndDate).toString() else ""
        } else {
            ""
        }
    }

    private fun parseDate(date: String?) = AppUtils.parseServerTime(date)


    suspend fun fetchSelectVideoResponse(
        courseId: String,
        isMasterClassSeries: Boolean,
        isGoalSub: Boolean,
        goalCategory:String,
        goalId:String
    ): VideoSelectResponse? {
        // These fields must be set before the build step, because buildVideoSelectResponse reads
        // them through the getters instead of taking parameters.
        masterClassSeries = isMasterClassSeries
        alnoLia = isGoalSub

        return withContext(ioDispatcher) {
            var response: CourseResponse? = null
            // A goal subscription never requests the course, so response stays null and only goal
            // data reaches the build step.
            if (!getAlnoLia()){
               // The async block is awaited at once, so the course request finishes before the
               // goal request begins. Any exception becomes a null response.
               response = async {
                   try {
                       courseService.getCourse(courseId, true, courseFieldsQuery(), getMasterClassSeries())
                   } catch (e: Exception) {
                       null
                   }
               }.await()
            }
            // The goal cards are requested on every call with a limit of 3. They are passed on as
            // getGoalData?.data, so a null result gives null goal data.
            var getGoalData = videoRepo.getGoalsCardWithSubDataAsync(
                goalCategoryTag = goalId, limit = 3, goalCategoryId = goalCategory, isLorroZa = true, showGroupedGoals = "masterClassSeries").await()


            // goalResponse is always null on this path.
            buildVideoSelectResponse(response,getGoalData?.data,null)
        }
    }

    /**
     * Used by applyCourseCounts to fill startsInDays.
     */
    fun daysBetween(currentDate: Date, startFromDate: Date): Int {
        return DateUtils2.daysBetween(currentDate, startFromDate)
    }

    suspend fun fetchSuggestedCourses(): List<Any> {
        return withContext(ioDispatcher) {
            // Requests the first page, with skip 0 and limit 10. A failure, including a bad number
            // conversion in fetchUpcomingClasses, is caught and becomes null, which yields an
            // empty list.
            val suggestedCourses: UpcomingClassesResponse? = async {
                try {
                    fetchUpcomingClasses("0", "10", buildUpcomingFieldsQuery())
                } catch (e: Exception) {
                    null
                }
            }.await()
            buildSuggestedCourses(suggestedCourses?.data)
        }
    }

    suspend fun fetchUpcomingClasses(
        skip: String,
        limit: String,
        fields: String
    ): UpcomingClassesResponse {
        // skip is parsed as Long and limit as Int. A non-numeric string throws
        // NumberFormatException before the request is made.
        return coursesService.getUpcomingClasses(skip.toLong(), limit.toInt(), fields)
    }

    fun getMasterClassSeries():Boolean{
        return masterClassSeries
    }

    fun getAlnoLia():Boolean{
        return alnoLia
    }

    fun buildVideoSelectResponse(response: CourseResponse?,
                                  data: GoalWithSubData?,
                             goalResponse: GoalResponse?,)
    : VideoSelectResponse? {

        val dataList = mutableListOf<Any?>()

        // The goal-subscription path returns before the course response is looked at. The list
        // holds only the goal data, or nothing when that data is null.
        if (getAlnoLia()) {
            sectionType = "goalSubs"
            addGoalData(data, dataList)
            return VideoSelectResponse(null, dataList =  dataList, goalResponse = goalResponse )
        }else{
            // Only the first servesFrom entry decides the layout. An empty list, or any other
            // value, keeps the previous select or skill sectionType, because the field persists
            // across calls.
            if (sectionType == "goalSubs") sectionType = "select"
            if(response?.data?.product?.servesFrom?.firstOrNull() == "select") {
                sectionType = "select"
            }else if(response?.data?.product?.servesFrom?.firstOrNull() == "skill") {
                sectionType = "skill"
            }
        }

        // Without a course response, the select and skill paths return null.
        response?.let {
            // Both layouts start with the selling info and end with the curriculum. Select puts
            // the class feature between them, and skill puts the key highlights there. Only one
            // branch runs, because sectionType holds a single value.
            if (sectionType == "select") {
                addSellingInfo(dataList, response)
                addClassFeature(dataList, response)
                addCurriculum(dataList, response)
            }


            if (sectionType == "skill") {
                addSellingInfo(dataList, response)
                addHighlights(dataList, response)
                addCurriculum(dataList, response)
            }

            // Missing flags default to false.
            val isPurchased = response.data?.isPurchased ?: false
            val isCareerProgram = response.data?.product?.isCareerProgram ?: false
            val isSkillCourse = response.data?.product?.isSkillCourse ?: false


           return VideoSelectResponse(response, dataList , goalResponse, isPurchased , isCareerProgram, isSkillCourse)
        }

        return null
    }

    fun populateSuggestedList(data: UpcomingClassesData?, list: MutableList<Any>): List<Any> {
        // A null or empty suggestedCourse list returns the list untouched, without the heading
        // items.
        if(!data?.suggestedCourse.isNullOrEmpty()) {
            list.add(StartLearningTitleView(textValueId = R.string.start_learning_with_tb_select))
            list.add(InteractiveLiveClasses(textValueId = R.string.intractive_live_classes))
        }else{
            return  list
        }


        // labels is a JSON string parsed into a map keyed by course id. A null labels value leaves
        // the map null, and then no course gets a label.
        val labelDataMap = data?.labels?.let {
            ServiceProvider.getService()
                .fromJson<Map<String, LabelData>>(it, LabelDataTypeToken().type)
        }

        // Null entries are skipped. Each remaining course gets its label looked up by _id, styled
        // by applyLabelBackground (null when absent or unrecognised), and its counts filled in.
        // The course is added after the two title items.
        data?.suggestedCourse?.forEach { course ->
            if (course != null) {
                course.labelData = applyLabelBackground(labelDataMap?.get(course._id))
                applyCourseCounts(course)
                list.add(course)
            }
        }

        // The unique-features heading and its items always come after all the courses.
        list.add(TbSelectUniqueFeatureHeading())
        list.addAll(TBSelectUniqueFeaturesModel.getUniqueFeaturesSectionInSingleObject())

        return list
    }

    /**
     * Sets a drawable on the label according to its condition and returns the same object. Any
     * condition not listed returns null, so that course shows no label.
     */
    open fun applyLabelBackground(labelData: LabelData?): LabelData? {
        return labelData?.let { data ->
            when {
                data.condition.equals("starts-in") || data.condition.equals("starting-soon") || data.condition.equals("class-started") -> {
                    data.background = R.drawable.bg_gradient_indigo_blue
                    data
                }
                data.condition.equals("enrollment-ends-in") -> {
                    data.background = R.drawable.bg_gradient_green
                    data
                }
                data.condition.equals("seats-left") -> {
                    data.background = R.drawable.bg_gradient_pink
                    data
                }
                else -> null
            }
        }
    }

    open fun applyCourseCounts(course: Course) {
        // Parsing class-from
        val classFrom = AppUtils.parseServerTime(course.classProperties.classType.classFrom)
        val now = DateUtils2.now()
        // startsInDays is written only for a future start. A course that has already started keeps
        // whatever value it had.
        if (classFrom > now) {
            course.classProperties.classType.startsInDays = daysBetween(now, classFrom).toString()
        }

        // Specific counts
        course.classInfo.classFeature?.features.let {
            it?.forEach {
                when {
                    it?.type.equals("Live Class") -> {
                        course.liveClassCount = it?.count
                    }
                    it?.type.equals("Notes") -> {
                        course.notesCount = it?.count
                    }
                    it?.type.equals("Questions") -> {
                        course.questionsCount = it?.count
                    }
                    it?.type.equals("Practice Module") -> {
                        course.questionsCount = it?.count
                    }
                    it?.type.equals("Video") -> {
                        course.videosCount = it?.count
                    }
                    it?.type.equals("Test") -> {
                        course.testCount = it?.count
                    }
                }
            }
        }
    }

    /**
     * Field selection sent with getCourse. It includes the fields read by this class, such as
     * servesFrom for the layout choice, and numPurchased, quantity, availTill and classType for
     * the enrollment check.
     */
    private fun courseFieldsQuery(): String {
        return "{\"hasPurchased\":1,\"hasUnEnrolled\":1,\"product\":{" +
                "\"_id\":1," +
                "\"title\":1," +
                "\"titles\":1," +
                "\"type\":1," +
                "\"isClassCombo\":1," +
                "\"isJuspayTrans\":1," +
                "\"oldCost\":1," +
                "\"numPurchased\":1," +
                "\"minCost\":1," +
                "\"quantity\":1," +
                "\"cost\":1," +
                "\"costUpfront\":1," +
                "\"releaseDate\":1," +
                "\"availTill\":1," +
                "\"offerStart\":1," +
                "\"offerEnd\":1," +
                "\"createdby\":1," +
                "\"createdOn\":1," +
                "\"category\":1," +
                "\"isRecommended\":1," +
                "\"servesFrom\":1," +
                "\"purchaseInfo\":1," +
                "\"showSyllabus\":1," +
                "\"courseLogo\":1," +
                "\"classProperties\":{" +
                "\"classType\":1," +
                "\"languageInfo\":1," +
                "\"languagesInfo\":1," +
                "\"showLiveCourseTag\":1," +
                "\"color\":1," +
                "\"curriculum\":1," +
                "\"slug\":1," +
                "\"selectionProof\":1," +
                "\"isCoachNotAvailable\":1" +
                "}," +
                "\"classInfo\":{" +
                "\"introVideoUrl\":1," +
                "\"courseSellingImage\":1," +
                "\"facultiesImage\":1," +
                "\"classFeature\":{" +
                "\"text\":1," +
                "\"features\":{" +
                "\"name\":1," +
                "\"type\":1," +
                "\"count\":1," +
                "\"title\":1" +
                "}" +
                "}," +
                "\"keyHighlights\":1" +
                "}," +
                "\"isDemoModuleAvail\":1," +
                "\"summary\":{\"module\":1}," +
                "\"isPremium\":1," +
                "\"emis\":1," +
                "\"isSkillCourse\":1," +
                "\"isEmiAvailable\":1," +
                "\"isCareerProgram\":1" +
                "}" +
                "}"
    }

    /**
     * Field selection sent with the upcoming-classes request. It includes labels, which
     * populateSuggestedList parses, and classFrom and the feature type and count, which
     * applyCourseCounts reads.
     */
    private fun buildUpcomingFieldsQuery(): String {
        return "{\"classes\":{" +
                "\"_id\":1," +
                "\"titles\":1," +
                "\"releaseDate\":1," +
                "\"availTill\":1," +
                "\"offerStart\":1," +
                "\"offerEnd\":1," +
                "\"courseLogo\":1," +
                "\"classProperties\":{" +
                "\"classType\":{" +
                "\"type\":1," +
                "\"classFrom\":1," +
                "\"classTill\":1," +
                "\"lastEnrollmentDate\":1" +
                "}," +
                "\"showLiveCourseTag\":1," +
                "\"color\":1" +
                "}," +
                "\"classInfo\":{" +
                "\"introVideoUrl\":1," +
                "\"courseSellingImage\":1," +
                "\"classFeature\":{" +
                "\"text\":1," +
                "\"features\":{" +
                "\"name\":1," +
                "\"type\":1," +
                "\"description\":1," +
                "\"showInSummary\":1," +
                "\"count\":1," +
                "\"title\":1" +
                "}" +
                "}" +
                "}," +
                "\"summary\":{" +
                "\"module\":{" +
                "\"count\":{" +
                "\"Doubt Class\":1," +
                "\"Live Class\":1," +
                "\"Notes\":1," +
                "\"Practice\":1," +
                "\"Quiz\":1," +
                "\"Test\":1" +
                "}" +
                "}" +
                "}" +
                "}," +
                "\"labels\":1" +
                "}"
    }
}
