/*
 * Builds the mixed item lists for a courses dashboard. It fetches pass details, cheapest passes,
 * enrolled classes, popular prep courses, subject tags, category counts and a referral card over
 * Retrofit with RxJava, and it fetches courses for one subject with coroutines. loadHomeItems zips
 * those fetches and caches each section in mutable fields; the list builders then read only those
 * caches, so loadHomeItems must have emitted first, because studentsResponse is lateinit. Sections
 * are joined in a fixed order (pass notice, enrolled, complete-prep, subject tags, subject
 * courses, optional referral card, category counts), and boolean flags choose a short preview or
 * the full list for each section. getCategoryList and getCoursesCategory are a separate path that
 * caches nothing.
 */
package app.dashboard

import android.content.res.Resources
import com.dornerio.tbapp.analytics.AnalyticsModule
import com.dornerio.tbapp.analytics.IntercomUserHelper
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.course.CategoriesResponse
import com.dornerio.tbapp.models.course.CategoryData
import com.dornerio.tbapp.models.course.allCourses.CategoryCountResponse
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.course.allCourses.PopularCoursesResponse
import com.dornerio.tbapp.models.course.category.CourseCategoryRequest
import com.dornerio.tbapp.models.course.category.CoursesCategoryResponse
import com.dornerio.tbapp.models.courses.courseSubjects.GetSubjectTagsResponse
import com.dornerio.tbapp.models.courses.courseSubjects.SubjectTag
import com.dornerio.tbapp.models.courses.courseSubjects.SubjectTagsList
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.AllClassesData
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.search.ViewMoreItemViewType
import com.dornerio.tbapp.models.viewType.EnrolledCoursesTitleItem
import com.dornerio.tbapp.models.viewType.PopularCoursesTitleItem
import com.dornerio.tbapp.models.viewType.TitleItem
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.ReferralsRepo
import com.dornerio.tbapp.repo.repositories.StudentRepo
import com.dornerio.tbapp.repo.repositories.TBPassBottomSheetRepository
import com.dornerio.tbapp.resource_module.R
import app.api2.ClassApi
import app.goal.state.AppPrefs
import app.pass.pitch.CountdownTimer
import app.pass.pitch.PassUtils
import com.dornerio.tbapp.libs.DateUtil
import io.intercom.android.sdk.UserAttributes
import io.reactivex.Single
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import io.reactivex.schedulers.Schedulers

/**
 * Holds per-section state between calls, so one instance must serve both the initial load and the
 * later expand calls that reuse its caches.
 */
class CoursesTabRepo(private val resources: Resources) : BaseRepo() {

    private val referralRepo = ReferralsRepo()

    /**
     * retrofit comes from BaseRepo; create returns an implementation of the ClassApi interface
     * that every network call here goes through.
     */
    private val coursesService: ClassApi = retrofit.create(ClassApi::class.java)

    /**
     * Enrolled section as last set by refreshStudentData: a title item followed by non-premium
     * enrolled classes, or empty.
     */
    private var enrolledCoursesItems: MutableList<Any> = arrayListOf()
    /**
     * Full complete-prep section: a title followed by every popular course; used once
     * isShowingEnrolledCourses is true.
     */
    private var completeCoursesItems: MutableList<Any> = arrayListOf()
    /**
     * Subject-tag items from the last loadHomeItems, swapped in whole by refreshStudentData rather
     * than merged.
     */
    private var loadedSubjectTagsItems: MutableList<Any> = arrayListOf()
    private var categoryCountItems: MutableList<Any> = arrayListOf()
    /**
     * Last passes list received from the zip; passed along to addPassNotice but not read there.
     */
    private var cheapestValneTroItems: List<Any> = arrayListOf()
    /**
     * Short complete-prep section: the title, at most three courses, and a view-more item when
     * there are more than three.
     */
    private var previewCompleteCoursesItems: MutableList<Any> = arrayListOf()
    /**
     * Full subject-tag section (title plus every tag with a nonzero count), rebuilt in place by
     * buildSubjectTagItems.
     */
    private var subjectTagsItems = arrayListOf<Any>()
    /**
     * Subject whose courses were requested last; written before the request starts, so it changes
     * even if that request fails.
     */
    private var currentSubjectId = ""
    /**
     * Every course returned for the current subject; shown once isShowingPopularCourses is true.
     */
    private var allCoursesItems: MutableList<Any> = arrayListOf()
    /**
     * Short subject-courses section: up to three courses, plus a view-more item when there are
     * more.
     */
    private var popularCourses: MutableList<Any> = arrayListOf()
    /**
     * Short subject-tag section (title, at most six tags, optional view-more) that is used while
     * the tags are not expanded.
     */
    private var popularCoursesBySubjectId: MutableList<Any> = arrayListOf()

