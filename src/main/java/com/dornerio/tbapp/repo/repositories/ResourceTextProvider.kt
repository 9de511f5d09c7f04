package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.api2.CourseApi4
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.search.CourseSearchData
import com.dornerio.tbapp.models.course.search.CourseSearchRequest
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.resource_module.R
import io.reactivex.Single
import kotlinx.coroutines.withContext

/**
 * The course search repository: runs a search inside one course and splits the hits into result
 * tabs (all results first, then one tab per module type), and refreshes the download state of the
 * listed modules.
 */
class ResourceTextProvider(private val resources: Resources) : BaseRepo() {

    private val service: CourseApi4 = getRetrofit().create(CourseApi4::class.java)
    private val videoDownloadRepo by lazy { VideoDownloadRepo() }

    private var lastResults: List<Pair<String, ModuleListViewType>> = emptyList()
    private var lastSearchId: String = ""

    /**
     * Searches the course for [request]'s term. Each pair is a tab title and its modules; an empty
     * list means the search found nothing.
     */
    suspend fun getSearchResults(request: CourseSearchRequest): List<Pair<String, ModuleListViewType>> =
        withContext(ioDispatcher) {
            val response = service.searchCourse(
                courseId = request.courseId,
                query = request.term,
                projection = request.projection.ifEmpty { SEARCH_PROJECTION },
                language = request.language
            )
            lastResults = buildTabs(response.data, request)
            lastResults
        }

    /** The course search answers with every hit at once, so no further page is ever pending. */
    fun hasMoreResults(): Boolean = false

    fun clearData() {
        lastResults = emptyList()
        lastSearchId = ""
    }

    /** Sets each listed module's download state from the stored downloads, then emits the list. */
    fun updateModuleDownloadState(moduleList: ArrayList<Any>): Single<Any> =
        Single.fromCallable {
            moduleList.forEach { module ->
                if (module is ModuleItemViewType) {
                    module.downloadState = ClickTagConstants.getDownloadState(videoDownloadRepo, module.id)
                    module.downloadProgress = ClickTagConstants.getDownloadProgress(videoDownloadRepo, module.id)
                }
            }
            moduleList
        }

    private fun buildTabs(data: CourseSearchData?, request: CourseSearchRequest): List<Pair<String, ModuleListViewType>> {
        val hits = data?.hits.orEmpty()
        if (hits.isEmpty()) return emptyList()
        lastSearchId = data?.searchId.orEmpty()

        val all = ModuleListViewType()
        hits.forEachIndexed { position, entity -> all.moduleList.add(toModuleItem(entity, position, request)) }

        val tabs = mutableListOf(resources.getString(R.string.all_results_search_tab_title) to all)
        // One tab per module type, in the order the types first appear among the hits.
        all.moduleList.groupBy { (it as ModuleItemViewType).type.orEmpty() }
            .filterKeys { it.isNotEmpty() }
            .forEach { (type, modules) ->
                tabs.add(type to ModuleListViewType().apply { moduleList.addAll(modules) })
            }
        return tabs
    }

    private fun toModuleItem(entity: Entity, position: Int, request: CourseSearchRequest): ModuleItemViewType {
        val moduleId = entity.id.orEmpty()
        val searchedCourseName = request.moduleListBundle?.productName
        return ModuleItemViewType().apply {
            id = moduleId
            type = entity.type
            courseName = searchedCourseName
            sectionId = request.moduleListBundle?.sectionId
            isActive = entity.hasAccess || entity.isFree
            selvoLiaModuleBundle = SelvoLiaModuleBundle().apply {
                this.moduleId = moduleId
                this.moduleName = entity.name ?: entity.entityName
                this.moduleType = entity.type
                this.courseId = request.courseId
                this.courseName = searchedCourseName
                this.isPremium = entity.isPremium
                this.isActive = entity.hasAccess || entity.isFree
                this.itemPosition = position
                this.searchId = lastSearchId
                this.availableFrom = entity.availableFrom.orEmpty()
            }
        }
    }

    private companion object {
        const val SEARCH_PROJECTION =
            "{\"searchVersion\":1,\"term\":1,\"searchId\":1,\"hits\":{\"_id\":1,\"name\":1,\"entityName\":1,\"type\":1," +
                "\"duration\":1,\"availableFrom\":1,\"startTime\":1,\"endTime\":1,\"hasAccess\":1,\"isFree\":1," +
                "\"isPremium\":1,\"thumbnail\":1,\"courses\":1,\"instructors\":1}}"
    }
}
