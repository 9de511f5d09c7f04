/*
 * Retrofit services and helper repositories are built lazily from the base repository on first
 * use. getModuleList loads a purchased section on the IO dispatcher, tolerates missing progress,
 * and passes both to buildModuleList, which derives availability, seen state and the completion
 * percentage and asks createItem for each module's row. Download fields are set when rows are
 * built and can be refreshed later through updateModuleDownloadState, which uses the same download
 * repository. The unpurchased path instead hands a section-filtered demo response and the progress
 * stream to CourseModuleListRepository, which also supplies the per-module progress lookup used
 * for purchased lists.
 */
package com.dornerio.tbapp.android.modulelist

import android.content.res.Resources
import app.api2.CourseApi4
import app.api2.CourseApi5
import app.goal.state.AppPrefs
import com.dornerio.tbapp.libs.DateUtil
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.access.CoursesResponseData
import com.dornerio.tbapp.models.course.demo.SectionModule
import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress
import com.dornerio.tbapp.models.ixbeVex.modulesList.Entity
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.CourseModuleListRepository
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * The module list of one course section: the purchased list (each module as its dashboard row,
 * unlocked once it is available), the demo list of an unpurchased course, the student's pending
 * instalments with the course access, and the download state of the listed videos.
 */
open class ModuleListRepo(private val resources: Resources) : BaseRepo() {

    /**
     * Each service is created from the base repository's retrofit on first access, so an instance
     * that never calls it never builds it.
     */
    private val moduleListService: ModuleListService by lazy { retrofit.create(ModuleListService::class.java) }
    private val courseService: CourseApi4 by lazy { retrofit.create(CourseApi4::class.java) }
    private val emiService: CourseApi5 by lazy { retrofit.create(CourseApi5::class.java) }
    private val videoDownloadRepo by lazy { VideoDownloadRepo() }
    /**
     * Used both for the whole unpurchased list and, in buildModuleList, only to find one module's
     * progress.
     */
    private val demoModuleListRepo by lazy { CourseModuleListRepository(resources) }

    /** Whether any downloaded video's licence has expired. */
    fun getDoesExpiredLicenseExist(): Boolean = videoDownloadRepo.hasExpiredDownload()

    /**
     * The section's modules in server order with the section header. With restricted access to
     * the section every module stays locked.
     */
    suspend fun getModuleList(
        courseId: String,
        sectionId: String,
        courseName: String,
        isSectionRestrictedAccess: Boolean
    ): ModuleListViewType = withContext(ioDispatcher) {
        // Runs on the IO dispatcher, so blocking here does not hold the caller's thread; a failure
        // of this request is not caught and reaches the caller, unlike the progress call below.
        val response = moduleListService.getModuleList(courseId, sectionId).blockingGet()
        // Progress only marks modules seen; the list is still shown without it.
        val progress = runCatching {
            courseService.fetchClassProgress(courseId, AppPrefs.getStudentId().orEmpty())
        }.getOrNull()
        buildModuleList(courseId, sectionId, courseName, isSectionRestrictedAccess, response, progress)
    }

    /** The student's pending instalments of the course, then the course's access state. */
    suspend fun getPendingEmi(courseId: String): MutableList<Any> = withContext(ioDispatcher) {
        val items = mutableListOf<Any>()
        // Pending instalments come first; when details is null only the access record is added, so
        // the access record is always the last element.
        emiService.getPendingEmi(pid = courseId).details?.let { items.addAll(it) }
        // A failing access request throws out of the method, so the instalments already fetched
        // are not returned either.
        val access = courseService.getCourseAccessInfo(courseId).data
        // isPurchased and access both take the same access value.
        items.add(
            CoursesResponseData(
                isPurchased = access.access,
                access = access.access,
                enrolledViaEmi = access.enrolledViaEmi
            )
        )
        items
    }

    /** Sets each listed module's download state from the stored downloads, then emits the list. */
    fun updateModuleDownloadState(moduleList: List<Any?>): Single<List<Any?>> = Single.fromCallable {
        // Items are updated in place and the same list is emitted; entries that are not module
        // rows, nulls included, pass through untouched.
        moduleList.forEach { module ->
            if (module is ModuleItemViewType) {
                module.downloadState = ClickTagConstants.getDownloadState(videoDownloadRepo, module.id)
                module.downloadProgress = ClickTagConstants.getDownloadProgress(videoDownloadRepo, module.id)
                // Actions are derived from the state assigned just above, so that state must be
                // set first.
                module.downloadActions = ClickTagConstants.getDownloadActions(module.id, module.downloadState)
            }
        }
        moduleList
    }

