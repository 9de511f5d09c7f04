/*
 * Builds the data behind a course or masterclass video screen and offers smaller calls for live
 * streams, DRM checks, module updates and stored preferences. getEntityDetails and
 * getEntityDetailsForMC each run their loaders on the IO dispatcher and await the results. They
 * pass them through resolveDetails into applyResponseData, which fills derived fields on the
 * entity and fills the shared entityItems list in display order. That list is then copied onto the
 * entity. applyResponseData is synchronized because every call on one instance shares entityItems.
 * A Firebase value listener reports rscInfo for one entity at a time through rscInfoCallback, and
 * rscInfoRefPrev remembers the path it is attached to.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.CourseApi4
import app.api2.LessonApi
import app.api2.LiveVideoTimeApi
import app.api2.MasterclassApi2
import app.api2.MasterclassApi3
import app.goal.state.AppPrefs
import app.util.CallbackHandler
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.brisaZo.Feedbacks
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.lesson.lessonNextActivityModules.OnGetNextModuleDetails
import com.dornerio.tbapp.models.courseVideo.AddDescriptionItem
import com.dornerio.tbapp.models.courseVideo.PdfNotesViewType
import com.dornerio.tbapp.models.courseVideo.rating.AddRatingItem
import com.dornerio.tbapp.models.courseVideo.rating.DownloadNotesItem
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate.ModuleUpdate
import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledReqModel
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassPromotionDetails
import com.dornerio.tbapp.models.masterclassmodule.v2.getLessonByMcSeriesID.MasterclassSeriesLessonListData
import com.dornerio.tbapp.models.masterclassmodule.v2.getLessonByMcSeriesID.MasterclassSeriesLessonResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassJoinUnjoin.MasterclassJoinSeriesReqModel
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassJoinUnjoin.MasterclassSeriesJoinResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassSeries.getSeriesDetail.MasterclassSeriesResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson.MasterclassVideoActionsModel
import com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson.MasterclassVideoTitleHolderModel
import com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson.MasterclassVideoTopBarItem
import com.dornerio.tbapp.models.course.CourseModuleDetailsData.BasicClassInfo
import com.dornerio.tbapp.models.stateHandling.course.response.ClassType
import com.dornerio.tbapp.models.stateHandling.course.response.DrmVodObject
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.models.stateHandling.course.response.Instructor
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.google.firebase.database.DatabaseError as DbError
import com.google.firebase.database.ValueEventListener as ValueListener
import firebase.TBFirebaseConnection
import util.FireBaseUtil
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import io.reactivex.Single
import java.util.Date
import java.util.concurrent.TimeUnit

// Repository for Course / Module / Videos.
class CourseVideoRepo : BaseRepo() {

    internal val moduleRepo: StudentRepo = StudentRepo()
    private val moduleUpdateService: IxbeVexModulesRepository = IxbeVexModulesRepository()
    val courseModuleRepo: CourseModuleService = CourseModuleService()
    internal val ratingRepo: BrisaZoRepository = BrisaZoRepository()
    internal val promotionRepo: ProgressRepository = ProgressRepository()
    /**
     * Retrofit services are created once per repository from the base class's Retrofit instance
     * and reused by every call.
     */
    val courseService: CourseApi4 = getRetrofit().create(CourseApi4::class.java)
    private val streamRepo = TestSeriesRepo()
    private val signedUrlService = getRetrofit().create(LiveVideoTimeApi::class.java)
    internal val sectionService = getRetrofit().create(LessonApi::class.java)
    internal val enrollmentService = getRetrofit().create(MasterclassApi3::class.java)
    internal val courseHelper = VelviRaRepo()
    internal val masterclassService = getRetrofit().create(MasterclassApi2::class.java)

    /**
     * Each accessor below has the same JVM name as the generated getter of the property it
     * returns, so JvmName gives it a different name to avoid the signature clash.
     */
    @JvmName("promotionRepository")
    internal fun getPromotionRepo() = promotionRepo
    @JvmName("masterclassApi")
    internal fun getMasterclassService(): MasterclassApi2 = masterclassService
    @JvmName("enrollmentApi")
    internal fun getEnrollmentService(): MasterclassApi3? = enrollmentService
    @JvmName("studentRepository")
    internal fun getModuleRepo() = moduleRepo
    /**
     * Holds the UI items for one applyResponseData run and may contain mixed types. The helpers
     * below only append to it, so the order of their calls decides the display order. Outside
     * applyResponseData it still holds the items of the last run.
     */
    private val entityItems = ArrayList<Any>()

    /**
     * Skips both null and empty descriptions, so no blank description row is ever added.
     */
    private fun addDescriptionItem(description: String?) {
        if (!description.isNullOrEmpty())
            entityItems.add(AddDescriptionItem(description))
    }

    /**
     * Adds two entries, a fixed heading and then the lesson data itself. It adds neither when the
     * lesson list is null or empty.
     */
    private fun addLessonsItem(courseModuleResponse: MasterclassSeriesLessonListData) {
        if (!courseModuleResponse.lessons.isNullOrEmpty()) {
            entityItems.add(MasterclassVideoTitleHolderModel("Previous Lessons"))
            entityItems.add(courseModuleResponse)
        }
    }

    /**
     * An empty list still produces an item; only null is skipped.
     */
    private fun addDownloadNotesItem(list: List<List<ResourceUrl>>?) {
        if (list != null)
            entityItems.add(DownloadNotesItem(list))
    }

    /**
     * Only the first instructor is considered. It is added only when its name, short bio and
     * company logo are all non-empty; otherwise no instructor item is added.
     */
    private fun addInstructorItem(instructors: List<Instructor>) {
        if (instructors.isNotEmpty()) {
            if (!instructors[0].name.isNullOrEmpty() && !instructors[0].shortBio.isNullOrEmpty()
                && !instructors[0].companyLogo.isNullOrEmpty()
            )
                entityItems.add(instructors[0])
        }
    }

    /**
     * Returns true whenever success is true and data is non-null, even if masterclassSeries is
     * null and nothing is appended. A successful response with no series object therefore still
     * counts as having a series.
     */
    private fun addSeriesItem(masterclassSeriesResponse: MasterclassSeriesResponse): Boolean {
        return if (masterclassSeriesResponse.success == true && masterclassSeriesResponse.data != null) {
            masterclassSeriesResponse.data?.let { seriesItem ->
                seriesItem.masterclassSeries?.let { item ->
                    entityItems.add(item)
                }
            }
            true
        } else {
            false
        }
    }

    /**
     * Always appends an item. With a null or empty instructor list, getOrNull(0) yields null, so
     * the author is null and the title is still set.
     */
    private fun addTopBarItem(entity: Entity) {
        val instructor: Instructor? = entity.instructors?.getOrNull(0)
        val item = MasterclassVideoTopBarItem(
            title = entity.name,
            author = instructor?.name
        )
        entityItems.add(item)
    }

    /**
     * Combines notes and rating into one actions model. As called from applyResponseData, goalId
     * is empty and isPrelaunch carries the isMasterclass flag.
     */
    private fun addActionsItem(
        resourceUrls: List<List<ResourceUrl>>?,
        feedbacksResponse: Feedbacks,
        commentNeonId: String?,
        entityId: String?,
        goalId: String,
        isPrelaunch: Boolean
    ) {
        // Null resource URLs mean no notes entry in the actions model, while an empty list still
        // gives one.
        val downloadNotesItem: DownloadNotesItem? = if (resourceUrls != null) DownloadNotesItem(resourceUrls) else null
        // The three clauses reduce to this: feedback data is null or empty, or isPrelaunch is
        // true. For example, one existing feedback with isPrelaunch false gives null, while the
        // same feedback with isPrelaunch true gives a rating item with hasFeedback true.
        val ratingItem: AddRatingItem? =
            if (feedbacksResponse.data.isNullOrEmpty() || (commentNeonId == "" && entityId == "" && isPrelaunch) || (!feedbacksResponse.data.isNullOrEmpty() && isPrelaunch)) {
            val hasFeedback = !feedbacksResponse.data.isNullOrEmpty()
            AddRatingItem(
                entityId,
                commentNeonId,
                0,
                title = goalId,
                isMasterclass = isPrelaunch,
                hasFeedback = hasFeedback
            )
        } else {
                null
            }

        // The model's own isPrelaunch is always false here; the incoming isPrelaunch value goes to
        // isMasterclass instead.
        val item = MasterclassVideoActionsModel(
            downloadNotesItem,
            ratingItem,
            isPrelaunch = false,
            isMasterclass = isPrelaunch
        )
        entityItems.add(item)
    }

    /**
     * Uses the same condition as the rating in addActionsItem but appends a standalone item. From
     * applyResponseData, isPrelaunch receives hasSeries, which stays false on the non-masterclass
     * path where this is called. So the item is added only when feedback data is null or empty,
     * and the entity name becomes its title.
     */
    private fun addRatingItem(
        feedbacksResponse: Feedbacks,
        commentNeonId: String?,
        entityId: String,
        goalId: String?,
        isPrelaunch: Boolean
    ) {
        if (feedbacksResponse.data.isNullOrEmpty() || (commentNeonId == "" && entityId == "" && isPrelaunch) || (!feedbacksResponse.data.isNullOrEmpty() && isPrelaunch)) {
            val hasFeedback = !feedbacksResponse.data.isNullOrEmpty()
            entityItems.add(
                AddRatingItem(
                    entityId,
                    commentNeonId,
                    0,
                    title = goalId,
                    isMasterclass = isPrelaunch,
                    hasFeedback = hasFeedback
                )
            )
        }
    }

    /**
     * Fills the entity's derived timing, live and release fields from the server's current time,
     * and sets enrollment and pass flags. It must run before the UI items are built, because those
     * read the same entity.
     */
    private fun enrichEntity(
        courseModuleResponse: CourseModuleResponse,
        passDetails: UserPassDetailsData,
        lastPlayedAt: Long,
        isMasterclass: Boolean
    ) {
        // The server's time is used instead of the device clock for the countdown, so a wrong
        // phone clock does not shift it.
        val curTime = courseModuleResponse.curTime

        courseModuleResponse.data.curTime = courseModuleResponse.curTime
        courseModuleResponse.data.entity.curTime = curTime


        // Live and doubt classes count down to their start time, and every other type counts down
        // to availableFrom. The result is milliseconds until that moment: negative once it has
        // passed and positive before it.
        val availableFrom = if (courseModuleResponse.data.entity.type == "Live Class" || courseModuleResponse.data.entity.type == "Doubt Class") {
            AppUtils.parseServerTimeMillis(courseModuleResponse.data.entity.startTime)
        } else {
            AppUtils.parseServerTimeMillis(courseModuleResponse.data.entity.availableFrom)
        } - AppUtils.parseServerTimeMillis(curTime)
        // toHours truncates toward zero. For example, 9,000,000 ms (2.5 h) gives 2, and anything
        // under an hour either side of zero gives 0.
        courseModuleResponse.data.entity.hoursLeft = TimeUnit.MILLISECONDS.toHours(availableFrom)

        courseModuleResponse.data.entity.timeDiff = availableFrom
        courseModuleResponse.data.entity.watchProgress = lastPlayedAt

        updateLiveFlags(courseModuleResponse)

        // When the class type has no last enrollment date, the current time is compared with a
        // second current-time Date.
        val lastEnrollmentDate = courseModuleResponse.data?.basicClassInfo?.classType?.lastEnrollmentDate?.let {
            AppUtils.parseServerTime(it)
        }
        val enrollmentStatus = AppUtils.compareDates(
            Date(),
            lastEnrollmentDate ?: Date()
        )

        // Only decides the last, YouTube-specific branch of the release decision below.
        val isFree = ClickTagConstants.isAvailableNow(
            courseModuleResponse.curTime,
            courseModuleResponse.data.entity.availableFrom
        )

        val entity = courseModuleResponse.data.entity
        val hoursLeftOrDefault = entity.hoursLeft ?: 0L

        // Release is decided in order and the first matching case wins. A prelaunch entity with
        // playable media is released. An entity at least an hour away, or still in the future
        // without media, is not. A past entity with media is released. For example, media that
        // opens in 30 minutes gives hoursLeft 0 and a positive availableFrom with media present,
        // so it falls through to the isFree check.
        if (entity.isPrelaunch == true && hasPlayableMedia(entity)) {
            entity.released = true
        } else if (hoursLeftOrDefault > 24 || (hoursLeftOrDefault in 1..24) || (availableFrom > 0 && !hasPlayableMedia(entity))) {
            entity.released = false
        } else if (availableFrom < 0 && hasPlayableMedia(entity)) {
            entity.released = true
        } else if (isFree) {
            if (entity.hostingMedium != null && entity.hostingMedium?.let {
                    it.equals(
                        "Youtube",
                        // Matched case-sensitively: ignoreCase is false, the
                        // library's default, which the compiled call left
                        // unset.
                        false
                    )
                } == true
            ) {
                entity.released = true
            }
        } else {
            entity.released = false
        }

        // Masterclasses never have enrollment marked over. Other classes have it over only when
        // compareDates returns 1.
        courseModuleResponse.data?.basicClassInfo?.let {
            if (!isMasterclass)
                it.isEnrollmentOver = enrollmentStatus == 1
            else
                it.isEnrollmentOver = false
        }

        // Overwritten only when the pass response carries a non-null value; otherwise
        // hasGlobalPass keeps its loaded value.
        passDetails.data?.hasActiveGlobalPass?.let {
            courseModuleResponse.data.hasGlobalPass = it
        }
    }

    /**
     * Appends the description before the instructor. It returns the shared list itself rather than
     * a copy, and its caller ignores the return value.
     */
    private fun addInstructorsWithDescription(
        instructors: List<Instructor>,
        description: String
    ): List<Any> {
        addDescriptionItem(description)
        addInstructorItem(instructors)
        return entityItems
    }

    /**
     * The steps run in order: attach course data, set the next activity, apply masterclass access
     * and defaults, set the promotion fields, enrich the entity, rebuild the item list, then copy
     * it. Synchronizing on the repository stops two concurrent loads from interleaving their
     * writes to entityItems.
     */
    @Synchronized
    private fun applyResponseData(
        courseModuleResponse: CourseModuleResponse,
        masterclassPromotionDetailsResponse: MasterclassPromotionDetails?,
        feedbacksResponse: Feedbacks,
        commentNeonId: String?,
        entityId: String?,
        passDetails: UserPassDetailsData,
        lastPlayedAt: Long,
        isMasterclass: Boolean,
        nextModuleDetails: OnGetNextModuleDetails?,
        masterclassCourseResponse: CourseResponse?,
        masterclassSeriesResponse: MasterclassSeriesResponse?,
        lessonsSeriesResponse: MasterclassSeriesLessonResponse?
    ): CourseModuleResponse {
        var hasSeries = false

        masterclassCourseResponse?.let {
            courseModuleResponse.data.courseResponse = it
        }

        nextModuleDetails?.let {
            if (isMasterclass) {
                courseModuleResponse.data.nextActivity = it.data.activity.nextActivity
                // The !! throws if the loaded activity has no nextActivity. Masterclass loads mark
                // the next activity as belonging to the same lesson.
                courseModuleResponse.data.nextActivity!!.isSameLesson = true
            }
        }

        // Masterclasses always get access. When basicClassInfo is missing, a default is built with
        // no classes, purchased set to true and a class type made of four empty strings; an
        // existing one is left unchanged.
        if (isMasterclass) {
            courseModuleResponse.data.entity.hasAccess = true
            courseModuleResponse.data.basicClassInfo?.let {

            } ?: run {
                courseModuleResponse.data.basicClassInfo = BasicClassInfo(
                    classCount = 0,
                    isPurchased = true,
                    classType = ClassType("","","","")
                )
            }
        }

        if (!isMasterclass) {
            masterclassPromotionDetailsResponse?.let {
                // A course counts as paid only when product.isFree is exactly false. A null isFree
                // or a null course response leaves it unpaid. A paid course uses the caller's
                // course id as the promotion id, and otherwise the first promoted product's id is
                // used.
                var isPaidCourse = false
                // Paid course check

                masterclassCourseResponse?.let {
                    if (it.data?.product?.isFree == false)
                        isPaidCourse = true
                }


                if (isPaidCourse)
                    courseModuleResponse.data.masterclassPromoCourseId = commentNeonId
                else
                    courseModuleResponse.data.masterclassPromoCourseId =
                        it.data?.products?.getOrNull(0)?.id

                courseModuleResponse.data.masterclassPromoCourseName =
                    it.data?.products?.getOrNull(0)?.title

                courseModuleResponse.data.masterclassPromoCourseType = it.data?.type
            }
        } else
            masterclassPromotionDetailsResponse?.let {
                courseModuleResponse.data.masterclassPromoCourseId =
                    it.data?.products?.getOrNull(0)?.id
                courseModuleResponse.data.masterclassPromoCourseName =
                    it.data?.products?.getOrNull(0)?.title

                courseModuleResponse.data.masterclassPromoCourseType = it.data?.type
            }

        enrichEntity(courseModuleResponse, passDetails, lastPlayedAt, isMasterclass)
        // entityItems is shared by every call on this repository, so it is cleared after
        // enrichment and before any item is added; the list assigned at the end is a copy, so a
        // later call does not change it.
        entityItems.clear()

        // Masterclass item order is top bar, then actions (only when the entity has playable
        // media), then series. Other entities get description, instructor and rating instead. Both
        // paths end with lessons when a lesson response is given.
        if (isMasterclass) {
            addTopBarItem(courseModuleResponse.data.entity)

            if (hasPlayableMedia(courseModuleResponse.data.entity)) {
                addActionsItem(
                    courseModuleResponse.data.entity.resourceUrls,
                    feedbacksResponse,
                    commentNeonId,
                    courseModuleResponse.data.entity.id,
                    "",
                    isMasterclass
                )

            }

            masterclassSeriesResponse?.let {
                hasSeries = addSeriesItem(it)
            }
        }

        if (!isMasterclass) {
            courseModuleResponse.data.entity.instructors?.let { instructors ->
                courseModuleResponse.data.entity.description?.let { description ->
                    addInstructorsWithDescription(instructors, description)
                }
            }
        }

        if (hasSeries && !isMasterclass)
            addDownloadNotesItem(courseModuleResponse.data.entity.resourceUrls)

        // Falls back from name to entityName, then to an empty string, so the rating title is
        // never null.
        val entityName =
            if (!courseModuleResponse.data.entity.name.isNullOrEmpty()) courseModuleResponse.data.entity.name else if (!courseModuleResponse.data.entity.entityName.isNullOrEmpty()) courseModuleResponse.data.entity.entityName else ""

        /* Option to add ratings */
        if ((courseModuleResponse.data.entity.type == "Video" &&
                    AppUtils.compareDates(
                        Date(),
                        AppUtils.parseServerTime(courseModuleResponse.data.entity.availableFrom)
                    ) == 1) || ((courseModuleResponse.data.entity.type == "Live Class" || courseModuleResponse.data.entity.type == "Doubt Class") &&
                    AppUtils.compareDates(
                        Date(),
                        AppUtils.parseServerTime(courseModuleResponse.data.entity.startTime)
                    ) == 1
                    )
        ) {
            if (!isMasterclass) {
                addRatingItem(
                    feedbacksResponse,
                    commentNeonId,
                    courseModuleResponse.data.entity.id ?: "",
                    entityName,
                    hasSeries
                )
            }
        }

        // Only the masterclass load passes a lesson response. It is added only when success is
        // exactly true and data is non-null.
        lessonsSeriesResponse?.let {
            if (it.success == true) {
                it.data?.let { data ->
                    addLessonsItem(data)
                }
            }
        }

        courseModuleResponse.data.entity.entityUIComponentList = ArrayList(entityItems)
        return courseModuleResponse
    }

    /**
     * Exposes just the data part of the enriched response; the wrapper and its curTime are not
     * returned.
     */
    private fun resolveDetails(
        courseModuleResponse: CourseModuleResponse,
        masterclassPromotionDetailsResponse: MasterclassPromotionDetails?,
        feedbacksResponse: Feedbacks,
        commentNeonId: String?,
        entityId: String?,
        passDetails: UserPassDetailsData,
        lastPlayedAt: Long,
        isMasterclass: Boolean,
        nextModuleDetails: OnGetNextModuleDetails?,
        masterclassCourseResponse: CourseResponse?,
        masterclassSeriesResponse: MasterclassSeriesResponse?,
        lessonsSeriesResponse: MasterclassSeriesLessonResponse?
    ): CourseModuleDetailsData =
        applyResponseData(
            courseModuleResponse, masterclassPromotionDetailsResponse, feedbacksResponse,
            commentNeonId, entityId, passDetails, lastPlayedAt, isMasterclass, nextModuleDetails,
            masterclassCourseResponse, masterclassSeriesResponse, lessonsSeriesResponse
        ).data

    /**
     * A single callback shared by every listening entity. Each listenToRscInfoObject call replaces
     * it, so only the most recent caller receives updates.
     */
    var rscInfoCallback: CallbackHandler<DailyScheduleClass.ModuleEntity.RscInfo?>? = null

    /**
     * One listener object is reused for every path, which is what lets it be removed from the old
     * path by identity.
     */
    private val rscInfoValueListener = object : ValueListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // Deserializes the snapshot into RscInfo; Firebase returns null when nothing is stored
            // at the path, and that null is passed on to the callback.
            val rscInfo = snapshot.getValue(DailyScheduleClass.ModuleEntity.RscInfo::class.java)
            rscInfoCallback?.onSuccess(rscInfo)
        }

        override fun onCancelled(error: DbError) {
            error.toException()
        }
    }

    val databaseHelper = TBFirebaseConnection()

    /**
     * The path the listener is currently attached to, or null before the first listen.
     */
    private var rscInfoRefPrev: DatabaseReference? = null

    /**
     * Listens at entityId/info/rscInfo in the Firebase database. Calling it again for another
     * entity moves the one listener to the new path.
     */
    suspend fun listenToRscInfoObject(
        entityId: String,
        callbackHandler: CallbackHandler<DailyScheduleClass.ModuleEntity.RscInfo?>
    ) {
        withContext(getIoDispatcher()) {
            rscInfoCallback = callbackHandler
            val rscInfoRef =
                FireBaseUtil.getFirebaseDatabase().reference.child(entityId).child("info").child("rscInfo")
            // The listener is removed from the previous path before it is added, so it is never
            // registered twice.
            rscInfoRefPrev?.let { databaseHelper.removeStreamBreakListener(it, rscInfoValueListener) }
            // Remembered so that the next call can detach the listener from this path.
            rscInfoRefPrev = rscInfoRef
            databaseHelper.addValueListener(rscInfoRef, rscInfoValueListener)
        }
    }

    /**
     * Returns the same fixed JSON text on every call: enrollment and purchase flags at the top
     * level and selected product fields nested under product, each mapped to 1.
     */
    fun getCourseFieldsProjection() = "{" +
            "\"hasEnrolled\":1," +
            "\"hasPurchased\":1," +
            "\"hasUnEnrolled\":1," +
            "\"product\":{" +
            "\"_id\":1," +
            "\"title\":1," +
            "\"titles\":1," +
            "\"goalId\":1," +
            "\"servesFrom\":1," +
            "\"purchaseInfo\":1," +
            "\"isSkillCourse\":1," +
            "\"isFree\":1," +
            "\"cost\":1" +
            "}" +
            "}"

    /**
     * Loads a regular course entity. The module loader starts first and runs alongside the
     * promotion lookup. Watch progress, pass and feedback start only after the promotion result
     * has been awaited. The course response is then awaited before the remaining results are
     * collected.
     */
    suspend fun getEntityDetails(
        courseId: String,
        moduleId: String,
        classId: String,
        goalId: String
    ): CourseModuleDetailsData =
        withContext(getIoDispatcher()) {

            val entityModuleDeferred = async {
                EntityModuleLoader(
                    this@CourseVideoRepo,
                    courseId,
                    moduleId,
                    classId,
                    goalId,
                )()
            }
            // The result is awaited immediately, so the loaders started after this line wait for
            // it to finish.
            val promotionDetails = safeAsync {
                PromotionDetailsLoader(
                    this@CourseVideoRepo,
                    moduleId,
                )()
            }.await()
            val watchProgressDeferred = async {
                WatchProgressLoader(
                    this@CourseVideoRepo,
                    courseId,
                    moduleId
                )()
            }
            val studentPassDeferred = async { StudentPassLoader(this@CourseVideoRepo)() }
            val feedbackDeferred = async{
                FeedbackLoader(
                    this@CourseVideoRepo,
                    moduleId
                )()
            }
            val courseResponse = safeAsync {
                CourseResponseLoader(
                    this@CourseVideoRepo,
                    courseId
                )()
            }.await()

            val courseModuleData: CourseModuleResponse = entityModuleDeferred.await()
            val feedback: Feedbacks = feedbackDeferred.await()
            val userPassDetails = studentPassDeferred.await()
            val lastPlayedAt: Long = watchProgressDeferred.await()

            // The course id becomes commentNeonId and the module id becomes entityId. There is no
            // next module, series or lesson data, and isMasterclass false selects the regular
            // course path in applyResponseData.
            return@withContext resolveDetails(
                courseModuleResponse = courseModuleData,
                masterclassPromotionDetailsResponse = promotionDetails,
                feedbacksResponse = feedback,
                commentNeonId = courseId,
                entityId = moduleId,
                passDetails = userPassDetails,
                lastPlayedAt = lastPlayedAt,
                isMasterclass = false,
                nextModuleDetails = null,
                masterclassCourseResponse = courseResponse,
                masterclassSeriesResponse = null,
                lessonsSeriesResponse = null,

                )
        }

    // For Masterclass
    suspend fun getEntityDetailsForMC(
        courseId: String,
        moduleId: String,
        productId: String,
        goalId: String,
        classId: String,
        isLive: Boolean,
        isPrelaunch: Boolean,
        masterclass: Boolean
    ): CourseModuleDetailsData =
        withContext(getIoDispatcher()) {

            // Records the user as joined, not calendared, with notifications on. This happens
            // before any masterclass data is loaded.
            val enrolledRequest = EnrolledReqModel(
                eventJoined = true,
                calendared = false,
                notificationEnabled = true,
            )
            try {
                enrollmentService?.postMasterclassActivity(
                    moduleId,
                    enrolledRequest
                )
            } catch (e: Exception) {
                // enrollment failures are ignored
            }

            // Started here but not awaited until just before the result is built, so it overlaps
            // with all the loaders below.
            val seriesResponseAsync = safeAsync { SeriesDetailCoroutine(this@CourseVideoRepo, moduleId)() }

            // Awaited at once because the promotion lookup needs the loaded entity's id.
            val courseModuleData: CourseModuleResponse = async {
                MasterclassModuleLoader(
                    this@CourseVideoRepo,
                    courseId,
                    moduleId,
                    classId,
                    productId
                )()
            }.await()

            // A null entity id becomes an empty string for the promotion lookup.
            val moduleEntityId = courseModuleData.data.entity.id
            val masterclassPromotionDetailsResponse = async {
                PromotionDetailsCoroutine(
                    this@CourseVideoRepo,
                    moduleEntityId.orEmpty(),
                    isPrelaunch,
                )(this)
            }.await()

            // Watch progress, pass, feedback and next module are started together and awaited only
            // at the end, so they run concurrently.
            val watchProgressDeferred = async {
                WatchProgressCoroutine(
                    this@CourseVideoRepo,
                    moduleId,
                    courseId,
                    classId,
                )(this)
            }

            val studentPassDeferred = async { StudentPassCoroutine(this@CourseVideoRepo)(this) }

            val feedbackLoaderAsync = async {
                MasterclassFeedbackLoader(
                    this@CourseVideoRepo,
                    courseId
                )()
            }

            val nextModuleDetailsAsync = async {
                MasterclassNextModuleLoader(
                    this@CourseVideoRepo,
                    classId,
                    productId,
                    courseId,
                    moduleId
                )()
            }

            // Holds the awaited course response, not a deferred. It is null when the first
            // promoted product is of type "goalSubs", in which case the course loader is never
            // called.
            val masterclassCourseResponseAsync =
                if (isAlnoLia(masterclassPromotionDetailsResponse))
                    null
                else
                    async {
                        MasterclassCourseLoader(
                            this@CourseVideoRepo,
                            masterclassPromotionDetailsResponse
                        )()
                    }.await()

            val seriesLessonResponseAsync = async {
                PastLessonsCoroutine(
                    this@CourseVideoRepo,
                    moduleId,
                )(this)
            }

            // Every result is awaited here, so a failure in any loader surfaces before
            // resolveDetails runs.
            val feedback = feedbackLoaderAsync.await()
            val userPassDetails = studentPassDeferred.await()
            val lastPlayedAt: Long = watchProgressDeferred.await()
            val nextModuleDetails = nextModuleDetailsAsync.await()
            val seriesResponse = seriesResponseAsync.await()

            return@withContext resolveDetails(
                courseModuleResponse = courseModuleData,
                masterclassPromotionDetailsResponse = masterclassPromotionDetailsResponse,
                feedbacksResponse = feedback,
                commentNeonId = courseId,
                entityId = moduleId,
                passDetails = userPassDetails,
                lastPlayedAt = lastPlayedAt,
                isMasterclass = true,
                nextModuleDetails = nextModuleDetails,
                masterclassCourseResponse = masterclassCourseResponseAsync,
                masterclassSeriesResponse = seriesResponse,
                lessonsSeriesResponse = seriesLessonResponseAsync.await()
            )
        }

    /**
     * Passes the URL straight to the live video time service; nothing else touches the result.
     */
    suspend fun getSignedUrl(url: String) = signedUrlService.getLiveVideoCurrentTime(url)

    suspend fun getOnlyM3u8FromNonClassEntityAPI(
        courseId: String,
        moduleId: String,
        goalId: String,
        entityId: String,
        entityType: String
    ) = withContext(getIoDispatcher()) {
        // The service takes entityId and entityType before moduleId and goalId, unlike this
        // function's parameter order.
        courseModuleRepo.getCourseEntitySpecificResponseForNonCourse(
            courseId,
            entityId,
            entityType,
            moduleId,
            goalId,

            )
    }.data

    // Polls the live stream status and, while it is live, refreshes the m3u8 and chat room.
    suspend fun pollForLiveStreamUrl(
        entityId: String,
        videoId: String,
        productId: String,
        goalId: String?,
        commentNeonId: String,
        entityUniqueId: String
    ): Entity? {
        // The stream status is looked up by videoId. A null data field is returned as null without
        // any further call.
        val entity = withContext(getIoDispatcher()) {
            courseService.getLiveStreamM3u8(entityID = videoId).data
        }
        // Only a stream that is live now triggers the second lookup. Otherwise the first entity is
        // returned unchanged.
        if (entity?.isLiveCurrently == true) {
            val freshEntityModule = withContext(getIoDispatcher()) {
                LiveStreamPollCoroutine(
                    this@CourseVideoRepo,
                    videoId,
                    productId,
                    goalId.orEmpty(),
                    commentNeonId,
                    entityUniqueId

                )(this)
            }
            // Missing values from the fresh lookup become empty strings, so m3u8 and chatRoomId
            // are never null on a live entity returned here.
            entity.m3u8 = freshEntityModule?.entity?.m3u8.orEmpty()
            entity.isLiveCurrently = true
            entity.chatRoomId = freshEntityModule?.entity?.chatRoomId.orEmpty()
        }
        return entity
    }

    /**
     * Derives the display flags from isLiveCurrently. True marks the entity live and streaming.
     * False clears liveNow, marks it recorded when it is not broken and streamStatus is
     * "recording", and turns liveNow back on when it is broken. Null just clears liveNow.
     * recordedVideo and liveStreamingVideo are never set to false here.
     */
    fun updateLiveFlags(courseModuleResponse: CourseModuleResponse) {
        courseModuleResponse.data.entity?.let { entity ->
            when (entity.isLiveCurrently) {
                true -> {
                    entity.liveNow = true
                    entity.liveStreamingVideo = true
                }
                false -> {
                    entity.liveNow = false
                    // Needs isBrokenCurrently to be exactly false, so a null value with status
                    // "recording" does not mark the video as recorded.
                    if (entity.isBrokenCurrently == false && entity.streamStatus == "recording") {
                        entity.recordedVideo = true
                    }
                    if (entity.isBrokenCurrently == true) {
                        entity.liveNow = true
                    }
                }
                else -> {
                    entity.liveNow = false
                }
            }
        }
    }

    /**
     * An entity is playable with a non-empty m3u8 or, failing that, DRM enabled plus a non-empty
     * manifest URL. For example, an empty m3u8 with isDRMVod true and a manifest URL counts as
     * playable, while isDRMVod null does not.
     */
    fun hasPlayableMedia(entity: Entity) =
        !entity.m3u8.isNullOrEmpty() || (
            entity.isDRMVod == true &&
                !entity.drmVodObject?.manifestUrl.isNullOrEmpty()
            )

    suspend fun joinUnjoinMasterclassSeries(
        seriesId: String,
        eventJoined: Boolean,
        notificationEnabled: Boolean
    ): MasterclassSeriesJoinResponse? {
        // Calendared is always the opposite of eventJoined, so joining clears it and leaving sets
        // it.
        val enrollRequest = MasterclassJoinSeriesReqModel(
            eventJoined = eventJoined,
            calendared = !eventJoined,
            notificationEnabled = notificationEnabled
        )
        val enrollResponse =
            safeAsync {
                masterclassService.postSeriesActivity(
                    seriesId,
                    enrollRequest
                )
            }
        return enrollResponse.await()
    }

    /**
     * Reads and writes the stored screenshot tooltip count on each access; no value is held in
     * this class.
     */
    var screenshotTooltipVersion: Int
        get() {
          return  AppPrefs.getScreenshotTooltipCount()
        }
        set(value) {
            AppPrefs.setScreenshotTooltipCount(value)
        }

    /**
     * Flattens the nested lists in order into one item per resource, turning null names, URLs or
     * languages into empty strings. For example, [[a, b], [c]] gives three items a, b, c. A null
     * or empty input gives an empty list.
     */
    fun buildPdfNotes(pdfs: List<List<ResourceUrl>>?): ArrayList<Any> {
        val list = ArrayList<Any>()
        pdfs?.let {
            if (it.isNotEmpty()) {
                for (pdf in it.flatten()) {
                    val pdfItem = PdfNotesViewType()
                    pdfItem.title = pdf.name ?: ""
                    pdfItem.url = pdf.url ?: ""
                    pdfItem.language = pdf.language ?: ""
                    list.add(pdfItem)
                }
            }
        }
        return list
    }

    /** Whether the next video may be preloaded; null until the preference is set. */
    val preloadVideo: Boolean? get() = AppPrefs.getPreloadVideo()

    /** The video player's language code. */
    val languageCode: Int get() = AppPrefs.getVideoLanguageCode()

    /**
     * These calls pass straight through to stored preferences with no caching or checks.
     */
    fun setRatingShown(isShown: Boolean) = AppPrefs.setVideoRatingShown(isShown)

    fun getRatingShownCount(): Int = AppPrefs.getVideoRatingShownCount()

    fun setRatingShownCount(count: Int) = AppPrefs.setVideoRatingShownCount(count)

    /**
     * This boolean flag is stored separately from the count behind screenshotTooltipVersion.
     */
    fun getStoredFlag(): Boolean? = AppPrefs.getScreenshotTooltip()

    fun setStoredFlag(value: Boolean) {
        AppPrefs.setScreenshotTooltip(value)
    }

    /**
     * Forwards the arguments in the same order to notifyLessonEntityCompletion and returns its
     * result.
     */
    suspend fun fetchModuleUpdate(
        nextModuleId: String,
        prevGoalId: String,
        prevClassId: String,
        note: String,
        type: String
    ): ModuleUpdate = moduleUpdateService.notifyLessonEntityCompletion(
        nextModuleId,
        prevGoalId,
        prevClassId,
        note,
        type
    )

    /**
     * Returns the Single from notifyModuleCompletion unchanged; unlike fetchModuleUpdate, this is
     * not a suspend call.
     */
    fun observeModuleUpdate(
        productId: String,
        studentId: String,
        status: String,
        moduleId: String
    ): Single<ModuleUpdate> = moduleUpdateService.notifyModuleCompletion(
        productId,
        studentId,
        status,
        moduleId
    )

    suspend fun checkDrmVod(
        model: DrmVodObject,
    ): Boolean = withContext(getIoDispatcher()) {
        // Runs the DRM provisioning check for the given object on the IO dispatcher and returns
        // its boolean result.
        DrmProvisioningCoroutine(
            model
        )(this)
    }

    /**
     * True only when the first promoted product's type is "goalSubs". A null response, null data,
     * or an empty or null product list gives false.
     */
    fun isAlnoLia(it: MasterclassPromotionDetails?): Boolean =
        it?.data?.products?.getOrNull(0)?.type == "goalSubs"
}
