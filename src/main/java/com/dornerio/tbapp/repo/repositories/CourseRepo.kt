/*
 * Builds the data behind a course screen and its modules from several remote sources, and converts
 * the raw responses into the values the screens show. getCourseWithPasses fetches the student's
 * pass, the product, the event passes and a subject filter in parallel. It then enriches the
 * course response in place through combineCourseResponse and emits both an overview item list and
 * the enriched response. The subject filter is kept in a field between those two steps.
 * getModuleDetails joins a module, the student's pass and an optional test state into a
 * call-to-action string resource and styled resource lists. The rest are thin Rx or coroutine
 * wrappers over the course API and sibling repositories.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.models.course.CourseResponse.CourseMetadata
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.ValneTroMetadata
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.PostCourseEnrollmentRequestBody
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.course.demo.CourseDemoResponse
import com.dornerio.tbapp.models.course.demo.NextActivityData
import com.dornerio.tbapp.models.course.demo.SectionModule
import com.dornerio.tbapp.models.course.enroll.CourseEnrollBody
import com.dornerio.tbapp.models.course.enroll.CourseEnrollResponse
import com.dornerio.tbapp.models.course.enroll.ReenrollResponse
import com.dornerio.tbapp.models.course.overview.CourseFaqItem
import com.dornerio.tbapp.models.course.overview.CourseOverview
import com.dornerio.tbapp.models.course.overview.WebViewItem
import com.dornerio.tbapp.models.course.passCourse.PassCourseFeatures
import com.dornerio.tbapp.models.course.passCourse.PassCourseOverview
import com.dornerio.tbapp.models.course.passCourse.PassCourseOverviewTitle
import com.dornerio.tbapp.models.dashboard.CourseExamContentList
import com.dornerio.tbapp.models.dashboard.examsCovered.CoveredExamsResponse
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress
import com.dornerio.tbapp.models.ixbeVex.modulesList.Entity
import com.dornerio.tbapp.models.ixbeVex.modulesList.LearningType
import com.dornerio.tbapp.models.misc.StudentPass
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.selvoLia.ClassSummary
import com.dornerio.tbapp.models.selvoLia.Courses
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterResponse
import com.dornerio.tbapp.models.selvoLia.subjectFilter.UnenrollCourseResponse
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.AllClassesData
import com.dornerio.tbapp.models.stateHandling.course.response.ExternalResource
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.tbpass.TBPassResponse
import com.dornerio.tbapp.models.testSeries.testState.TestStateResponse
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory
import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatch
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.models.ixbeVex.modulesList.Instructor as LiveInstructor
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import events.EntityEventModel
import events.EntityEventResponse
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.service.GSONInstance
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.goal.state.AppPrefs
import app.api2.CourseApi4
import app.api2.SearchApi
import app.api2.ExamApi
import com.dornerio.tbapp.models.exam.enrolled.ExamEnrolledCoursesResponse
import java.util.ArrayList
import java.util.Calendar

/**
 * Holds no caches besides subjectFilterResponse, so every call goes to the network through the
 * Retrofit services or the sibling repositories created here.
 */
class CourseRepo(private val resources: Resources) : BaseRepo() {

    private val service: CourseApi4 = getRetrofit().create(CourseApi4::class.java)
    /**
     * Used both for fetching event passes and, in attachPasses, for pass availability and price
     * comparisons.
     */
    private val tbPassRepo: TbPassRepo = TbPassRepo(resources)
    private val studentRepo = StudentRepo()
    private val productsRepo = ProductsRepo()
    private val testSeriesRepo = TestSeriesRepo()
    private val brisaZoRepository = BrisaZoRepository()
    /**
     * Written by combineCourseResponse and read by addCoveredSubjects; one value is shared by
     * every call on this instance, so concurrent getCourseWithPasses calls see whichever response
     * was zipped last.
     */
    lateinit var subjectFilterResponse: SubjectFilterResponse
    private val videoDownloadRepo = VideoDownloadRepo()
    private val classProgressRepo = ClassProgressRepo()
    private val searchApi = getRetrofit().create(SearchApi::class.java)
    private val examApi = getRetrofit().create(ExamApi::class.java)

    /**
     * Marker searched for in a test state's currentQuestion by getTestCtaText to choose between
     * the start and resume labels.
     */
    private val questionSeparator: String = "s~1~q~1"