    /**
     * Set only in refreshStudentData; any list builder that runs before loadHomeItems has emitted
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var studentsResponse: UserPassDetailsData
    private var referralCard: ReferralCardResponse? = null

    /**
     * Each of the first three flags is set to true only by its expand call and never set back to
     * false in this class, so a section stays expanded for the life of the instance.
     */
    private var isShowingEnrolledCourses = false
    private var isShowingSubjectTags = false
    private var isShowingPopularCourses = false
    /**
     * Written by every addPassNotice call and read by getItemCount to decide whether to count a
     * pass-notice row.
     */
    private var isShowingPassNotice = false
    /**
     * Becomes true after the first subject-course response that has classes, and from then on
     * getCoursesTabItems2 rebuilds from caches instead of fetching.
     */
    private var isShowingDataFromSubjectTagsApi = false

    /**
     * The query is a JSON object whose keys name fields, each set to 1, and it is passed to the
     * API as a plain string.
     */
    private fun getCategoriesQuery(): String {
        return "{\"categoryId\":1,\"categoryName\":1,\"count\":1}"
    }

    private fun getCoursesQuery(): String {
        return "{\"enrolled\":{\"class\":{\"numPurchased\":1,\"_id\":1,\"titles\":1,\"postNote\":1,\"cost\":1,\"classProperties\":{\"classType\":{\"type\":1,\"classFrom\":1},\"privateDiscussionUrl\":1,\"showLiveCourseTag\":1},\"isDemoModuleAvail\":1},\"liveVideo\":{\"startTime\":1},\"progress\":{\"count\":1,\"totalCount\":1}},\"unenrolled\":{\"class\":{\"isFree\":1,\"numPurchased\":1,\"_id\":1,\"courseLogo\":1,\"titles\":1,\"classProperties\":{\"classType\":{\"lastEnrollmentDate\":1,\"type\":1},\"showLiveCourseTag\":1},\"isDemoModuleAvail\":1}}}"
    }

    private fun getCategoryCountQuery(): String {
        return "{\"categoryId\":1,\"categoryName\":1,\"count\":1}"
    }

    /**
     * The first argument to getAllClassesPage is fixed at 0 and pButton goes through unchanged.
     */
    private fun getAllClasses(pButton: Int): Single<AllClassesData> {
        return coursesService.getAllClassesPage(0, pButton)
    }

    fun getEnrolledCoursesItems(
        pButton: Int = 0
    ): Single<ArrayList<Any>> {

        // Enrolled items come back only when the response has both curTime and enrolledClasses;
        // otherwise the result is an empty list.
        return getAllClasses(pButton)
            .map { response ->

                val items = arrayListOf<Any>()

                if(response.data != null){

                    val curTime = response.curTime
                    var liveClassStatusList: ArrayList<EnrolledClassData>? = null
                    var enrolledClassesSizeToRec = 0

                    if (curTime != null) {

                        val enrolledClasses = response.data?.enrolledClasses

                        if (enrolledClasses != null) {

                            val currentTime = curTime

                            // The count recorded below includes premium classes, even though they
                            // are filtered out of the list further down.
                            enrolledClassesSizeToRec = enrolledClasses.size
                            // computeLiveClassStatus changes the objects in place, so the loop
                            // below adds classes that already carry their progress and live
                            // status.
                            liveClassStatusList = computeLiveClassStatus(enrolledClasses, currentTime)
                        }
                    }

                    // Saved even when it is 0, which happens when curTime or the enrolled list is
                    // missing, so a stale total from a previous load is overwritten.
                    AppPrefs.setTotalEnrolledClasses(enrolledClassesSizeToRec)

                    if (liveClassStatusList != null && liveClassStatusList.size > 0) {

                        response.data?.enrolledClasses?.let {
                            for (aClass in it) {

                                // Premium classes are left out
                                if (aClass.classes.isPremium == null || aClass.classes.isPremium == false) {
                                    items.add(aClass)
                                }

                            }
                        }

                        // The heading goes in front only when at least one non-premium class
                        // remains; if every class is premium, the result is empty with no lone
                        // title.
                        if(items.isNotEmpty()){

                            val title = EnrolledCoursesTitleItem()
                            title.titleInt = R.string.my_courses

                            items.add(0,title)
                        }
                    }

                }

                items
            }
    }