    /** The demo modules of an unpurchased course, limited to the section when one is given. */
    fun getUnpurchasedModuleList(courseId: String, sectionId: String): Observable<ModuleListViewType> {
        val demo = courseService.getCourseDemoResponse(courseId).map { response ->
            if (sectionId.isNotEmpty()) {
                // An empty sectionId keeps every section's modules; otherwise only that section's
                // modules remain, and the response object itself is changed.
                response.data.sectionModule = response.data.sectionModule.filter { it.sectionId == sectionId }
            }
            response
        }
        // The progress request is only handed on here; combining it with the demo response is left
        // to the demo repository.
        val progress = courseService.getClassProgress(courseId, AppPrefs.getStudentId().orEmpty())
        return demoModuleListRepo.getModuleListObservable(courseId, demo, progress, false)
    }

    /** Records that the student opened the curriculum of the goal. */
    suspend fun postGoalCurriculumClickedLead(goalId: String) {
        // Runs on the IO dispatcher; the result of the lead call is not passed back to the caller.
        withContext(ioDispatcher) {
            val body = PostLeadBody().apply {
                action = "curriculum_clicked"
                parentId = goalId
                type = "goal"
            }
            moduleListService.postLeadForGoal(body)
        }
    }

    private fun buildModuleList(
        courseId: String,
        sectionId: String,
        courseName: String,
        isSectionRestrictedAccess: Boolean,
        response: ModuleListResponse,
        progress: ClassProgress?
    ): ModuleListViewType {
        // Availability is judged against the server's curTime; the device clock is used only when
        // curTime is absent or parseServerTime gives null for it.
        val now = response.curTime?.let { DateUtil.parseServerTime(it) } ?: Date()
        val sectionName = response.data.section?.name.orEmpty()
        val list = ModuleListViewType()
        var completed = 0
        response.data.sectionModule.forEachIndexed { position, module ->
            val entity = response.data.entities[module.id]
            val moduleProgress = demoModuleListRepo.findModuleProgress(module.id, progress)
            // A module counts as seen when it has a completion date or its status is "completed";
            // with no progress at all, nothing is seen.
            val isSeen = moduleProgress?.completedOn != null || moduleProgress?.status == "completed"
            if (isSeen) completed++
            val availableFrom = DateUtil.parseServerTime(module.availableFrom)
            // A module with no parseable start is available, and so is one starting exactly now,
            // since only a later start blocks it. Example: availableFrom 10:00 with now 09:59
            // gives not available, so the module is inactive and marked coming soon.
            val isAvailable = availableFrom == null || !availableFrom.after(now)
            // Restricted access locks every module but leaves isComingSoon based on availability
            // alone.
            val isActive = isAvailable && !isSectionRestrictedAccess
            val bundle = SelvoLiaModuleBundle().apply {
                moduleId = module.id
                moduleName = entity?.name?.takeIf { it.isNotEmpty() } ?: module.name
                moduleType = module.type
                this.courseId = courseId
                this.courseName = courseName
                this.sectionId = sectionId
                this.sectionName = sectionName
                this.isActive = isActive
                isComingSoon = !isAvailable
                // Position is the index in the server's list, counting modules whose type yields
                // no row, so positions in the built list can skip numbers.
                itemPosition = position
                this.availableFrom = module.availableFrom
                curTime = response.curTime.orEmpty()
                date = module.startTime.orEmpty()
            }
            // A null row from an unknown type is dropped, yet that module still counted towards
            // completed above and towards the total below.
            createItem(module, entity, bundle, isActive, isSeen, sectionId, sectionName, courseName, response.curTime)
                ?.let { list.moduleList.add(it) }
        }
        list.metaData = ModuleListViewType.MetaData().apply {
            name = sectionName.ifEmpty { courseName }
            val total = response.data.sectionModule.size
            // Integer percentage over all server modules, rounded down: 1 of 3 seen gives 33, and
            // an empty section gives 0 instead of dividing by zero.
            progressPercentage = if (total == 0) 0 else completed * 100 / total
        }
        return list
    }