    /**
     * Emits two items of different types on the same Observable<Any>: first a CourseOverview, then
     * the enriched CourseResponse. Subscribers must tell them apart by type. Any failing source
     * fails the zip, so nothing is emitted.
     */
    fun getCourseWithPasses(courseId: String, appVersion: String): Observable<Any> {
        val studentPass =
            studentRepo.fetchUserPassDetails().subscribeOn(Schedulers.io())

        val course = service.getProductDetails(courseId)
            .subscribeOn(Schedulers.io())

        val tbPasses =
            tbPassRepo.fetchEventPasses()
                .subscribeOn(Schedulers.io())

        val subjectFilter =
            productsRepo.fetchSubjectFilterRx(
                courseId,
                true,
                getSubjectFilterJson()
            ).subscribeOn(Schedulers.io())

        // zip waits for all four io-scheduled Singles; combineCourseResponse runs before the
        // flatMap, which guarantees subjectFilterResponse is set before the overview reads it.
        return Single.zip(
            studentPass,
            course,
            tbPasses,
            subjectFilter,
            ({ globalPass, courseResponse, tbPassess, subjectFilterResponse ->
                combineCourseResponse(globalPass.data, courseResponse, tbPassess, subjectFilterResponse)
            })
        ).toObservable().flatMap {
            // Both sources emit synchronously when subscribed, and merge subscribes them in order,
            // so the overview arrives before the response.
            Observable.merge(
                getCourseOverviewObservable(it),
                getCourseResponseObservable(it),
            )
        }
    }

    /**
     * The order of the add calls below is the display order of the overview list: title,
     * description, features, subjects, teachers, FAQs.
     */
    private fun getCourseOverviewObservable(courseResponse: CourseResponse): Observable<CourseOverview> {
        return Observable.create(ObservableOnSubscribe<CourseOverview> { emitter ->
            val product = courseResponse.data.product
            val courseOverview = CourseOverview()
            val items = courseOverview.items

            addCourseTitle(product, items)
            addWebView(product, items)
            addFeatures(product, items)
            addCoveredSubjects(items)
            addInstructors(courseResponse, items)
            addFaqs(product, items)
            emitter.onNext(courseOverview)
            emitter.onComplete()
        })
    }

    /**
     * Returns without adding anything when no subject filter has been stored yet, for example if
     * this runs before combineCourseResponse.
     */
    private fun addCoveredSubjects(items: ArrayList<Any>) {
        if (!this::subjectFilterResponse.isInitialized){
            return
        }
        // Sorts the response's own subject list in place by name, so the stored response stays
        // sorted afterwards.
        subjectFilterResponse?.data?.subjects?.sortWith(compareBy<SubjectFilter> { it.name })
        // The section title is added only just before the first subject with a non-empty id and
        // name and a count; if none qualifies, neither title nor subjects appear.
        var hasSubtitle = true
        subjectFilterResponse?.data?.subjects?.forEach {
            if (!it.id.isNullOrEmpty() && !it.name.isNullOrEmpty() && it.count != null) {
                if (hasSubtitle) {
                    items.add(PassCourseOverviewTitle().apply { title = "WHAT IS COVERED" })
                    hasSubtitle = false
                }
                items.add(it)
            }
        }
    }

    /**
     * Always adds exactly one item; the language line is set only when languageInfo is non-null,
     * for example "Language: Hindi" when it holds "Hindi".
     */
    private fun addCourseTitle(product: Product, items: ArrayList<Any>) {
        items.add(PassCourseOverview().apply {
            courseTitle = product.titles
            product.classProperties.languageInfo?.let {
                courseLanguages = "Language: $it"
            }
        })
    }

    private fun addWebView(product: Product, items: ArrayList<Any>) {
        val webViewItem = WebViewItem().apply {
            richText = product.descriptions
        }
        // The description item is skipped entirely when the product has no rich text.
        webViewItem.richText?.let {
            items.add(webViewItem)
        }
    }

    /**
     * Each kept feature becomes a Pair of its count as a string and its type; features with an
     * empty type or a missing or non-positive count are dropped, and the card is added only if at
     * least one remains.
     */
    private fun addFeatures(product: Product, items: ArrayList<Any>) {
        PassCourseFeatures().apply {
            val featureList = ArrayList<Any>()
            product.classInfo?.classFeature?.features?.forEach {
                if (!it.type.isNullOrEmpty() && (it.count?.toInt() ?: 0) > 0) {
                    featureList.add(Pair(it.count.toString(), it.type))
                }
            }
            list = featureList
            if (list.isNotEmpty()) {
                items.add(this)
            }
        }
    }

    private fun addInstructors(courseResponse: CourseResponse, items: ArrayList<Any>) {
        val instructorList = ArrayList<Any>()
        // Instructors come from a map whose null values are skipped; the title is added only when
        // at least one instructor remains.
        courseResponse.data.instructors.values.forEach {
            it?.let {
                instructorList.add(it)
            }
        }
        if (instructorList.isNotEmpty()) {
            items.add(PassCourseOverviewTitle().apply {
                title = "Know your teachers"
            })
            items.addAll(instructorList)
        }
    }

    /**
     * A non-null but empty FAQ list adds nothing, because the title is written inside the loop
     * just before the first FAQ.
     */
    private fun addFaqs(product: Product, items: ArrayList<Any>) {
        if (product.classInfo.faqs != null) {
            var addTitle = true
            product.classInfo.faqs?.forEach {
                if (addTitle) {
                    items.add(PassCourseOverviewTitle().apply {
                        title = "FAQS"
                    })
                    addTitle = false
                }
                items.add(CourseFaqItem().apply {
                    faqs = it
                })
            }
        }
    }