    /**
     * The result starts with a synthetic all-courses entry with id "-1" and a string resource for
     * its name, followed by each fetched category in server order.
     */
    fun getCategoryList(): Single<ArrayList<CategoryData>> {

        // This list is created once per call to getCategoryList, outside the map, and each
        // category takes items.size as its position.
        val items = arrayListOf<CategoryData>()

        return getCategories()
            .map { fetchedCategories ->


                val allCoursesCategory = CategoryData(
                    "-1",
                    "",
                    0,
                    R.string.title_all_courses,
                    CategoryData.SOURCE_APP_STRINGS,
                    items.size
                )

                // On a first emission the all-courses entry sits at position 0 and fetched
                // categories take positions 1, 2 and so on, because each position is read just
                // before the add.
                items.add(allCoursesCategory)

                for(fetchedCategory in fetchedCategories){

                    val item = CategoryData(
                        fetchedCategory.categoryId,
                        fetchedCategory.categoryName,
                        fetchedCategory.count,
                        null,
                        CategoryData.SOURCE_NETWORK,
                        items.size
                    )

                    items.add(item)
                }

                items
            }

    }

    /**
     * Each request field is passed to getCoursesByCategory as it is, together with the fixed field
     * query, and the response is flattened into display items.
     */
    fun getCoursesCategory(courseCategoryRequest: CourseCategoryRequest): Single<ArrayList<Any>> {

        return coursesService
            .getCoursesByCategory(
                courseCategoryRequest.categoryId,
                courseCategoryRequest.segregateUnpurchased,
                courseCategoryRequest.addClassProgress,
                courseCategoryRequest.addLiveVideo,
                getCoursesQuery(),
                courseCategoryRequest.classType
            )
            .map { response ->
                buildCoursesCategoryItems(response, courseCategoryRequest.categoryName)
            }

    }

    /**
     * Produces: a my-courses title and the enrolled classes (if any), then a heading with the
     * category name only when something comes before it, then the unenrolled classes.
     */
    private fun buildCoursesCategoryItems(
        response: CoursesCategoryResponse,
        categoryTitle: String
    ): ArrayList<Any> {

        val list: ArrayList<Any> = ArrayList()

        run {
            // Stamps every unenrolled class with a days-left value and resource id before any of
            // them are added to the list.
            if (response.data.unenrolled != null && response.data.unenrolled!!.size > 0) {
                var days: Int

                for (unenrolledClass in response.data.unenrolled!!) {
                    // Rounded-up day difference between the class's last enrollment date and the
                    // server's curTime, both parsed by parseServerTimeNoNull.
                    days = DateUtils2.daysBetweenRoundedUp(
                        DateUtil.parseServerTimeNoNull(unenrolledClass.course.classProperties.classType.lastEnrollmentDate),
                        DateUtil.parseServerTimeNoNull(response.curTime)
                    )
                    unenrolledClass.course.classProperties.classType.daysLeftInt =
                        R.string.pass_days_left
                    unenrolledClass.course.classProperties.classType.daysLeftValue =
                        days
                }
            }
        }

        if (response.data.enrolled != null && response.data.enrolled!!.size > 0) {

            // Progress percentage and live status are filled in on the enrolled objects before
            // they go into the list.
            val liveClassStatusList =
                computeLiveClassStatus(response.data.enrolled!!, response.curTime)
            val title = TitleItem()
            title.titleInt = R.string.my_courses
            list.add(title)
            list.addAll(liveClassStatusList)
        }

        // Example: with no enrolled classes the list is still empty here, so the unenrolled
        // classes are added with no heading above them.
        if (!response.data.unenrolled.isNullOrEmpty()) {
            if (list.isNotEmpty()) {
                val title = TitleItem()
                title.title = categoryTitle
                list.add(title)
            }

            list.addAll(response.data.unenrolled!!)

        }

        return list
    }

    /**
     * Stamps each popular course with a days-left value, the resource id and the server time, and
     * returns the same objects in a new list.
     */
    private fun buildPopularCourses(
        classes: ArrayList<Course>,
        currentTime: String
    ): ArrayList<Course> {

        val items: ArrayList<Course> = ArrayList()

        for (course in classes) {
            // Same rounded-up difference as in buildCoursesCategoryItems, but stored in
            // daysLeftPopularCourseValue.
            val daysLeft = DateUtils2.daysBetweenRoundedUp(
                DateUtil.parseServerTimeNoNull(course.classProperties.classType.lastEnrollmentDate),
                DateUtil.parseServerTimeNoNull(currentTime)
            )
            course.classProperties.classType.daysLeftInt = R.string.pass_days_left
            course.classProperties.classType.daysLeftPopularCourseValue = daysLeft
            course.classProperties.classType.curTime = currentTime

            items.add(course)
        }

        return items
    }


