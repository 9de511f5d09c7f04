/*
 * Loads the resource tab data of a course. fetchResourceTabs returns the section filters for a
 * course and category straight from the API. getSections turns one filter's sections into a flat
 * list of title rows and module items. The API services and the progress repository are built from
 * the inherited retrofit and resources on first use. getSections runs on ioDispatcher, waits for
 * the sections call and tries to load class progress, then builds each item through the inherited
 * createItem.
 */
package app.courseresource.repo

import android.content.res.Resources
import app.api.ResourceApi
import app.api2.CourseApi4
import app.goal.state.AppPrefs
import com.dornerio.tbapp.android.courseResource.data.CResourceTabResponse
import com.dornerio.tbapp.android.modulelist.ModuleListRepo
import com.dornerio.tbapp.android.modulelist.ModuleListService
import com.dornerio.tbapp.libs.DateUtil
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.repo.repositories.CourseModuleListRepository
import kotlinx.coroutines.withContext
import java.util.Date

class CourseResourceRepo(private val resources: Resources): ModuleListRepo(resources) {
    /**
     * The service is built on first access and reused after that; the three properties below
     * follow the same pattern.
     */
    private val serviceLazy = lazy { retrofit.create(ResourceApi::class.java) }
    private val service: ResourceApi get() = serviceLazy.value
    private val sectionsService by lazy { retrofit.create(ModuleListService::class.java) }
    private val progressService by lazy { retrofit.create(CourseApi4::class.java) }
    private val progressRepo by lazy { CourseModuleListRepository(resources) }

    suspend fun fetchResourceTabs(
        courseId: String?,
        categoryId: String?
    ): BaseResponse<CResourceTabResponse> = service.getSectionFilters(courseId,categoryId)

    /**
     * The course's modules of [moduleType] grouped by section, each section led by its title row:
     * the sections of the section filter [filterId], or of the subject [subjectId] on the
     * subject-wise tab. Sections without a module of that type are left out; modules the student
     * has completed are marked seen, and a module opens once it is available.
     */
    suspend fun getSections(
        courseId: String,
        filterId: String,
        subjectId: String,
        moduleType: String
    ): ModuleListViewType = withContext(ioDispatcher) {
        // blockingGet holds this IO thread until the response arrives; an error from the call is
        // rethrown and is not caught inside getSections.
        val response = sectionsService.getSections(courseId, filterId, subjectId, moduleType).blockingGet()
        // Progress only marks modules seen; the list is still shown without it.
        val progress = runCatching {
            progressService.fetchClassProgress(courseId, AppPrefs.getStudentId().orEmpty())
        }.getOrNull()
        // Availability is judged against the server's time when curTime parses, and against the
        // device clock otherwise; for example, a missing curTime falls back to Date().
        val now = response.curTime?.let { DateUtil.parseServerTime(it) } ?: Date()
        val entities = response.data?.entities.orEmpty()
        val list = ModuleListViewType()
        response.data?.sections.orEmpty().forEach { section ->
            val sectionId = section.id.orEmpty()
            val sectionName = section.name.orEmpty()
            // position is the module's index in the section's full module list, so it keeps
            // counting past modules that are dropped because createItem returned null for them.
            val items = section.modules.orEmpty().mapIndexedNotNull { position, module ->
                val entity = entities[module.id]
                val moduleProgress = progressRepo.findModuleProgress(module.id, progress)
                val isSeen = moduleProgress?.completedOn != null || moduleProgress?.status == "completed"
                val availableFrom = DateUtil.parseServerTime(module.availableFrom)
                // A module with no parsed start date, or one starting exactly now, is active; one
                // starting a minute after now is inactive and marked coming soon.
                val isActive = availableFrom == null || !availableFrom.after(now)
                val bundle = SelvoLiaModuleBundle().apply {
                    moduleId = module.id
                    moduleName = entity?.name?.takeIf { it.isNotEmpty() } ?: module.name
                    this.moduleType = module.type
                    this.courseId = courseId
                    courseName = ""
                    this.sectionId = sectionId
                    this.sectionName = sectionName
                    this.isActive = isActive
                    isComingSoon = !isActive
                    itemPosition = position
                    this.availableFrom = module.availableFrom
                    curTime = response.curTime.orEmpty()
                    date = module.startTime.orEmpty()
                }
                createItem(module, entity, bundle, isActive, isSeen, sectionId, sectionName, "", response.curTime)
            }
            if (items.isNotEmpty()) {
                list.moduleList.add(LandingScreenTitle(sectionName))
                list.moduleList.addAll(items)
            }
        }
        list
    }

}