    /**
     * Wraps the already enriched response so it can be merged with the overview stream.
     */
    private fun getCourseResponseObservable(courseResponse: CourseResponse): Observable<CourseResponse> {
        return Observable.create(ObservableOnSubscribe<CourseResponse> { emitter ->
            emitter.onNext(courseResponse)
            emitter.onComplete()
        })
    }

    /** The course's product, from the product details endpoint. */
    fun getProductObservable(courseId: String): Observable<Product> =
        service.getProductDetails(courseId).map { it.data.product }.toObservable()

    /**
     * Runs the suspending API call on the IO dispatcher supplied by BaseRepo.
     */
    suspend fun unenrollCourse(courseId: String) = withContext(getIoDispatcher()) { service.unenrollCourse(courseId) }

    suspend fun getCourseAccessInfo(classId: String, projection: String = "") = withContext(getIoDispatcher()) { service.getCourseAccessInfo(classId, projection) }

    /** Whether a downloaded video of the course has an expired licence. */
    suspend fun checkExpiredCourseExists(courseId: String): Boolean = VideoDownloadRepo().doesExpiredCourseExist(courseId)

    /**
     * Raw product details without the pass, status or metadata enrichment done by
     * getCourseWithPasses.
     */
    fun getCourse(courseId: String): Single<CourseResponse> {
        return service.getProductDetails(courseId)
    }

    /**
     * Shares the submission endpoint with newBatchEnrollment; only the two flags differ, here
     * marking a plain enrolment rather than a new-batch request.
     */
    fun postCourseEnrollment(courseId: String): Single<Enroll> {
        val body = PostCourseEnrollmentRequestBody().apply {
            isNewBatchRequest = false
            isEnrollRequest = true
        }
        return service.submitCourseEnrollment(courseId, body)
    }

    fun getCourseAccess(courseId: String, isTestSeries: Boolean = false): Single<CourseAccessResponse> {
        // Stamps the paid-user flag from local preferences onto the response, so it reflects this
        // device's stored state rather than the server reply.
        return service.getCourseAccess(courseId, isTestSeries).map { it.apply { isPaidAccount = AppPrefs.isPaidUser() } }
    }

    /**
     * Decodes the response's data string as a JSON object of class ids to URLs, then asks
     * DependencyRepository for a name using the entry for this course, which may be null when the
     * id is absent.
     */
    fun getCourseName(courseId: String): Single<String> {
        return service.getClassUrls()
            .map {
                val type = object : TypeToken<Map<String?, String?>?>() {}.type
                val classUrls: Map<String?, String?> =
                    GSONInstance.getInstance().fromJson(it.data, type)
                DependencyRepository.getCourseName(courseId, classUrls[courseId]).toString()
            }
    }

    /**
     * Mutates and returns the same courseResponse. setCourseStatus and setMetadata both parse
     * curTime and the last enrollment date, so a response missing these fields fails here.
     */
    private fun combineCourseResponse(studentPass: StudentPass?, courseResponse: CourseResponse, tbPassess: EventGsonTBPasses, subjectFilterResponse : SubjectFilterResponse) : CourseResponse {
        this.subjectFilterResponse =  subjectFilterResponse
        setStudentPass(studentPass)
        setCourseStatus(courseResponse)
        setMetadata(courseResponse)
        attachPasses(courseResponse, ArrayList(tbPassess.data.tbPasses))
        setCurriculumFileName(courseResponse)
        return courseResponse
    }

    /**
     * Gives an unnamed curriculum with a URL a download name built from the course title, e.g.
     * "Course Curriclum Physics"; curricula without a URL are left untouched.
     */
    private fun setCurriculumFileName(courseResponse: CourseResponse) {
        val product = courseResponse.data.product
        val courseName = product.titles
        val curriculum = product.classProperties.curriculum
        curriculum?.let {
            if (it.url.orEmpty().isNotEmpty()) {
                if (it.name.orEmpty().isEmpty()) {
                    it.downloadFileName = "Course Curriclum $courseName"
                }
                else {
                    it.name
                }
            }
        }

    }

    /**
     * Enrollment being over takes precedence over a full batch; only when neither holds is the
     * status normal.
     */
    private fun setCourseStatus(courseResponse: CourseResponse) {
        if (isEnrollmentOver(courseResponse)) {
            courseResponse.courseStatus = CourseResponse.STATUS_ENROLLMENT_OVER
        } else if (isBatchFull(courseResponse)) {
            courseResponse.courseStatus = CourseResponse.STATUS_BATCH_FULL
        } else {
            courseResponse.courseStatus = CourseResponse.STATUS_NORMAL
        }
    }