    /**
     * Sets the progress percentage and the next live class status of every enrolled class.
     *
     * @param classes   Enrolled classes
     * @param currentTime   Server Time
     * @return  The same list of classes
     */
     private fun computeLiveClassStatus(
        classes: ArrayList<EnrolledClassData>,
        currentTime: String
    ): ArrayList<EnrolledClassData> {

        // Updates each class in place; the list that is returned is the same object as the input.
        for (course in classes) {

            // Example: count 3 and totalCount 8 give 37.5, which rounds to 38. With totalCount 0
            // the float division gives NaN when count is 0, which rounds to 0, or Infinity
            // otherwise, which rounds to Int.MAX_VALUE.
            val progressPercentage = Math.round(course.progress.count.toFloat() / course.progress.totalCount * 100f)
            course.progressPercentage = progressPercentage

            // Generate the status for liveClass
            val startTime = course.liveVideo.startTime
            val duration = course.liveVideo.duration

            // liveStatus returns either one of the three marker strings matched below or a text
            // that is shown as the next class time.
            val liveStatus = CountdownTimer
                .liveStatus(resources, currentTime, startTime, duration)

            when (liveStatus) {
                "live_now" -> {
                    course.nextLiveClassStatusInt = R.string.live_class_in_progress
                }
                "live_in_x_time" -> {
                    // The status text is cleared so that only the countdown from timeLeft
                    // describes an upcoming class.
                    course.nextLiveClassStatus = ""
                    course.nextLiveClassTimeLeft = CountdownTimer.timeLeft(
                        course.liveVideo.startTime, currentTime
                    )
                }
                "live_class_expired" -> {
                    course.nextLiveClassStatus =
                        "live_class_expired"
                }
                else -> {

                    // Any other value is kept as display text and paired with the next-live-class
                    // string resource.
                    course.nextLiveClassStatusValue = liveStatus
                    course.nextLiveClassStatusInt = R.string.next_live_class
                }
            }

        }

        return classes
    }

    /**
     * Returns the response's own list when it has entries; when the data is null or empty it
     * returns a new empty list.
     */
    private fun filterCategories(coursesCategoryResponse: CategoriesResponse): java.util.ArrayList<CategoryData> {
        return if (coursesCategoryResponse.data != null &&
            coursesCategoryResponse.data!!.size > 0
        ) {
            coursesCategoryResponse.data!!
        } else {
            arrayListOf()
        }
    }


    private fun getCategories(): Single<java.util.ArrayList<CategoryData>> {

        return coursesService
            .getClassCategories(getCategoriesQuery())
            .map { response ->
                val list = filterCategories(response)
                list
            }

    }

    private fun getCategoryCount(): Single<CategoryCountResponse> {
        return coursesService
            .getCategoryCounts(getCategoryCountQuery())
    }

    /**
     * The category-count response is mapped to an empty list, so the categoryCountItems cache is
     * empty after each load.
     */
    private fun getCategoryCountItems(): Single<java.util.ArrayList<Any>> {

        return getCategoryCount()
            .map { response ->
                arrayListOf<Any>()
            }
    }

    private fun getPopularCourses(): Single<PopularCoursesResponse> {
        return coursesService.getPopularCourseVariants()
    }

    /**
     * Fills both complete-prep caches as a side effect and returns the full or preview one
     * depending on isShowingEnrolledCourses; refreshStudentData does not store this result.
     */
    private fun getCompletePrepCourses(): Single<List<Any>> {

        // Shared by every emission of this Single, so it is cleared before it is refilled.
        val mItems = arrayListOf<Any>()

        return getPopularCourses()
            .map { t ->

                if (!t.data.classes.isNullOrEmpty()) {

                    val classes: ArrayList<Course> = buildPopularCourses(t.data.classes!!, t.curTime)
                    val title = PopularCoursesTitleItem()
                    title.titleInt = R.string.complete_preparation_courses

                    mItems.clear()

                    mItems.add(title)
                    mItems.addAll(classes)

                    completeCoursesItems.clear()

                    previewCompleteCoursesItems.clear()
                    previewCompleteCoursesItems.add(title)

                    // Copied, so later clears of mItems do not empty completeCoursesItems.
                    completeCoursesItems = mItems.toMutableList()

                    // The preview holds the title and three or fewer courses in full; with more
                    // than three it holds the first three and a view-more item, so the index range
                    // 0..2 always exists.
                    if(classes.size <= 3){
                        previewCompleteCoursesItems.addAll(classes)
                    } else {

                        // Example: with five courses the preview becomes the title, courses 0 to 2
                        // and a view-more item, five entries, while the full list has six.
                        for (i in 0 until 3){
                            previewCompleteCoursesItems.add(classes[i])
                        }

                        previewCompleteCoursesItems.add(
                            ViewMoreItemViewType(
                                0,
                                "",
                                "completeCourses"
                            )
                        )
                    }
                }

                // When the response has no classes, the caches are left as they were and the
                // previous section is returned.
                if(isShowingEnrolledCourses){
                    completeCoursesItems
                } else {
                    previewCompleteCoursesItems
                }
            }

    }

