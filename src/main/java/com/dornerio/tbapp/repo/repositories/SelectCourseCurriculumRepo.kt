/*
 * Fetches course and class data concurrently on the IO dispatcher and reshapes it into lists for
 * display. The course methods merge three responses into one mixed List<Any>, and the two course
 * variants put the items in different orders. For class data, a JSON string of date-keyed module
 * ID lists is parsed and sorted by date. Each day is then wrapped in a DailyPlanDayModules, and
 * its progress count is raised for every module the class summary marks complete. The built day
 * list is also stored in dayModuleList, so that field reflects only the most recent
 * getDateAndDetailsModuleSelect call.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.CourseApi2
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.demo.CourseDemoResponse
import com.dornerio.tbapp.models.velviRa.UnpurchasedFilteredSubject
import com.dornerio.tbapp.models.velviRa.WhatIsCoveredCourseSubjectList
import com.dornerio.tbapp.models.selvoLia.ClassSummary
import com.dornerio.tbapp.models.testbookSelect.dailyPlan.DailyPlanDayModules
import com.dornerio.tbapp.models.testbookSelect.dailyPlan.DateAndDetailsModuleSelect
import com.dornerio.tbapp.network.BaseRepo
import di.RepoModule
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.service.ServiceProvider
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.SortedMap

class SelectCourseCurriculumRepo : BaseRepo() {
    private val service = retrofit.create(CourseApi2::class.java)
    private val dataSource = CourseRepo(RepoModule.application.resources)
    /**
     * Replaced on each prepareDateAndDetailsData call with the same list object the returned
     * response holds.
     */
    private var dayModuleList: ArrayList<DailyPlanDayModules> = arrayListOf()

    /**
     * For every completed ID, each day whose moduleIdList contains it gains one. Example:
     * completed IDs [a, b] and a day listing [a, b, c] raise that day's count by 2. An ID listed
     * on two days counts on both.
     */
    private fun updateModuleProgress(
        completedModuleIds: List<String>,
        moduleDays: ArrayList<DailyPlanDayModules>
    ) {
        for (moduleId in completedModuleIds) {
            for (moduleDay in moduleDays) {
                if (moduleDay.moduleIdList.contains(moduleId)) {
                    moduleDay.countOfProgress += 1
                }
            }
        }
    }

    private fun buildCourseSubjectList(
        whatCoveredLiveResponse: WhatIsCoveredCourseSubjectList,
        courseInfo: CourseResponse,
        courseDemo: CourseDemoResponse
    ): List<Any> {
        val subjects = mutableListOf<Any>()
        val combinedList = mutableListOf<Any>()

        // The resulting order is course info, then demo, then the non-null subjects.
        combinedList.add(courseInfo)
        combinedList.add(courseDemo)

        whatCoveredLiveResponse.data?.subjects?.forEach { subject ->
            subject?.let { subjects.add(it) }
        }

        combinedList.addAll(subjects)
        return combinedList
    }

    private fun buildFilteredSubjectList(
        unpurchasedFilteredSubject: UnpurchasedFilteredSubject,
        courseInfo: CourseResponse,
        courseDemo: CourseDemoResponse
    ): List<Any> {
        val combinedList = mutableListOf<Any>()

        // The resulting order is course info, then the non-null sections, with the demo last,
        // unlike buildCourseSubjectList.
        combinedList.add(courseInfo)

        unpurchasedFilteredSubject.data?.sections?.forEach { section ->
            section?.let { combinedList.add(it) }
        }

        combinedList.add(courseDemo)
        return combinedList
    }

    private suspend fun prepareDateAndDetailsData(
        dateAndDetailsModuleSelect: DateAndDetailsModuleSelect,
        classSummaryData: ClassSummary?, date: String?
    ): DateAndDetailsModuleSelect {
        return withContext(ioDispatcher) {

            val dayModules = arrayListOf<DailyPlanDayModules>()

            // Turns the dayModules JSON string into a map from a dd-MM-yyyy date key to that day's
            // module IDs.
            dateAndDetailsModuleSelect.data.dayModulesMap =
                ServiceProvider.getService().fromJson(
                    dateAndDetailsModuleSelect.data.dayModules,
                    DayModulesMapTypeToken().type
                )

            // If parsing yields null, nothing is added and moduleDaysList ends up empty.
            val sortedMap =
                dateAndDetailsModuleSelect.data.dayModulesMap?.let { sortDayModulesByDate(it) }
            // Every day receives the same date argument, whichever key it has.
            sortedMap?.forEach { (key, value) ->
                dayModules.add(DailyPlanDayModules(key, value, date))
            }

            dateAndDetailsModuleSelect.data.moduleDaysList = dayModules
            // The cast works only because moduleDaysList gives back the ArrayList assigned on the
            // line above.
            dayModuleList =
                dateAndDetailsModuleSelect.data.moduleDaysList as ArrayList<DailyPlanDayModules>

            val listOfCompletedIds = getCompletedModuleIds(classSummaryData)
            // The progress counts are updated in place on the same objects held by the response.
            updateModuleProgress(listOfCompletedIds, dayModules)

            dateAndDetailsModuleSelect
        }
    }

    /**
     * Collects the IDs of modules whose status is exactly "complete". A null summary, sections or
     * modules adds nothing. distinct keeps first-seen order and stops an ID from raising a day's
     * count twice.
     */
    fun getCompletedModuleIds(classSummaryData: ClassSummary?): List<String> {
        val completedIds = ArrayList<String>()
        classSummaryData?.sections?.forEach { section ->
            section.modules?.forEach { module ->
                if (module.status == "complete") completedIds.add(module.id)
            }
        }
        return completedIds.distinct()
    }

    private fun parseClassDays(dateAndDetailsModuleSelect: DateAndDetailsModuleSelect): List<String> {
        val gson = ServiceProvider.getService()
        // The unchecked cast assumes the classDays JSON is a flat object of string values.
        val classDays = gson.fromJson(
            dateAndDetailsModuleSelect.data.classDays,
            ClassDaysTypeToken().type
        ) as Map<String, String>

        val sortedMap = sortClassDaysByDate(classDays)
        // Only the date keys are returned, and the values are dropped.
        return sortedMap.map { it.key }
    }

    private fun sortClassDaysByDate(classDays: Map<String, String>): SortedMap<String, String> {
        // Keys are compared as parsed dates rather than strings. In string order the day digits
        // would decide, so the 10th of an early month would sort after the 5th of a later one.
        // Keys that parse to the same date compare equal, so toSortedMap keeps only one of them. A
        // key that cannot be parsed throws ParseException.
        val dateFormat = SimpleDateFormat("dd-MM-yyyy")
        return classDays.toSortedMap(Comparator { a, b ->
            val dateA: Date = dateFormat.parse(a)
            val dateB: Date = dateFormat.parse(b)
            dateA.compareTo(dateB)
        })
    }

    private fun sortDayModulesByDate(dayModulesMap: Map<String, List<String>>): SortedMap<String, List<String>> {
        val dateFormat = SimpleDateFormat("dd-MM-yyyy")
        // Same date comparison as sortClassDaysByDate, including the merging of equal dates and
        // the exception on unparseable keys.
        return dayModulesMap.toSortedMap(Comparator { a, b ->
            val dateA: Date = dateFormat.parse(a)
            val dateB: Date = dateFormat.parse(b)
            dateA.compareTo(dateB)
        })
    }

    suspend fun getCourseSubjectDataList(courseId: String): List<Any> {
        return withContext(ioDispatcher) {
            // The three requests run concurrently and are awaited in order
            val whatCoveredLiveResponse = async { service.getCourseSubjects(courseId) }
            val courseInfo = async { service.getCourse(courseId) }
            val courseDemo = async { dataSource.getCourseDemoResponse(courseId) }
            return@withContext buildCourseSubjectList(
                whatCoveredLiveResponse.await(),
                courseInfo.await(),
                courseDemo.await()
            )
        }
    }

    suspend fun getSubjectFilteredData(courseId: String, sectionId: String): List<Any> {
        return withContext(ioDispatcher) {
            val unpurchasedFilteredSubject = async {
                // Both filtered calls take the section ID, while the course info and demo depend
                // only on courseId.
                service.getUnSelvoLiaFilteredSchedule(courseId, sectionId)
            }
            val courseInfo = async { service.getCourse(courseId) }
            val courseDemo = async { dataSource.getCourseDemoResponse(courseId) }
            return@withContext buildFilteredSubjectList(
                unpurchasedFilteredSubject.await(),
                courseInfo.await(),
                courseDemo.await()
            )
        }
    }

    suspend fun getDateAndDetailsModuleSelect(classId: String, classDate: String?): DateAndDetailsModuleSelect {
        return withContext(ioDispatcher) {
            // An empty section ID is passed here, whereas getClassDays passes the caller's
            // sectionId.
            val dateAndDetailsModuleSelect = async { service.getCourseClassDays(classId, "") }
            // The class progress is fetched alongside the class days, and both are awaited before
            // progress is applied.
            val classSummaryData = async { dataSource.getClassProgress(classId) }
            prepareDateAndDetailsData(
                dateAndDetailsModuleSelect.await(),
                classSummaryData.await(),
                classDate
            )
        }
    }

    suspend fun getClassDays(classId: String, sectionId: String): List<String> {
        return withContext(ioDispatcher) {
            val dateAndDetailsModuleSelect = async { service.getCourseClassDays(classId, sectionId) }
            // The async block is awaited at once, so this runs as a single sequential request.
            return@withContext parseClassDays(dateAndDetailsModuleSelect.await())
        }
    }

    /** The course's class days (date keys in date order), read with the given projection. */
    suspend fun getClassDays2(classId: String, projection: String): List<String> {
        return withContext(ioDispatcher) {
            // The response is handed straight to parseClassDays, which must find a classDays JSON
            // string in its data.
            parseClassDays(service.getDateAndDetailsCourse(classId, projection))
        }
    }

    /**
     * These subclasses capture the generic map types so the parser can build typed maps instead of
     * raw ones.
     */
    private class DayModulesMapTypeToken : TypeToken<Map<String, List<String>>>()
    private class ClassDaysTypeToken : TypeToken<Map<String, String>>()
}