    /**
     * Compares the server's current time, not the device clock; equal times still count as open.
     */
    private fun isEnrollmentOver(courseResponse: CourseResponse): Boolean {
        val curTime = AppUtils.parseServerTime(courseResponse.curTime)
        val lastEnrollmentDate = AppUtils.parseServerTime(courseResponse
            .data.product.classProperties.classType.lastEnrollmentDate)
        return curTime.compareTo(lastEnrollmentDate) > 0
    }

    /**
     * A quantity of -1 marks an unlimited course that is never full; otherwise, for example,
     * quantity 50 with 50 purchased gives 0, which counts as full.
     */
    private fun isBatchFull(response: CourseResponse): Boolean {
        val quantity = response.data.product.quantity
        val isCourseUnlimited = quantity == -1
        if (!isCourseUnlimited)
            return response.data.product.quantity - response.data.product.numPurchased.toInt() <= 0
        return false
    }

    private fun getSubjectFilterJson(): String = """{"subjects": {"id": 1, "name": 1, "count": 1}}"""

    private fun setMetadata(courseResponse: CourseResponse) {
        val courseMetadata = CourseMetadata()

        // Prices are truncated to Int by toInt, so fractional amounts lose their decimals.
        courseMetadata.newPrice = courseResponse.data.product.cost.toInt()
        courseMetadata.oldPrice = courseResponse.data.product.oldCost.toInt()
        courseMetadata.sheetsLeft = courseResponse.data.product.quantity - courseResponse.data.product.numPurchased.toInt()
        val curTime = AppUtils.parseServerTime(courseResponse.curTime)
        val lastEnrollmentDate = AppUtils.parseServerTime(courseResponse
            .data.product.classProperties.classType.lastEnrollmentDate)
        // The day count comes from AppUtils.daysBetween with the last enrollment date first and
        // the server time second.
        courseMetadata.enrollmentDaysLeft = AppUtils.daysBetween(lastEnrollmentDate, curTime)
        courseResponse.courseMetadata = courseMetadata
    }

    private fun setStudentPass(studentPass: StudentPass?) {
        AppPrefs.setStudentPass(studentPass)
    }

    private fun setPassPrices(courseResponse: CourseResponse, tbPassRepo: TbPassRepo, tbPasses: ArrayList<TBPass>) {
        courseResponse.valneTroMetadata.newMinPricePerMonth = tbPassRepo.getMinMonthlyCost(tbPasses)
        courseResponse.valneTroMetadata.oldMinPricePerMonth = tbPassRepo.getMinMonthlyOldCost(tbPasses)
    }

    private fun setPassMetadata(courseResponse: CourseResponse, globalPass: TBPass?) {
        if (globalPass != null) {
            courseResponse.valneTroMetadata.valneTroOffersMetadata =
                DependencyRepository.getPassOffersMetadata(resources, globalPass)
        }
    }

    /**
     * Public so callers can rerun pass attachment, for example with a coupon. The metadata is
     * replaced first, so repeated calls do not add up passCount. Only passes of type "globalPass"
     * are kept; the per-pass fields end up holding the last matching pass.
     */
    fun attachPasses(courseResponse: CourseResponse, tbPasses: ArrayList<TBPass>, isCouponApplied: Boolean = false, couponCode: String = "") {
        courseResponse.valneTroMetadata = ValneTroMetadata()
        val validTBPasses = ArrayList<TBPass>()
        var globalPass: TBPass? = null
        for (pass in tbPasses) {
            if (pass.type.equals("globalPass")) {
                validTBPasses.add(pass)
                courseResponse.valneTroMetadata.passCount++
                setPassPrices(courseResponse, tbPassRepo, tbPasses)
                courseResponse.valneTroMetadata.passTitle = pass.title
                courseResponse.valneTroMetadata.courseIdOFSinglePass = pass._id
                courseResponse.valneTroMetadata.newFullPriceOfSinglePass = pass.cost
                courseResponse.valneTroMetadata.oldFullPriceOfSinglePass = pass.oldCost
                courseResponse.valneTroMetadata.setCouponApplied(isCouponApplied)
                courseResponse.valneTroMetadata.couponCode = couponCode
                courseResponse.valneTroMetadata.validity = pass.validity
                courseResponse.valneTroMetadata.expiry = pass.expiry?.let { AppUtils.toRFC3339(it) }.orEmpty()
                // Among available global passes the cheapest by getPassPrice becomes the one used
                // for offer metadata; on equal prices the earlier pass stays.
                if (tbPassRepo.isPassAvailable(pass)) {
                    if (globalPass == null || tbPassRepo.getPassPrice(pass) < tbPassRepo.getPassPrice(globalPass)) {
                        globalPass = pass
                    }
                }
            }
        }
        // Offer metadata is set only when an available global pass was found; otherwise it keeps
        // the value from the fresh ValneTroMetadata.
        setPassMetadata(courseResponse, globalPass)

        courseResponse.valneTroMetadata.valneTroList = validTBPasses
    }