    /**
     * Expands the complete-prep section and rebuilds the whole list from caches; it needs
     * loadHomeItems to have set studentsResponse.
     */
    fun getEnrolledOnlyItems(): ArrayList<Any> {

        isShowingEnrolledCourses = true

        val items = arrayListOf<Any>()

        items.clear()

        // Must run first, since the pass notice, when shown, is always the first item.
        addPassNotice(items, studentsResponse, this.cheapestValneTroItems)

        items.addAll(this.enrolledCoursesItems)

        items.addAll(completeCoursesItems)

        // This path uses loadedSubjectTagsItems for the unexpanded tag section, while
        // buildFullCourseList uses popularCoursesBySubjectId.
        if (isShowingSubjectTags) {
            items.addAll(subjectTagsItems)
        } else {
            items.addAll(loadedSubjectTagsItems)
        }

        if (isShowingPopularCourses) {
            items.addAll(allCoursesItems)
        } else {
            items.addAll(popularCourses)
        }

        // No referral card is added here; only buildFullCourseList adds one.
        items.addAll(categoryCountItems)

        return items
    }

    /**
     * Expands the subject-courses section, so allCoursesItems, the full course list for the
     * current subject, replaces the three-item preview.
     */
    fun getPopularOnlyItems(): ArrayList<Any> {

        isShowingPopularCourses = true

        val items = arrayListOf<Any>()

        items.clear()

        addPassNotice(items, studentsResponse, this.cheapestValneTroItems)

        items.addAll(this.enrolledCoursesItems)

        // The other sections keep whatever expand state they already have.
        if (isShowingEnrolledCourses) {
            items.addAll(completeCoursesItems)
        } else {
            items.addAll(previewCompleteCoursesItems)
        }

        if (isShowingSubjectTags) {
            items.addAll(subjectTagsItems)
        } else {
            items.addAll(loadedSubjectTagsItems)
        }

        items.addAll(allCoursesItems)

        items.addAll(categoryCountItems)

        return items
    }

    /**
     * Expands the tag section so that every tag with a nonzero count is shown; the other sections
     * keep their current state.
     */
    fun getSubjectMasteryItems(): ArrayList<Any> {

        isShowingSubjectTags = true

        val items = arrayListOf<Any>()

        items.clear()

        addPassNotice(items, studentsResponse, this.cheapestValneTroItems)

        items.addAll(this.enrolledCoursesItems)

        if (isShowingEnrolledCourses) {
            items.addAll(completeCoursesItems)
        } else {
            items.addAll(previewCompleteCoursesItems)
        }

        items.addAll(subjectTagsItems)

        if (isShowingPopularCourses) {
            items.addAll(allCoursesItems)
        } else {
            items.addAll(popularCourses)
        }

        items.addAll(categoryCountItems)

        return items

    }

    fun getTrailingItems(): ArrayList<Any> {
        val items = ArrayList<Any>()

        return items
    }

    private fun getEnrolledCoursesCount(): Int {
        return enrolledCoursesItems.size
    }

    /**
     * Adds one to the size of the shown complete-prep list, full or preview.
     */
    private fun getCompleteCoursesCount(): Int {
        var size = if (isShowingEnrolledCourses) {
            completeCoursesItems.size
        } else {
            previewCompleteCoursesItems.size
        }
        size++
        return size
    }

    /**
     * Example: 3 enrolled items and a five-entry preview give 3 + 1 + 6 + 1 = 11, which becomes 10
     * when no pass notice was added on the last build.
     */
    fun getItemCount(): Int {
        val itemCount = getEnrolledCoursesCount() + 1 + getCompleteCoursesCount() + 1

        // Drop the pass notice row when it is not shown
        return if (!isShowingPassNotice) itemCount - 1 else itemCount
    }

