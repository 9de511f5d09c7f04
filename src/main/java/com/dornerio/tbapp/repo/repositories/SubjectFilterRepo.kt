/*
 * Builds subject filter lists for a course from a Retrofit service. The Rx path maps each response
 * into a SubjectFiltersViewType and stores the built items in a field. markSelected reads that
 * stored list, so it returns items only after a response has been mapped. The suspend overloads
 * turn the doubt-subject response into either a map keyed by subject id or a list with selection
 * flags. The schedule call passes straight through to the service.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.SubjectFilterApi
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaFilteredScheduleResponse
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterResponse
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFiltersViewType
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single

class SubjectFilterRepo : BaseRepo() {

    private val api = retrofit.create(SubjectFilterApi::class.java)
    private val allSubjectsLabel = "All Subjects"
    /**
     * Written by toViewType each time a response is mapped, and read by markSelected; null before
     * the first mapping.
     */
    private var subjectFilters: ArrayList<SubjectFilterItemViewType>? = null

    fun getSubjectFilterViewTypes(
        courseId: String,
        subjectId: String?,
        showAllSubject: Boolean,
        shouldShowCount: Boolean,
    ): Single<SubjectFiltersViewType> {
        // toViewType runs inside map, so the cached field changes as a side effect of each
        // emission.
        return api.getSubjectFiltersWithCount(courseId, shouldShowCount).map { response ->
            toViewType(response, courseId, subjectId, showAllSubject)
        }
    }

    private fun toViewType(
        response: SubjectFilterResponse,
        courseId: String,
        selectedSubjectId: String?,
        showAllSubject: Boolean
    ): SubjectFiltersViewType {
        val filtersViewType = SubjectFiltersViewType().apply {
            // filterPresent ends up true only for a successful response with a non-null, non-empty
            // subject list.
            if (response.success) {
                response.data?.subjects?.let { subjects ->
                    if (subjects.isNotEmpty()) {
                        val subjectsItems = arrayListOf<SubjectFilterItemViewType>()
                        if (showAllSubject) {
                            // The "All Subjects" entry goes first and starts selected.
                            subjectsItems.add(createAllSubjectItem(courseId))
                        }
                        subjectsItems.addAll(subjects.map { subjectFilter ->
                            SubjectFilterItemViewType().apply {
                                this.courseId = courseId
                                this.subjectName = subjectFilter.name
                                this.subjectId = subjectFilter.id
                                // Real subjects start unselected; a requested selection is applied
                                // afterwards through markSelected.
                                this.selected = false
                                this.count = subjectFilter.count
                            }
                        })
                        this.subjectFilters = subjectsItems
                        filterPresent = true
                    } else {
                        filterPresent = false
                    }
                } ?: kotlin.run {
                    filterPresent = false
                }
            } else {
                filterPresent = false
            }
        }

        // cache the subject filters
        subjectFilters = filtersViewType.subjectFilters
        // With a selected id and a non-null cache, the list is replaced by copies where only the
        // matching item is selected. For example, "-1" selects only the "All Subjects" item, and
        // any other id also deselects it.
        selectedSubjectId?.let { subjectFilters?.let { _ ->
            filtersViewType.subjectFilters = markSelected(it)
        } }

        return filtersViewType
    }

    suspend fun getSubjectFilters(courseId: String): LinkedHashMap<String, SubjectFilter> =
        api.getDoubtSubjects(courseId).toSubjectMap()

    suspend fun getSubjectFilters(courseId: String, selectedSubjectId: String): List<SubjectFilter> =
        api.getDoubtSubjects(courseId).toSubjectList(selectedSubjectId)

    /**
     * A null receiver or missing subjects yields an empty map. A repeated id overwrites the value
     * but keeps its first insertion position.
     */
    private fun SubjectFilterResponse?.toSubjectMap(): LinkedHashMap<String, SubjectFilter> {
        val result: LinkedHashMap<String, SubjectFilter> = LinkedHashMap()
        this?.data?.subjects?.let {
            for (subject in it) {
                result[subject.id] = subject
            }
        }
        return result
    }

    private fun SubjectFilterResponse.toSubjectList(selectedSubjectId: String): List<SubjectFilter> {
        val result: ArrayList<SubjectFilter> = ArrayList()
        this.data?.subjects?.let {
            for (subject in it) {
                // A subject with a null id is never marked selected.
                subject.isSelected = subject.id?.equals(selectedSubjectId) ?: false
                result.add(subject)
            }
            // Added at index 0 only when subjects are present, so a missing list yields an empty
            // result. It is selected exactly when selectedSubjectId is empty.
            result.add(0, SubjectFilter("", "", name = "All Subjects", chaptersCount = 0, isSelected = (selectedSubjectId.isEmpty()), position = 0))
        }
        return result
    }

    /**
     * Returns new copies and leaves the cache unchanged; it yields an empty list when nothing is
     * cached.
     */
    fun markSelected(subjectId: String): ArrayList<SubjectFilterItemViewType> {
        val selectedSubjectFilters = arrayListOf<SubjectFilterItemViewType>()
        subjectFilters?.let {
            it.forEach { subjectFilter ->
                if (subjectFilter.subjectId == subjectId) {
                    selectedSubjectFilters.add(subjectFilter.copy(selected = true))
                } else {
                    selectedSubjectFilters.add(subjectFilter.copy(selected = false))
                }
            }
        }
        return selectedSubjectFilters
    }

    /**
     * returns an [SubjectFilterItemViewType] to be used to represent the "All Subject" filter
     * */
    private fun createAllSubjectItem(courseId: String): SubjectFilterItemViewType {
        return SubjectFilterItemViewType().apply {
            subjectName = allSubjectsLabel
            // This id lets markSelected select the entry when "-1" is passed.
            subjectId = "-1"
            selected = true
            this.courseId = courseId
        }
    }

    /**
     * The result is not cached and does not touch subjectFilters.
     */
    fun getSelvoLiaFilteredSchedule(
        courseId: String,
        subjectId: String
    ): Single<SelvoLiaFilteredScheduleResponse> =
        api.getSectionScheduleSync(courseId, subjectId)

    companion object
}