    /**
     * Returns null instead of an Observable when no student id is stored, so callers must check
     * for null before subscribing.
     */
    fun getFeedbackListObservable(courseId: String, i: Boolean): Observable<List<Any>>? {
        val studentId : String? = AppPrefs.getStudentId()
        if (studentId == null || studentId.isEmpty()) {
            return null
        }

        val courseDemoObservable = service.getCourseDemoResponse(courseId)
                .subscribeOn(Schedulers.io())

        val classProgressObservable = service.getClassProgress(courseId, studentId)
                .subscribeOn(Schedulers.io())

        // The result list always holds the sorted demo response at index 0 and the class progress
        // at index 1. retry(3) resubscribes both requests up to three more times when either
        // fails.
        return Single.zip(
                courseDemoObservable,
                classProgressObservable,
                { courseDemoResponse, classProgress ->
                    buildDemoList(courseDemoResponse, classProgress, i)
                }
        ).retry(3).toObservable()
    }

    private fun buildDemoList(it: CourseDemoResponse, classProgress: ClassProgress, changeSequence: Boolean): List<Any> {
        val demoList = ArrayList<Any>()
        demoList.add(getCourseDemoResponseWithDates(it, changeSequence))
        demoList.add(classProgress)
        return demoList
    }

    /**
     * Live and doubt classes are dated by their start time, other modules by availableFrom;
     * sortModules uses this date.
     */
    private fun getCourseDemoResponseWithDates(it: CourseDemoResponse, changeSequence: Boolean): CourseDemoResponse {
        it.data.sectionModule.forEach { module ->
            val dateToConsider: String? = if (module.type.equals("Live Class") || module.type
                    .equals("Doubt Class")) {
                module.startTime
            } else {
                module.availableFrom
            }
            module.dateToConsider = dateToConsider
        }
        return sortModules(it)
    }

    /**
     * Today is judged by the server's curTime. The split keeps each group in its original relative
     * order, so only today's live and doubt classes move to the front.
     */
    private fun sortModules(courseDemoResponse: CourseDemoResponse): CourseDemoResponse {
        val curTime = AppUtils.parseServerTime(courseDemoResponse.curTime)
        val receivedCalendar = Calendar.getInstance()
        receivedCalendar.time = curTime

        val liveModules = ArrayList<SectionModule>()
        val remainingModules = ArrayList<SectionModule>()

        // today's live and doubt classes go first
        courseDemoResponse.data.sectionModule.forEach { module ->
            if (AppUtils.compareDates(AppUtils.parseServerTime(module.dateToConsider), receivedCalendar.time) == 0 &&
                    (module.type.equals("Live Class") || module.type.equals("Doubt Class"))) {
                liveModules.add(module)
            } else {
                remainingModules.add(module)
            }
        }

        val sortedModules = ArrayList<SectionModule>()
        sortedModules.addAll(liveModules)
        sortedModules.addAll(remainingModules)

        courseDemoResponse.data.sectionModule = sortedModules

        return courseDemoResponse
    }

    /**
     * The async block is awaited at once, so the call runs on the IO dispatcher without
     * concurrency with anything else.
     */
    suspend fun getClassAccess(allowType: String, classId: String = ""): CourseAccessResponse {
        return withContext(getIoDispatcher()) {
            val call = async {
                service.getClassAccess(allowType, classId)

            }
            call.await()
        }
    }

    suspend fun getModuleDetails(classId: String, moduleId: String, productId: String, urlType: String): CourseModuleDetailsData {
        // Stays null unless the module is available now, accessible and a Quiz or Test;
        // getCourseModuleDetails treats null as "derive the CTA from the type".
        var testState: TestStateResponse? = null
        return withContext(getIoDispatcher()) {
            val courseModuleCall = async {
                try {
                    productsRepo.getCourseEntitySpecificResponse(classId, moduleId, productId, urlType)
                } catch (e: Exception) {
                    // retry through the alternate module request
                    productsRepo.getCourseEntitySpecificResponseByProduct(classId, moduleId, productId, urlType)
                }
            }

            // Started before the module response is awaited so the pass lookup overlaps with the
            // module request.
            val studentPassCall = async {
                studentRepo.getUserPassDetails()
            }

            val courseModuleResponse = courseModuleCall.await()

            // A module not yet available gets the type's default CTA, with a null test state, so
            // quizzes and tests show their start label.
            if (!ClickTagConstants.isAvailableNow(courseModuleResponse.curTime, courseModuleResponse.data.entity.availableFrom)) {
                courseModuleResponse.data.module_cta =
                    getActivityCtaText(courseModuleResponse.data.entity.type, testState)
            } else if (courseModuleResponse.data.entity.hasAccess &&
                (courseModuleResponse.data.entity.type == "Quiz" || courseModuleResponse.data.entity.type == "Test")) {
                val testStateCall = async {
                    testSeriesRepo.getTestState(moduleId)
                }
                testState = testStateCall.await()
                // An empty or missing current question yields the view-results label; otherwise
                // getTestCtaText chooses between start and resume.
                if (testState?.data?.currentQuestion.isNullOrEmpty()) {
                    courseModuleResponse.data.module_cta = R.string.view_results
                } else {
                    courseModuleResponse.data.module_cta =
                        getActivityCtaText(courseModuleResponse.data.entity.type, testState)
                }
            }

            getCourseModuleDetails(courseModuleResponse, testState, studentPassCall.await())
        }
    }