    /**
     * Starts all seven fetches on the IO scheduler so they run in parallel; zip waits for every
     * one, fails if any one fails, and then caches the results through refreshStudentData.
     */
    fun loadHomeItems():
            Single<ArrayList<Any>> {

        val singleStudentsPassDetails =
            getStudentPassDetails()
                .subscribeOn(Schedulers.io())

        val singleCheapestCoursePasses =
            getCheapestCoursePasses()
                ?.subscribeOn(Schedulers.io())


        val singleEnrolledCourses =
            getEnrolledCoursesItems()
                .subscribeOn(Schedulers.io())


        val singleCompletePrepCourses =
            getCompletePrepCourses()
                .subscribeOn(Schedulers.io())

        val singleSubjectTagsItems =
            getSubjectTagsItems()
                .subscribeOn(Schedulers.io())

        val singleCategoryCount =
            getCategoryCountItems()
                .subscribeOn(Schedulers.io())


        val singleReferral =
            getReferralCard()
                .subscribeOn(Schedulers.io())

        // The order of sources here fixes which result arrives as t1 to t7 in refreshStudentData,
        // so the sources, the lambda parameters and that method's parameters must stay in the same
        // order.
        return Single
            .zip(
                singleStudentsPassDetails,
                singleCheapestCoursePasses,
                singleEnrolledCourses,
                singleCompletePrepCourses,
                singleSubjectTagsItems,
                singleCategoryCount,
                singleReferral
            ) { student: UserPassDetailsData,
                cheapestValneTroItems: List<Any>,
                enrolledCoursesItems: ArrayList<Any>,
                popularCoursesItems: List<Any>,
                subjectTagsItems: ArrayList<Any>,
                categoryCountItems: ArrayList<Any>,
                referralCard: ReferralCardResponse ->

                refreshStudentData(
                    student,
                    cheapestValneTroItems,
                    enrolledCoursesItems,
                    popularCoursesItems,
                    subjectTagsItems,
                    categoryCountItems,
                    referralCard
                )
            }

    }

    /**
     * Appends at most one item, the pass expiry notice, and records in isShowingPassNotice whether
     * it did so.
     */
    private fun addPassNotice(
        items: ArrayList<Any>,
        studentsResponse: UserPassDetailsData,
        cheapestValneTroItems: List<Any>
    ) {

        // Reset first, so a failed response or a missing pass leaves the flag false rather than
        // keeping the value from the last build.
        this.isShowingPassNotice = false

        if (studentsResponse.success) {

            if (studentsResponse.data != null) {

                // A null hasActiveGlobalPass is treated the same as false, and no notice is added.
                if (studentsResponse.data.hasActiveGlobalPass == true) {

                    // Get the pass notice item
                    val passNoticeItemItem = PassUtils.expiryNotice(
                        studentsResponse
                    )

                    // The safe call also covers a null result from expiryNotice, in which case
                    // nothing is added.
                    if (passNoticeItemItem?.showExpiryNotice == true){

                        items.add(passNoticeItemItem)

                        // Enable the flag to know that current pass item has been added
                        this.isShowingPassNotice = true
                    }
                }

            } else {

                // When the response succeeds but carries no data, no item is added and the flag
                // stays false.
                this.isShowingPassNotice = false

            }
        }
    }

    /**
     * Pass details
     */
    private fun getStudentPassDetails(): Single<UserPassDetailsData> {

        // Creates a new StudentRepo on every call; the mapped pass details come back as the first
        // zip source.
        return StudentRepo()
            .getMappedUserPassDetails()

    }

    private fun getCheapestCoursePasses(): Single<List<Any>>? {

        return TBPassBottomSheetRepository(resources)
            .getPasses()
    }

    /**
     * Stores each zipped result in its cache for later rebuilds and returns only the pass notice
     * and the enrolled items for the first screen.
     */
    private fun refreshStudentData(
        t1: UserPassDetailsData,
        t2: List<Any>,
        t3: ArrayList<Any>,
        t4: List<Any>,
        t5: ArrayList<Any>,
        t6: ArrayList<Any>,
        t7: ReferralCardResponse
    ): ArrayList<Any> {

        val items = arrayListOf<Any>()

        // Assigned before addPassNotice so that studentsResponse is set before any rebuild can
        // read it.
        enrolledCoursesItems = t3
        this.loadedSubjectTagsItems.clear()
        this.loadedSubjectTagsItems = t5
        this.categoryCountItems = t6

        this.studentsResponse = t1
        this.referralCard = t7

        // Sends pass data to the analytics user profile on every load, before the items are built.
        trackPassAttributes(t1)

        cheapestValneTroItems = t2

        addPassNotice(items, t1, t2)
        items.addAll(t3)

        return items
    }

    /**
     * Updates the Intercom user with a product type and the pass expiry date, but only when
     * analytics are enabled.
     */
    private fun trackPassAttributes(studentsResponse: UserPassDetailsData) {

        if (AnalyticsModule.isEnabled()) {
            // A missing data block sends an empty expiry date rather than skipping the attribute.
            val expiryDate = studentsResponse.data?.passExpiry ?: ""

            val userAttributes = UserAttributes.Builder()
                .withCustomAttribute("productType", "pass")
                .withCustomAttribute("productExpiryDate", expiryDate)
                .build()

            IntercomUserHelper.updateUser(userAttributes)
        }
    }