    /** The dashboard row for the module's type; a type the list cannot show gives null. */
    internal fun createItem(
        module: SectionModule,
        entity: Entity?,
        bundle: SelvoLiaModuleBundle,
        isActive: Boolean,
        isSeen: Boolean,
        sectionId: String,
        sectionName: String,
        courseName: String,
        curTime: String?
    ): Any? {
        val title = bundle.moduleName.orEmpty()
        // date is null when the module has no startTime; the class rows below hide their date in
        // that case.
        val date = module.startTime?.let { ClickTagConstants.formatStartDate(it) }
        val duration = ClickTagConstants.formatDuration(resources, entity?.duration)
        return when (module.type) {
            "Video" -> VideoLessonItemViewType().apply {
                this.title = title
                this.sectionName = sectionName
                this.duration = duration
                thumbnail = entity?.thumbnail
                metaData = duration
                availableForDownload = module.availableForDownload == true
                bundle.clickTag = ClickTagConstants.getVideoClassTag()
            }
            "Live Class" -> LiveClassItemViewType().apply {
                this.title = title
                this.sectionName = sectionName
                this.date = date
                isDateVisible = date != null
                startTime = module.startTime
                this.curTime = curTime
                metaData = duration
                availableForDownload = module.availableForDownload == true
                isAvailableForDownload = availableForDownload
                bundle.clickTag = ClickTagConstants.getLiveClassTag()
            }
            "Doubt Class" -> DoubtClassItemViewType().apply {
                this.title = title
                this.sectionName = sectionName
                this.date = date
                isDateVisible = date != null
                startTime = module.startTime
                this.curTime = curTime
                metaData = duration
                availableForDownload = module.availableForDownload == true
                bundle.clickTag = ClickTagConstants.getDoubtClassTag()
            }
            "Notes" -> NotesItemViewType().apply {
                this.title = title
                this.sectionName = sectionName
                metaData = ClickTagConstants.getNotesMetaData(resources)
                this.date = module.availableFrom?.let { ClickTagConstants.formatNotesDate(it) }
                // A seen note always shows "Read Again"; otherwise the text comes from
                // ClickTagConstants using the server time and the module's start, with empty
                // strings for missing values.
                cta = if (isSeen) "Read Again" else ClickTagConstants.getNotesCta(null, resources, null, curTime.orEmpty(), module.availableFrom.orEmpty(), null)
                bundle.clickTag = ClickTagConstants.getNotesTag()
            }
            "Quiz" -> QuizItemViewType().apply {
                this.title = title
                this.sectionName = sectionName
                isAttempted = isSeen
                // No question count leaves metaData null rather than showing a count.
                metaData = entity?.qCount?.let { "$it Questions" }
                // Quiz bundles carry the course id twice: the quiz's screen is opened under secondCourseId.
                bundle.secondCourseId = bundle.courseId.orEmpty()
                bundle.clickTag = ClickTagConstants.getQuizTag()
            }
            "Practice" -> PracticeModuleItemViewType().apply {
                this.title = title
                this.sectionName = sectionName
                isAttempted = isSeen
                qCount = entity?.qCount ?: 0
                startTime = module.startTime
                this.curTime = curTime
                bundle.clickTag = ClickTagConstants.getPracticeTag()
            }
            "Lesson" -> LessonItemViewType().apply {
                this.title = title
                this.sectionName = sectionName
                // The entity's module count with singular or plural wording: 1 gives "1 Activity",
                // 0 or no entity gives "0 Activities", 3 gives "3 Activities".
                metaData = (entity?.modules?.size ?: 0).let { if (it == 1) "1 Activity" else "$it Activities" }
                bundle.clickTag = ClickTagConstants.getLessonsTag()
            }
            "Test" -> return TestItemViewType().apply {
                id = module.id
                type = module.type.orEmpty()
                this.title = title
                this.sectionId = sectionId
                this.sectionName = sectionName
                this.date = date
                startTime = module.startTime
                this.curTime = curTime
                qCount = entity?.qCount ?: 0
                metaData = entity?.qCount?.let { "$it Questions" }
                active = isActive
                this.isSeen = isSeen
                isAttempted = isSeen
                bundle.clickTag = ClickTagConstants.getTestTag()
                selvoLiaModuleBundle = bundle
            }
            else -> null
        }?.also { item ->
            item.id = module.id
            item.type = module.type
            item.sectionId = sectionId
            item.courseName = courseName
            item.isActive = isActive
            item.isSeen = isSeen
            item.selvoLiaModuleBundle = bundle
            // Download state is read once when the row is built; updateModuleDownloadState
            // refreshes it later on the same rows.
            item.downloadState = ClickTagConstants.getDownloadState(videoDownloadRepo, module.id)
            item.downloadProgress = ClickTagConstants.getDownloadProgress(videoDownloadRepo, module.id)
        }
    }
}