    /**
     * Overrides the CTA when the entity lacks access with the type's unlock label. When access
     * exists but no test state was fetched, it uses the default activity label. Only an accessible
     * entity with a test state keeps the CTA chosen in getModuleDetails.
     */
    private fun getCourseModuleDetails(response: CourseModuleResponse, testState: TestStateResponse?, tbPassResponse: UserPassDetailsData): CourseModuleDetailsData {
        response.data.apply {
            curTime = response.curTime
            module_cta = if (!isModuleAccessible(this)) {
                getQuestionCtaText(entity.type)
            } else {
                if (testState == null) {
                    getActivityCtaText(entity.type, null)
                } else {
                    module_cta
                }
            }
            // hasGlobalPass is changed only when the pass response carries a value; otherwise the
            // parsed default stays.
            tbPassResponse.data?.hasActiveGlobalPass?.let {
                hasGlobalPass = it
            }
            // Unlike the availability check in getModuleDetails, this uses the device clock; the
            // entity counts as released only strictly after availableFrom.
            isEntityReleased = (java.util.Date().compareTo(AppUtils.parseServerTime(entity.availableFrom)) > 0)
        }.entity.apply {
            pdfList = getPdfList(resourceUrls)
            externalUrlList = getExternalUrlList(external)
        }

        return response.data
    }

    private fun isModuleAccessible(data: CourseModuleDetailsData): Boolean {
        return data.entity.hasAccess
    }

    /**
     * Flattens the nested resource lists and gives each item a card background by position. Three
     * items get top, middle and bottom; one item gets the fully rounded background. Replacing
     * elements by index does not change the size, so editing inside forEachIndexed is allowed.
     */
    private fun getPdfList(resourceUrls: List<List<ResourceUrl>>?): List<ResourceUrl> {
        val pdfs = ArrayList<ResourceUrl>()
        resourceUrls?.forEach { pdfChunk ->
            pdfChunk.forEach {
                pdfs.add(it)
            }
        }
        when {
            pdfs.size >= 2 -> {
                pdfs.forEachIndexed { index, _ ->
                    when (index) {
                        0 -> {
                            pdfs[0] = pdfs.first().copy(background = R.attr.bg_test_card_top_rounded_14dp)
                        }
                        pdfs.size.minus(1) -> {
                            pdfs[pdfs.size.minus(1)] =
                                pdfs.last().copy(background = R.attr.bg_test_card_bottom_rounded_14dp)
                        }
                        else -> {
                            pdfs[index] = pdfs[index].copy(background = R.attr.bg_test_card_middle)
                        }
                    }
                }

            }
            pdfs.size == 1 -> {
                pdfs[0] = pdfs.first().copy(background = R.attr.bg_rounded_14dp)
            }
        }
        return pdfs
    }

    /**
     * Keeps only resources with both link text and link, then styles them by position like
     * getPdfList, but with the attributes from the repo module's R.
     */
    private fun getExternalUrlList(externalUrls: List<ExternalResource>?): List<ExternalResource> {
        val external = ArrayList<ExternalResource>()
        externalUrls?.forEach {
            if (it.linkText != null && it.link != null) {
                external.add(it)
            }
        }
        when {
            external.size >= 2 -> {
                external.forEachIndexed { index, _ ->
                    when (index) {
                        0 -> {
                            external[0] = external.first().copy(
                                background = com.dornerio.tbapp.repo.R.attr.bg_test_card_top_rounded_14dp
                            )
                        }
                        external.size.minus(1) -> {
                            external[external.size.minus(1)] = external.last().copy(
                                background = com.dornerio.tbapp.repo.R.attr.bg_test_card_bottom_rounded_14dp
                            )
                        }
                        else -> {
                            external[index] = external[index].copy(
                                background = com.dornerio.tbapp.repo.R.attr.bg_test_card_middle
                            )
                        }
                    }
                }

            }
            external.size == 1 -> {
                external[0] = external.first().copy(
                    background = com.dornerio.tbapp.repo.R.attr.bg_rounded_14dp
                )
            }
        }
        return external
    }

    /**
     * Returns -1 for any type outside Quiz, Test, Notes and Practice, including null; callers
     * receive -1 instead of a string resource.
     */
    private fun getQuestionCtaText(type: String?): Int {
        return when {
            type.equals(other = "Quiz", ignoreCase = true) -> R.string.unlock_quiz
            type.equals(other = "Test", ignoreCase = true) -> R.string.unlock_test
            type.equals(other = "Notes", ignoreCase = true) -> R.string.unlock_notes
            type.equals(other = "Practice", ignoreCase = true) -> R.string.unlock_practice
            else -> -1
        }
    }