    /**
     * Yields an empty list when the response has no data; otherwise it returns the list chosen by
     * buildSubjectTagItems.
     */
    private fun getSubjectTagsItems(): Single<ArrayList<Any>> {
        return getSubjectTags()
            .map { coursesInfo ->

                val items = arrayListOf<Any>()

                if (coursesInfo.data != null) {

                    val t: ArrayList<Any> = buildSubjectTagItems(coursesInfo.data!!, coursesInfo.curTime)
                    items.addAll(t)
                }

                items
            }
    }

    private fun getSubjectTags(): Single<GetSubjectTagsResponse> {
        return coursesService.getSubjectTags()
    }

    /**
     * The first tag that has courses, or empty; getDataUsingFirstSubjectTagId reads it to choose
     * which subject to fetch.
     */
    private var firstSubjectTagId = ""

    /**
     * Drops tags whose count is 0, keeps the full set in subjectTagsItems and builds a preview of
     * at most six tags with an optional view-more item.
     */
    private fun buildSubjectTagItems(
        subjectTags: List<SubjectTag>,
        currentTime: String?
    ): ArrayList<Any> {

        val items: ArrayList<Any> = arrayListOf()
        // Copied, so the removal below does not change the caller's list.
        val subjectTagsList: MutableList<SubjectTag> = subjectTags.toMutableList()

        val popularCoursesTitleItem = PopularCoursesTitleItem()
        popularCoursesTitleItem.titleInt = R.string.subject_mastery_courses

        val last = ArrayList<SubjectTag>()

        subjectTagsList.removeAll { it.count == 0 }

        // Assign the first value for api call of courses by subject Id here
        firstSubjectTagId = subjectTagsList.firstOrNull()?.subjectId.orEmpty()

        // The full list is rebuilt in place on every call.
        subjectTagsItems.clear()
        subjectTagsItems.add(popularCoursesTitleItem)
        subjectTagsItems.add(SubjectTagsList(subjectTagsList as ArrayList<SubjectTag>))

        subjectTagsList.forEachIndexed { index, t ->
            if (index < 6) {
                last.add(t)
            }
        }

        items.add(popularCoursesTitleItem)
        items.add(SubjectTagsList(last))

        // Example: 10 tags give a preview of 6, and the view-more item carries 10 - 5 = 5; with 6
        // or fewer tags no view-more item is added.
        if (subjectTagsList.size > 6) {
            val totalConcepts: Int = (subjectTagsList.size - 5)
            val view = ViewMoreItemViewType(
                0,
                "",
                "subjectTags",
                true,
                totalConcepts
            )
            items.add(view)
        }

        // When tags are already expanded the full list is returned; otherwise the preview is also
        // cached for buildPopularItems and buildFullCourseList.
        return if (isShowingSubjectTags) {
            this.subjectTagsItems
        } else {
            popularCoursesBySubjectId = items
            items
        }
    }


    /**
     * Rebuilds the page around a subject-course response; with null it rebuilds from caches and
     * adds no subject courses.
     */
    private fun buildPopularItems(
        coursesInfo: PopularCoursesResponse?
    ): List<Any> {

        val items = arrayListOf<Any>()

        // Reads the lateinit studentsResponse, so loadHomeItems must have emitted before any
        // subject fetch.
        addPassNotice(items, this.studentsResponse, cheapestValneTroItems)

        items.addAll(enrolledCoursesItems)

        if (isShowingEnrolledCourses) {
            items.addAll(completeCoursesItems)
        } else {
            items.addAll(previewCompleteCoursesItems)
        }

        if (isShowingSubjectTags) {
            items.addAll(subjectTagsItems)
        } else {
            items.addAll(popularCoursesBySubjectId)
        }

        if (coursesInfo != null) {

            val data = coursesInfo.data.classes

            if (data != null) {

                // allCoursesItems always ends up holding every class for the subject, whichever
                // branch below runs.
                allCoursesItems = data.toMutableList<Any>()

                // Three or fewer classes are always shown in full, with no view-more item,
                // whatever isShowingPopularCourses holds.
                if (coursesInfo.data.classes!!.size <= 3) {

                    items.addAll(data)

                    allCoursesItems.clear()
                    allCoursesItems.addAll(data)
                    popularCourses = data.toMutableList()

                    // Every branch that has class data sets this flag, so from then on
                    // getCoursesTabItems2 builds from caches.
                    isShowingDataFromSubjectTagsApi = true

                } else {
                    if (isShowingPopularCourses) {
                        items.addAll(data)

                        allCoursesItems.clear()
                        allCoursesItems.addAll(data)

                        isShowingDataFromSubjectTagsApi = true

                    } else {

                        isShowingDataFromSubjectTagsApi = true

                        popularCourses.clear()

                        // With more than three classes, only indices 0 to 2 go into both the page
                        // and the popularCourses cache, followed by a view-more item that is added
                        // to each.
                        for (i in 0..2) {
                            items.add(data[i])
                            popularCourses.add(data[i])
                        }

                        popularCourses.add(
                            ViewMoreItemViewType(
                                0,
                                "",
                                "subjectTagsCourses",
                                false
                            )
                        )

                        items.add(
                            ViewMoreItemViewType(
                                0,
                                "",
                                "subjectTagsCourses",
                                false
                            )
                        )
                    }
                }
            }

        }

        // getTrailingItems returns a new empty list, so this adds nothing.
        items.addAll(getTrailingItems())

        // Category count items are added at last.
        items.addAll(categoryCountItems)

        return items

    }

