package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import androidx.annotation.Keep
import app.api2.CourseApi4
import app.api2.IxbeVexApi
import app.api2.LessonApi
import app.api2.MasterclassApi2
import com.dornerio.tbapp.android.modulelist.ModuleListRepo
import com.dornerio.tbapp.libs.DateUtil
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.demo.SectionModule
import com.dornerio.tbapp.models.course.lesson.GetLessonProgress
import com.dornerio.tbapp.models.course.lesson.LessonCoursePurchasedData
import com.dornerio.tbapp.models.course.lesson.LessonLiveStatus
import com.dornerio.tbapp.models.course.lesson.LessonResponse
import com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse.OnGetLessonDetailsForNonCourseEntities
import com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate.ModuleUpdate
import com.dornerio.tbapp.models.ixbeVex.modulesList.Entity
import com.dornerio.tbapp.models.masterclassmodule.lessonPromotion.ProductResponseModel
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassJoinUnjoin.MasterclassJoinSeriesReqModel
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassJoinUnjoin.MasterclassSeriesJoinResponse
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.network.BaseRepo
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import retrofit2.Response
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The requests of the lesson screen: the lesson of a course or of a series, its progress and
 * feedback, the class progress, the series' details and the student's pass.
 */
open class LessonsExploreRepo(val resources: Resources? = null) : BaseRepo() {

    val lessonsService: LessonApi by lazy { retrofit.create(LessonApi::class.java) }
    val masterclassService: MasterclassApi2 by lazy { retrofit.create(MasterclassApi2::class.java) }
    val practiceRepo: ProductsRepo by lazy { ProductsRepo() }
    val scheduleProgressRepo: ClassProgressRepo by lazy { ClassProgressRepo() }
    val moduleRepo: BrisaZoRepository by lazy { BrisaZoRepository() }
    val entityRepo: MasterclassRepository by lazy { MasterclassRepository() }
    val analysisRepo: StudentsRepo by lazy { StudentsRepo() }

    private val moduleStatusService: IxbeVexApi by lazy { retrofit.create(IxbeVexApi::class.java) }
    private val courseService: CourseApi4 by lazy { retrofit.create(CourseApi4::class.java) }
    private val itemBuilder: ModuleListRepo? by lazy { resources?.let { ModuleListRepo(it) } }
    private val gson by lazy { Gson() }

    /** The lesson last loaded by this repo; the state reads below answer for it. */
    private var lastLesson: LessonResponse? = null
    private var lastLessonId: String = ""
    private var lastParentType: String = ""
    private var lastCourseId: String? = null

    /** The rows of the last loaded lesson, empty before a load. */
    val items: List<Any>
        get() = lastLesson?.moduleList.orEmpty()

    val itemCount: Int
        get() = items.size

    /** The live or doubt class of the last loaded lesson that is running now, if any. */
    val liveStatus: LessonLiveStatus?
        get() {
            val lesson = lastLesson ?: return null
            val now = Date()
            val live = lesson.moduleList.orEmpty().filterIsInstance<ModuleItemViewType>().firstOrNull { item ->
                val module = item.selvoLiaModuleBundle
                val start = DateUtil.parseServerTime(module?.date.orEmpty())
                (item.type == "Live Class" || item.type == "Doubt Class") && start != null && !start.after(now) &&
                    DateUtil.parseServerTime(lesson.endTime.orEmpty())?.before(now) != true
            }
            return LessonLiveStatus(
                isLive = live != null,
                moduleId = live?.id,
                startTime = live?.selvoLiaModuleBundle?.date ?: lesson.startTime,
                endTime = lesson.endTime
            )
        }

    val coursePurchaseState: LessonCoursePurchasedData?
        get() = lastLesson?.let {
            LessonCoursePurchasedData(lastCourseId, it.hasAccess, it.isCoursePremium == true)
        }

    /** Whether the lesson completion is to be shown for the last loaded lesson. */
    fun shouldShow(): Boolean = lastLesson?.shouldShowLessonCompletion == true

    /** Whether every row of the last loaded lesson has been seen. */
    fun isAllCompleted(): Boolean {
        val modules = items.filterIsInstance<ModuleItemViewType>()
        return modules.isNotEmpty() && modules.all { it.isSeen }
    }