    /**
     * Type matching ignores case, but getTestCtaText is always passed the canonical "Quiz" or
     * "Test" so its exact match succeeds.
     */
    private fun getActivityCtaText(type: String?, testState: TestStateResponse?): Int {
        return when {
            type.equals(other = "Quiz", ignoreCase = true) -> getTestCtaText("Quiz", testState)
            type.equals(other = "Test", ignoreCase = true) -> getTestCtaText("Test", testState)
            type.equals(other = "Notes", ignoreCase = true) -> R.string.view_notes
            type.equals(other = "Practice", ignoreCase = true) -> R.string.start_practice
            else -> -1
        }
    }

    /**
     * A current question that contains the separator gives the start label, anything else the
     * resume label. A test state whose data is null throws at the !! check.
     */
    private fun getTestCtaText(type: String?, testState: TestStateResponse?): Int {
        return when (type) {
            "Quiz" -> {
                if (testState != null) {
                    if (testState.data!!.currentQuestion.orEmpty().contains(questionSeparator))
                        R.string.start_quiz
                    else R.string.resume_quiz
                } else {
                    R.string.start_quiz
                }
            }
            "Test" -> {
                if (testState != null) {
                    if (testState.data!!.currentQuestion.orEmpty().contains(questionSeparator))
                        R.string.start_test
                    else R.string.resume_test
                } else {
                    R.string.start_test
                }
            }
            else -> -1
        }
    }

    /**
     * Same request as getProductObservable, but subscribed on the io scheduler.
     */
    fun getProductDetails(courseId: String): Observable<Product> {
        return service.getProductDetails(courseId)
                .subscribeOn(Schedulers.io())
                .toObservable()
                .flatMap { courseResponse ->
                    Observable.create(ObservableOnSubscribe<Product> { emitter ->
                        emitter.onNext(courseResponse.data.product)
                        emitter.onComplete()
                    })
                }
    }


    /**
     * Rebuilds the sorted demo list, so "next" follows display order with today's live and doubt
     * classes first. For ids [a, b, c] and current b it returns c. It returns null when current is
     * c or not found; with duplicate ids the last match decides.
     */
    fun getNextActivity(courseDemoResponse: CourseDemoResponse, currentEntityId: String, classProgress: ClassProgress, courseId: String): NextActivityData? {
        val courseDemoClassProgressList = buildDemoList(courseDemoResponse, classProgress, true)
        val responseDemo = courseDemoClassProgressList[0] as CourseDemoResponse
        val entities = buildEntityList(responseDemo, courseDemoClassProgressList[1] as ClassProgress)
        var nextActivity: Entity? = null
        for (i in entities.indices) {
            if (entities[i].id.equals(currentEntityId)) {
                if (i + 1 != entities.size) {
                    nextActivity = entities[i + 1]
                }
            }
        }

        return if (nextActivity == null) {
            null
        } else NextActivityData(nextActivity.type.orEmpty(), nextActivity.id, nextActivity.name, courseDemoResponse.curTime, nextActivity.availableFrom)
    }

    /**
     * Each module is looked up in the entities map by its id; buildEntity throws when that lookup
     * or the entity's stage is null.
     */
    private fun buildEntityList(courseDemoResponse: CourseDemoResponse, progress: ClassProgress): List<Entity> {
        val entities = ArrayList<Entity>()

        for (module in courseDemoResponse.data.sectionModule) {
            val moduleEntity = courseDemoResponse.data.entities.get(module.id)
            entities.add(buildEntity(module.id, moduleEntity, module.availableFrom))
        }

        return entities
    }

    /**
     * Only the id, name, type, learning type, availableFrom and stage come from the module; every
     * other constructor argument is a fixed value.
     */
    private fun buildEntity(moduleId: String, moduleEntity: Entity?, availableFrom: String): Entity {
        val coursesList = ArrayList<Courses>()
        moduleEntity?.courses?.forEach {
            val item = Courses(it.id, it.name)
            coursesList.add(item)
        }

        val resourcesList = listOf("abc", "abc")

        val courseList = listOf(LearningType("null","null"))
        val instructor = listOf(LiveInstructor(" ", " "))

        // The !! turns a missing entity or stage into a NullPointerException rather than a null
        // result.
        return moduleEntity?.stage?.let {
            Entity(
                    moduleId,
                    moduleEntity.name,
                    " ",
                    courseList,
                    moduleEntity.type,
                    " ",
                    " ",
                    " ",
                    0L,
                    LearningType(moduleId, moduleEntity.name),
                    resourcesList,
                    0,
                    0,
                    0,
                    availableFrom,
                    " ",
                    it,
                    null,
                    instructor,
                    null
            ) }!!
    }

    suspend fun getCourseDemoResponse(courseId: String): CourseDemoResponse {
        return service.getCourseDemo(courseId)
    }