    /**
     * Loads the courses of the first subject tag
     */
    suspend fun getDataUsingFirstSubjectTagId(): List<Any> {

        // Updated before the empty check, so getSelectedSubjectId returns an empty id when there
        // are no tags.
        currentSubjectId = firstSubjectTagId

        // With no usable tag, no request is made and the page is built on the caller's context
        // from caches alone.
        if (firstSubjectTagId.isNullOrEmpty()) {
            return buildPopularItems(null)
        }

        // The request runs on the dispatcher that getIoDispatcher supplies; because async is
        // awaited at once, this behaves like a direct call.
        return withContext(getIoDispatcher()) {

            val mCourses = async {
                return@async coursesService.getCoursesBySubject(firstSubjectTagId)
            }

            buildPopularItems(mCourses.await())
        }

    }

    /**
     * Returns the subject of the last request that was started, which is not necessarily one that
     * has finished.
     */
    fun getSelectedSubjectId() = currentSubjectId

    /**
     * Fetches the given subject's courses and rebuilds the whole page; if the request fails, the
     * exception reaches the caller, since nothing here catches it.
     */
    suspend fun getCoursesBySubjectId(subjectId: String): List<Any> {

        currentSubjectId = subjectId

        return withContext(getIoDispatcher()) {

            val mCourses = async {
                return@async coursesService.getCoursesBySubject(subjectId)
            }

            buildPopularItems(mCourses.await())
        }
    }

    /**
     * Before any subject response with classes has been handled, this fetches the first subject;
     * afterwards it only rebuilds from cached section lists.
     */
    suspend fun getCoursesTabItems2(): List<Any> {

        return if (isShowingDataFromSubjectTagsApi) {

            buildFullCourseList()

        } else {

            // Current courses is for first subjectTagItem

            getDataUsingFirstSubjectTagId()
        }


    }

    /**
     * Same section order as buildPopularItems, but it uses the cached subject courses and can add
     * the referral card.
     */
    private fun buildFullCourseList(): List<Any> {

        // Expect you to have up to date list of all items and their
        // positions in individual lists.
        val items = arrayListOf<Any>()

        // Recomputes the pass notice, so isShowingPassNotice reflects this build.
        addPassNotice(items, studentsResponse, cheapestValneTroItems)

        items.addAll(enrolledCoursesItems)

        if (isShowingEnrolledCourses) {
            items.addAll(completeCoursesItems)
        } else {
            items.addAll(previewCompleteCoursesItems)
        }

        if (isShowingSubjectTags) {
            items.addAll(subjectTagsItems)
        } else {
            items.addAll(popularCoursesBySubjectId)
        }

        if (isShowingPopularCourses) {
            items.addAll(allCoursesItems)
        } else {
            items.addAll(popularCourses)
        }

        // The card is shown only when it has data, the student is a paid user and the card id is
        // neither null nor empty.
        val rCard = referralCard

        if (rCard?.data != null) {
            if (
                AppPrefs.getIsStudentPaidUser() &&
                referralCard?.data?.card?.id != null &&
                !referralCard?.data?.card?.id.equals("")
            ) {
                referralCard?.let {
                    items.add(it)
                }

            }
        }

        items.addAll(getTrailingItems())

        // Category count items are added at last.
        items.addAll(categoryCountItems)

        return items
    }

    /**
     * Referrals card
     */
    private fun getReferralCard(): Single<ReferralCardResponse> {
        // Asks ReferralsRepo for the course referral card, passing two empty strings and the
        // "course" value as its arguments.
        return referralRepo
            .getReferralCardDetails(
                "",
                "",
                "course"
            )
    }
}