    /**
     * A lesson of a course: the lesson endpoint with the course as its parent. Its modules open when
     * the course's access endpoint says the student has the course, or by the flags.
     */
    suspend fun getLessonDetails(
        courseId: String,
        moduleId: String,
        entityDetailsProjection: String,
        moduleItemId: String?,
        isPreviewLesson: Boolean,
        isPreviouslyPurchased: Boolean,
        isFreeModule: Boolean,
        masterclassSeriesID: String = ""
    ): LessonResponse = withContext(ioDispatcher) {
        val response = lessonsService.getCheckForNonCourseEntities(
            moduleId, moduleId, COURSE_PARENT_TYPE, courseId, entityDetailsProjection
        )
        val purchased = safeAsync { courseService.getCourseAccessInfo(courseId).data.access }.await() == true
        val hasAccess = purchased || isPreviouslyPurchased || isFreeModule || isPreviewLesson
        val lesson = buildLesson(moduleId, COURSE_PARENT_TYPE, courseId, response, hasAccess, null)
        val position = moduleItemId?.let { id ->
            lesson.moduleList?.indexOfFirst { it is ModuleItemViewType && it.id == id }?.takeIf { it >= 0 }
        }
        val result = if (position != null) lesson.copy(posToScroll = position) else lesson
        lastCourseId = courseId
        remember(moduleId, COURSE_PARENT_TYPE, result)
    }

    /** A lesson of a series, a promotion or the study tab: the lesson endpoint with its parent. */
    suspend fun getLessonDetailsForNonCourseEntities(
        moduleId: String,
        sectionTitle: String?,
        includePromotionCard: Boolean,
        isTrialLesson: Boolean,
        parentId: String,
        parentType: String,
        shouldFetchLiveViaBackend: Boolean = false
    ): LessonResponse = withContext(ioDispatcher) {
        val response = FetchLessonDetailsCall(this@LessonsExploreRepo, moduleId, parentType, parentId).invoke()
        val lesson = buildLesson(moduleId, parentType, parentId, response, true, sectionTitle)
        lastCourseId = null
        remember(moduleId, parentType, lesson)
    }

    /** The modules of a series lesson, with the lesson's reminder flag; null when the call fails. */
    suspend fun getLessonModulesList(lessonId: String, masterclassId: String, parentType: String): LessonResponse? =
        safeAsync {
            val response = FetchLessonDetailsCall(this, lessonId, parentType, masterclassId).invoke()
            if (response.isSuccessful && response.body() != null) {
                buildLesson(lessonId, parentType, masterclassId, response, true, null)
            } else {
                null
            }
        }.await()

    /** The rows of the lesson that the student has not completed yet, fetched again. */
    suspend fun getIncompletedEntitiesWithPromotion(
        includePromotionCard: Boolean,
        parentId: String,
        masterclassName: String
    ): List<Any> {
        val lesson = getLessonDetailsForNonCourseEntities(
            lastLessonId, masterclassName, includePromotionCard, false, parentId, lastParentType
        )
        return lesson.moduleList.orEmpty().filter { it !is ModuleItemViewType || !it.isSeen }
    }

    suspend fun fetchProductResponseDefault(pitchId: String): ProductResponseModel? =
        safeAsync { practiceRepo.fetchProduct(pitchId, "") }.await()

    suspend fun joinUnjoinMasterclassSeries(
        seriesId: String,
        join: Boolean,
        pushEnable: Boolean
    ): MasterclassSeriesJoinResponse? {
        val postBody = MasterclassJoinSeriesReqModel(join, !join, pushEnable)
        return safeAsync {
            masterclassService.postSeriesActivity(masterclassID = seriesId, data = postBody)
        }.await()
    }

    /** Marks the lesson's module with the status for the student. */
    fun updateModuleStatus(courseId: String, studentId: String, status: String, lessonId: String): Single<ModuleUpdate> =
        rxSingle { moduleStatusService.updateModuleStatus(courseId, studentId, status, lessonId) }

    /** The student's progress in the class. */
    suspend fun getClassProgress(courseId: String, studentId: String, lessonId: String): Any =
        withContext(ioDispatcher) {
            ClassProgressDataFetch(this@LessonsExploreRepo, courseId, studentId).invoke()
        }

    private fun remember(lessonId: String, parentType: String, lesson: LessonResponse): LessonResponse {
        lastLessonId = lessonId
        lastParentType = parentType
        lastLesson = lesson
        return lesson
    }