    suspend fun getDemoCourse(classId: String): CourseDemoResponse {
        return service.getCourseDemo(classId)
    }

    suspend fun getClassProgress(classId: String): ClassSummary {
        return withContext(getIoDispatcher()) {
            async {
                // Throws a NullPointerException when the class progress repository returns null.
                classProgressRepo.getClassSummaries(classId, null, false)!!
            }.await()
        }
    }

    suspend fun getAllClasses(studentId: String): AllClassesData {
        return service.getAllClasses(studentId)
    }

    fun enrollCourse(courseId: String, courseEnrollBody: CourseEnrollBody): Single<CourseEnrollResponse> {
        return service.enrollCourse(courseId, courseEnrollBody)
    }

    fun newBatchEnrollment(courseId: String): Single<Enroll> {
        val body = PostCourseEnrollmentRequestBody().apply {
            isNewBatchRequest = true
            isEnrollRequest = false
        }
        return service.submitCourseEnrollment(courseId, body)
    }

    /**
     * Same endpoint as unenrollCourse, but typed as UnenrollCourseResponse and awaited through
     * async.
     */
    suspend fun unenrollTbpassCourse(classId: String): UnenrollCourseResponse {
        return withContext(getIoDispatcher()) {
            async {
                service.unenrollCourse(classId)
            }.await()
        }
    }

    fun postEntityEvent(entityEventModel: EntityEventModel): Single<EntityEventResponse> {
        // Posts to an absolute tracking URL rather than a path relative to the Retrofit base URL.
        return searchApi.postEntityEvent("https://tracker.example/events/entity-click", entityEventModel)
    }

    fun getTbPassResponse(): Single<TBPassResponse> {
        return tbPassRepo.fetchTbPassResponse()
    }

    /**
     * Requests the feedback for one fixed notes context of the class; a null data field becomes an
     * empty list.
     */
    suspend fun getFeedbackData(classId: String): List<Any> {
        val result = withContext(getIoDispatcher()) {
            brisaZoRepository.getFeedback(
                FeedbackRequestParams(
                    classId,
                    "ca_notes",
                    "Notes",
                    "notes"
                )
            )
        }
        return result.data.orEmpty()
    }

    suspend fun getClassProgressFor(classId: String): ClassProgress {
        val studentId = AppPrefs.getStudentId()
        // Sends an empty student id when none is stored instead of skipping the request.
        return service.fetchClassProgress(classId, studentId ?: "")
    }

    fun reenrollCourse(courseId: String): Single<ReenrollResponse> {
        return service.reenrollCourse(courseId)
    }

    /**
     * blockingGet blocks the IO dispatcher thread until the Single completes and rethrows its
     * error to the coroutine.
     */
    suspend fun getCourseWithCoroutines(courseId: String): CourseResponse {
        val courseResponse = withContext(getIoDispatcher()) {
            getCourse(courseId).blockingGet()
        }
        return courseResponse
    }

    suspend fun getExamContent(examSlug: String, examId: Long): CourseExamContentList{
        return service.getExamContent(examSlug, examId)
    }

    suspend fun getOurSuccessfulBatch(
        slug: String,
        examId: String,
        skip: Long = 0L,
        limit: Int = 4
    ): OurSuccessfulBatch {
        // skip is narrowed with toInt, so values above Int.MAX_VALUE wrap around.
        return service.getOurSuccessfulBatch(slug, examId, skip.toInt(), limit)
    }

    suspend fun getCoveredExams(
        publishedTestsExamIds: Boolean = true
    ): CoveredExamsResponse{
        return service.getCoveredExams(publishedTestsExamIds)
    }

    suspend fun isCourseAccessible(contentId: String): Boolean {
        return videoDownloadRepo.isCourseAccessible(contentId)
    }

    suspend fun getCourseCategory(
        isAllSchedule: Boolean = false,
        slug: String = ""
    ): CourseCategory {
        return service.getCourseCategory(isAllSchedule, slug)
    }

    suspend fun getCourseCategories(
        categorySlug: String = "",
        subCategorySlug: String,
        examId: Long,
        page: Int = 4,
        enableHindi: Boolean = false,
        isAllSchedule: Boolean = false,
        location: String = "",
        isMobile: Boolean = false,
        showHinglishAsset: Boolean = false
    ): CourseCategoriesContent {
        // The service receives subCategorySlug before categorySlug, the reverse of this method's
        // parameter order.
        return service.getCourseCategories(
            subCategorySlug,
            categorySlug,
            examId,
            page,
            enableHindi,
            isAllSchedule,
            location,
            isMobile,
            showHinglishAsset
        )
    }

    /** The courses of an exam that the student has started, with the given fields. */
    suspend fun getExamEnrolledCourses(
        examId: String,
        type: String,
        projection: String,
        isPremium: Boolean
    ): ExamEnrolledCoursesResponse = examApi.getAttemptedCourses(examId, type, isPremium, projection)

    companion object
}
