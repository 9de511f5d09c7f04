/*
 * Builds the view model for a course schedule screen. It fetches the schedule, either class
 * progress or demo flags, and the subject filters at the same time, then merges them into numbered
 * section items. The most recent full build is kept in scheduleItems and lastViewType. Filtered
 * views are made from that snapshot and cached per subject id, so a full load has to run before a
 * filter gives sections. Rx Singles are run with blockingGet inside coroutines on ioDispatcher.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.SelvoLiaApi
import app.mapping.SectionProgressMapper
import com.dornerio.tbapp.models.course.demo.CourseDemoResponse
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.models.selvoLia.schedule.BaseSelvoLiaScheduleItem
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaFilteredScheduleResponse
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSchedulePostNoteItem
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleResponse
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFiltersViewType
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SelvoLiaScheduleRepo : BaseRepo() {
    private val courseApi = retrofit.create(SelvoLiaApi::class.java)
    private val dbDataSource = ProgressRepository()
    private val filteredDataSource = SubjectFilterRepo()
    private val studyPlanRepo = ProductsRepo()

    /**
     * Shared list that is cleared and refilled on every full load; getScheduleModules returns this
     * same list, not a copy.
     */
    var scheduleItems = arrayListOf<SelvoLiaScheduleItem>()
        private set
    /**
     * Snapshot of the last full build; buildFilteredViewType starts from its sections, filters and
     * filter flag.
     */
    private var lastViewType = SelvoLiaScheduleItemViewType()
    /**
     * Keyed by subject id; each filter build, including an empty result, overwrites the entry for
     * that subject.
     */
    private val filteredCache = HashMap<String, SelvoLiaScheduleItemViewType>()

    private fun buildFilteredViewType(
        data: SelvoLiaFilteredScheduleResponse,
        subjectId: String
    ): SelvoLiaScheduleItemViewType {
        val viewType = SelvoLiaScheduleItemViewType()
        // A response without data gives an empty view type with no sections or filters, and that
        // empty view is still cached.
        if (data.data == null) {
            filteredCache[subjectId] = viewType
            return viewType
        }
        // The list is copied, but the items are the same objects, so the renumbering below also
        // changes index on the sections held by lastViewType.
        viewType.sectionList = lastViewType.sectionList.toMutableList()
        viewType.filterList = lastViewType.filterList
        viewType.isFilterPresent = lastViewType.isFilterPresent

        val rawSectionList = viewType.sectionList.toMutableList()
        val newSectionList = arrayListOf<SelvoLiaScheduleItem>()
        var index = 0
        // Keeps a section only if its id appears in the filter response, renumbering from 1 in the
        // order of the cached list; e.g. sections A,B,C with response ids C,A give A=1, C=2, and B
        // is dropped. Items of other types are kept without renumbering.
        for (item in rawSectionList) {
            when (item) {
                is BaseSelvoLiaScheduleItem -> {
                    // If two response entries share a section id, the section is added twice and
                    // keeps the later number.
                    data.data!!.forEach { responseItem ->
                        if (item.sectionId == responseItem.id) {
                            index++
                            item.index = index.toString()
                            newSectionList.add(item)
                        }
                    }
                }
                else -> {
                    newSectionList.add(item)
                }
            }
        }
        viewType.sectionList = newSectionList
        filteredCache[subjectId] = viewType
        return viewType
    }

    fun getSelvoLiaSchedule(courseId: String): Single<SelvoLiaScheduleResponse> {
        // Stamps the requested id onto the response because the section bundles built later read
        // it back as productId.
        return courseApi.observeCourseSchedule(courseId).map { response -> response.withCourseId(courseId) }
    }

    private fun SelvoLiaScheduleResponse.withCourseId(courseId: String): SelvoLiaScheduleResponse {
        data.courseId = courseId
        return this
    }

    suspend fun getSelvoLiaStudyPlan(
        courseId: String,
        subjectId: String?,
        isGalveVan: Boolean,
        includeFilters: Boolean = true,
        isPreviousCourse: Boolean = false
    ): SelvoLiaScheduleItemViewType? {
        // Both async blocks start at once, so the schedule and the progress or demo requests run
        // in parallel, each holding an IO thread while it blocks.
        return withContext(ioDispatcher) {
            val courseResponse: Deferred<SelvoLiaScheduleResponse> =
                async { getSelvoLiaSchedule(courseId).blockingGet() }
            // The result type depends on isGalveVan: a progress response on the study tab,
            // otherwise a demo response; onSelvoLiaScheduleResponse casts it on the same
            // flag.
            val responseProgress: Deferred<Any> =
                async {
                    if (isGalveVan) dbDataSource.getClassScheduleProgress(courseId)
                        .blockingGet()
                    else studyPlanRepo.fetchCourseDemo(courseId, getDemoPayload())
                }

            // withContext in getSubject waits for its child before returning, so this call
            // suspends until the filters arrive, while the two requests above keep running.
            val subjectFilters =
                getSubject(courseId, subjectId, includeFilters, isPreviousCourse)
            return@withContext onSelvoLiaScheduleResponse(
                courseResponse.await(),
                responseProgress.await(),
                subjectFilters.await(), courseId, subjectId, isGalveVan
            )
        }
    }

    suspend fun getSubject(
        courseId: String,
        subjectId: String?,
        includeFilters: Boolean,
        isPreviousCourse: Boolean
    ) =
        withContext(ioDispatcher) {
            async {
                filteredDataSource.getSubjectFilterViewTypes(
                    courseId,
                    subjectId,
                    includeFilters,
                    isPreviousCourse
                ).blockingGet()
            }
        }

    /**
     * The async is awaited at once, so this simply runs the call on ioDispatcher.
     */
    suspend fun getNextActivityData(courseId: String) =
        withContext(ioDispatcher) {
            async {
                courseApi.getCurrentActivity(courseId)
            }.await()
        }

    private suspend fun onSelvoLiaScheduleResponse(
        courseResponse: SelvoLiaScheduleResponse,
        responseProgress: Any,
        filterResponse: SubjectFiltersViewType,
        courseId: String,
        subjectId: String?,
        isGalveVan: Boolean
    ): SelvoLiaScheduleItemViewType {

        val sectionScheduleList = arrayListOf<SelvoLiaScheduleItem>()
        val selvoLiaScheduleItemViewType = SelvoLiaScheduleItemViewType()
        val demoMap = hashMapOf<String,Boolean>()
        // Maps section id to its demo flag, with null read as false; a repeated section id keeps
        // the last value.
        if(!isGalveVan){
            val demo = responseProgress as CourseDemoResponse
            demo.data.sectionModule?.forEach {
                demoMap.set(it.sectionId, it.isDemoClass ?: false)
            }
        }

        // Filters are shown only with more than two entries, e.g. three filters are shown and two
        // are hidden, leaving filterList at its default.
        if (filterResponse.isFilterPresent && filterResponse.subjectFilters.size > 2) {
            selvoLiaScheduleItemViewType.filterList = filterResponse.subjectFilters
            selvoLiaScheduleItemViewType.isFilterPresent = true
        } else selvoLiaScheduleItemViewType.isFilterPresent = false

        // Clearing first keeps repeated loads from adding the same sections again.
        scheduleItems.clear()

        var sectionCounter = 0
        courseResponse.data.product.items.forEach { responseItem ->

            sectionCounter++
            val scheduleItem = SelvoLiaScheduleItem().apply {

                val isAvailable = SectionProgressMapper.isAvailable(
                    availableTime = responseItem.metadata.availableFrom,
                    currentTime = courseResponse.curTime
                )
                val sectionId = responseItem.id
                // Numbering is 1-based and follows the order of the product items.
                this.index = sectionCounter.toString()
                this.sectionId = responseItem.id
                totalItems = SectionProgressMapper.totalItems(responseItem)

                // The cast depends on isGalveVan matching the flag used for the fetch in
                // getSelvoLiaStudyPlan, or it throws ClassCastException.
                if(isGalveVan){
                    attemptedItems = SectionProgressMapper.attemptedItems(
                        ((responseProgress) as SelvoLiaScheduleProgressResponse).data.classes,
                        sectionId
                    )
                } else if(demoMap.containsKey(responseItem.id)) {
                    demoMap[responseItem.id]?.let {
                        isDemoAvailable = it
                    }
                }
                title = responseItem.name
                selvoLiaSectionBundle = SelvoLiaSectionBundle().apply {
                    this.productId = courseResponse.data.courseId
                    this.sectionId = responseItem.id
                    // Any class type other than the exact string "Live Class" counts as
                    // self-paced.
                    this.isSelfPacedCourse =
                        courseResponse.data.product.classProperties.classType.type != "Live Class"
                    percentComplete = percentage
                    completeBy = responseItem.metadata.completeBy
                    sectionOrder = responseItem.order
                    sectionName = responseItem.name
                }
            }

            sectionScheduleList.add(scheduleItem)
            scheduleItems.add(scheduleItem)
        }
        if (scheduleItems.isNotEmpty())
            // Only the last section hides its divider.
            scheduleItems[scheduleItems.size - 1].showDivider = false

        if (courseResponse.data.product.postNote.isNotEmpty()) {
            val schedulePostNote = SelvoLiaSchedulePostNoteItem()
            schedulePostNote.postNote = courseResponse.data.product.postNote
        }
        selvoLiaScheduleItemViewType.sectionList = sectionScheduleList
        // Saved before filtering so that buildFilteredViewType copies the sections just built.
        lastViewType = selvoLiaScheduleItemViewType

        // With a subject id, the full build is only the base, and the filtered view is returned
        // instead; the !! throws if that result is null.
        return if (subjectId == null)
            selvoLiaScheduleItemViewType
        else {
            withContext(ioDispatcher) {
                getSelvoLiaFilteredSchedule(courseId, subjectId)
                    ?.blockingGet()
            }!!
        }
    }

    fun getUpdatedFilters(subjectId: String) = filteredDataSource.markSelected(subjectId)

    /** The sections of the schedule built last. */
    fun getScheduleModules(): ArrayList<SelvoLiaScheduleItem> = scheduleItems

    fun getSelvoLiaFilteredSchedule(
        courseId: String,
        subjectId: String
    ): Single<SelvoLiaScheduleItemViewType> {
        // Each filter response is turned into a view type from lastViewType and cached under
        // subjectId.
        return filteredDataSource.getSelvoLiaFilteredSchedule(courseId, subjectId)
            .map { buildFilteredViewType(it, subjectId) }
    }

    /**
     * A fixed JSON body sent with every course demo request.
     */
    private fun getDemoPayload(): String{
        return "{\"sectionModule\": {\"sectionId\": 1, \"isDemoClass\": 1}}"
    }
}