    /**
     * Reads data.lesson of the response with Gson: each module as a SectionModule (its id is under
     * "id" or "_id") and as an Entity (name, duration, thumbnail, question count), then builds the
     * dashboard rows as the module list does, seen modules marked from the lesson progress.
     */
    private suspend fun buildLesson(
        lessonId: String,
        parentType: String,
        parentId: String,
        response: Response<OnGetLessonDetailsForNonCourseEntities>,
        hasAccess: Boolean,
        sectionTitle: String?
    ): LessonResponse {
        val body = response.body()
        val lessonJson = body?.data.asObject()?.get("lesson").asObject()
        val lesson = lessonJson?.let { gson.fromJson(it, LessonData::class.java) }
        val progress = safeAsync { LessonProgressFetch(this, lessonId).invoke() }.await()
        val completed = progress?.completedModuleIds().orEmpty()
        val courseName = sectionTitle ?: lesson?.name.orEmpty()
        val rows = ArrayList<Any>()
        lessonJson?.get("modules")?.takeIf { it.isJsonArray }?.asJsonArray?.forEachIndexed { position, element ->
            val json = element.asObject() ?: return@forEachIndexed
            val parsed = gson.fromJson(json, SectionModule::class.java)
            val id = parsed.id.ifEmpty { json.get("id")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty() }
            val module = parsed.copy(id = id)
            val entity = gson.fromJson(json, Entity::class.java)
            val isSeen = completed.contains(id)
            val bundle = SelvoLiaModuleBundle().apply {
                moduleId = id
                moduleName = entity.name.ifEmpty { module.name.orEmpty() }
                moduleType = module.type
                courseId = parentId
                this.courseName = courseName
                sectionId = lessonId
                sectionName = lesson?.name.orEmpty()
                isActive = hasAccess
                itemPosition = position
                availableFrom = module.availableFrom
                curTime = body?.curTime.orEmpty()
                date = module.startTime.orEmpty()
            }
            itemBuilder?.createItem(
                module, entity, bundle, hasAccess, isSeen, lessonId, lesson?.name.orEmpty(), courseName, body?.curTime
            )?.let { row ->
                // The cards number themselves from their position in the lesson (shown one-based).
                when (row) {
                    is VideoLessonItemViewType -> row.entityPos = position
                    is NotesItemViewType -> row.entityPos = position
                    is PracticeModuleItemViewType -> row.entityPos = position
                    is TestItemViewType -> row.entityPos = position
                }
                rows.add(row)
            }
        }
        val allSeen = rows.isNotEmpty() && rows.all { it is ModuleItemViewType && it.isSeen }
        val resumeAt = rows.indexOfFirst { it is ModuleItemViewType && !it.isSeen }.takeIf { it >= 0 }
        return LessonResponse(
            hasAccess = hasAccess,
            moduleList = rows,
            uiComponents = null,
            nextActivity = null,
            sectionInfo = null,
            courseName = courseName,
            posToScroll = resumeAt,
            shouldWaitBeforeScroll = false,
            isLastToScroll = resumeAt == rows.lastIndex,
            shouldShowLessonCompletion = allSeen,
            isLessonStarted = completed.isNotEmpty(),
            isLessonCompleted = allSeen,
            targets = null,
            instructorName = lesson?.instructor?.name.orEmpty(),
            instructorImageUrl = lesson?.instructor?.image.orEmpty(),
            reminderFlag = lesson?.reminderFlag == true,
            startTime = lesson?.startTime,
            endTime = lesson?.endTime
        )
    }

    private fun GetLessonProgress.completedModuleIds(): Set<String> {
        val ids = HashSet<String>()
        data?.completedModules?.let { ids.addAll(it) }
        data?.lessonSummary?.forEach { summary ->
            summary.modules?.forEach { module ->
                if (module.status == "completed") ids.add(module.id)
            }
        }
        return ids
    }

    private fun JsonElement?.asObject(): JsonObject? = this?.takeIf { it.isJsonObject }?.asJsonObject

    /** The fields of data.lesson that the lesson screen reads besides its modules. */
    @Keep
    data class LessonData(
        @field:SerializedName("_id") val id: String? = null,
        @field:SerializedName("name") val name: String? = null,
        @field:SerializedName("startTime") val startTime: String? = null,
        @field:SerializedName("endTime") val endTime: String? = null,
        @field:SerializedName("reminderFlag") val reminderFlag: Boolean? = null,
        @field:SerializedName("instructor") val instructor: Instructor? = null
    )

    @Keep
    data class Instructor(
        @field:SerializedName("name") val name: String? = null,
        @field:SerializedName("image") val image: String? = null
    )

    companion object {
        /** The parent type of a course's lesson on the lesson endpoint. */
        private const val COURSE_PARENT_TYPE = "class"
    }
}
