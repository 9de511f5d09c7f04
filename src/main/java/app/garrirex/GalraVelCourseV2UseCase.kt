/*
 * Gathers a goal's course tags, enrolled courses, optional recommendations, all-courses data and
 * language tags from the repository, then folds them into one tabbed UI model.
 * fetchPurchasedCourses makes the repository calls one after another and passes the raw results to
 * buildUiModel. buildUiModel keeps two parallel lists, tabs and sub-tag lists, aligned by index:
 * each tab inserted at position 0 or 1 is matched by an insertion into subTagList at the same
 * index. Any exception during the calls or the build yields null rather than a partial model.
 */
package app.garrirex

import app.obredex.landing.GalraVelCourseRepo
import com.dornerio.tbapp.models.testSeries.examCategories.TitleCountDescriptionTypeFilter
import com.dornerio.tbapp.models.testbookSelect.response.EnrollCourseDetails
import com.dornerio.tbapp.models.testbookSelect.response.PerticularSuperCoursesDetails
import com.dornerio.tbapp.models.testbookSelect.response.DalteViaDetails
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.tb_super.postPurchase.courseV2.models.GalraVelCourseV2UiModel

class GalraVelCourseV2UseCase(private val repo: GalraVelCourseRepo) {

    /**
     * The suspend calls run in sequence. The recommendation call runs only when enrolledCourse is
     * true; otherwise forYouData stays null and no "For You" tab is built. Tag and language
     * responses are unwrapped to their inner lists here, so a null response reaches buildUiModel
     * as a null list.
     */
    suspend fun fetchPurchasedCourses(classTypeId: String, enrolledCourse: Boolean, classKeyForTagStat: String): GalraVelCourseV2UiModel? {
        try {
            val tagsData = repo.fetchTagsDataForGoalId(classTypeId)
            val examEnrolledData = repo.getEnrolledCourseData(classTypeId, "", classKeyForTagStat)

            var forYouData: DalteViaDetails? = null
            if (enrolledCourse){
                forYouData = repo.getAllCourseData(classTypeId, "", true, 3, "")
            }

            val allCoursesData = repo.fetchAllCoursesOnly(classTypeId, 0, classKeyForTagStat)
            val langData = repo.fetchLanguagesFromTagStats(classTypeId)

            return buildUiModel(tagsData?.data?.classes, examEnrolledData, forYouData, allCoursesData, langData?.data?.dalteViaLanguages)
        } catch (e: Exception) {
            // After the stack trace is printed, callers see only a null result and cannot tell
            // which repository call failed.
            e.printStackTrace()
            return null
        }
    }

    /**
     * Tabs are built in three passes whose order fixes the final layout. With tags [A, B],
     * enrolled data and recommendations present, the result is [All Courses, For You, A, B].
     */
    private fun buildUiModel(tagsResponse: ArrayList<TagStats>?, enrolledData: EnrollCourseDetails?, forYouData: DalteViaDetails?, firstAllCoursesData: DalteViaDetails?, languagesResponse: List<TagStats>?,): GalraVelCourseV2UiModel{
        val tabList = arrayListOf<TitleCountDescriptionTypeFilter>()
        val subTagList = arrayListOf<List<TitleCountDescriptionTypeFilter>>()
        val allEnrolledCourseList = arrayListOf<PerticularSuperCoursesDetails>()
        val courseRecommendedForYouList = arrayListOf<PerticularSuperCoursesDetails>()
        val allCoursesList = arrayListOf<PerticularSuperCoursesDetails>()

        // Each tag contributes one tab and one sub-tag list. A null count becomes 0.
        tagsResponse?.forEach { value ->
            tabList.add(TitleCountDescriptionTypeFilter(value.title, value.id, false, value.count ?: 0, "Courses"))
            var tempSiblingTagList = arrayListOf<TitleCountDescriptionTypeFilter>()
            var totCountOfSiblingLists = 0
            value.customTags?.forEach { subTagListData ->
                tempSiblingTagList.add(TitleCountDescriptionTypeFilter(subTagListData.title, subTagListData.id, false, subTagListData.count ?: 0, "Courses"))
                // The children's counts are summed for the leading "All" entry. Counts 3, null and
                // 5 give 8.
                totCountOfSiblingLists += subTagListData.count ?: 0
            }

            // The entry is inserted at index 0 only after the loop, once the sum is known. It has
            // an empty id.
            tempSiblingTagList.add(
                0,
                TitleCountDescriptionTypeFilter("All ${value.title} Courses", "", false, totCountOfSiblingLists, "Courses")
            )

            subTagList.add(tempSiblingTagList)

        }

        // The "All Courses" tab is added whenever the enrolled classes list is non-null, even if
        // it is empty.
        if(enrolledData?.data?.classes != null){
            // The all-courses total takes precedence over the enrolled list size. With a null
            // total and 4 enrolled classes, the count is 4.
            val totalEnrolledCourse = firstAllCoursesData?.data?.total ?: enrolledData?.data?.classes?.size ?: 0
            tabList.add(0,TitleCountDescriptionTypeFilter("All Courses", "enrolledCourses", false, totalEnrolledCourse, "Courses"))
            // This empty sub-tag list keeps subTagList aligned with the tab just inserted at index
            // 0.
            subTagList.add(0, arrayListOf())
            enrolledData.data?.classes?.forEach { value->
                value?.let {
                    // Null entries are skipped. Enrolled items are fixed to enroll=false and
                    // unenroll=true instead of being read from the data.
                    allEnrolledCourseList.add(PerticularSuperCoursesDetails().apply {
                        id = value.id
                        titles = value.titles
                        courseBadge = value.courseBadge.orEmpty()
                        courseLogo = value.courseLogo
                        totalModules = value.totalModules
                        completedModules = value.completedModules
                        enroll = false
                        unenroll = true
                        teacherName = value.instructors?.getOrNull(0)?.name
                        classType = value.classType?.type ?: ""
                        courseCardBadgeDetails = value.courseCardBadgeDetails
                        // Language titles are trimmed and joined with single spaces, so " Hindi"
                        // and "English " give "Hindi English". A null or empty tag list gives "".
                        language = value.languagesTags?.takeIf { it.isNotEmpty() }
                            ?.joinToString(" ") { (it.title ?: "").trim() } ?: ""
                    })
                }
            }
        }

        if(!firstAllCoursesData?.data?.classes.isNullOrEmpty()){
            // This check avoids a second "All Courses" tab when the enrolled block already added
            // one. The all-courses items are still mapped either way.
            if(tabList.find { it.id == "enrolledCourses" } == null){
                val totalEnrolledCourse = firstAllCoursesData?.data?.total ?: firstAllCoursesData?.data?.classes?.size ?: 0
                tabList.add(0,TitleCountDescriptionTypeFilter("All Courses", "enrolledCourses", false, totalEnrolledCourse, "Courses"))
                subTagList.add(0, arrayListOf())
            }
            firstAllCoursesData?.data?.classes?.forEach { value->
                value?.let {
                    allCoursesList.add(
                        PerticularSuperCoursesDetails().apply {
                            id = value._id
                            titles = value.titles
                            // The badge is "liveBatch" only when showIxbeVexTag is exactly true.
                            // Null or false gives "".
                            courseBadge = if (value.classProperties?.showIxbeVexTag == true) "liveBatch" else ""
                            courseLogo = value.courseLogo
                            totalModules = value.totalModules
                            completedModules = value.completedModules
                            enroll = value.enrolled
                            unenroll = value.unEnrolled
                            videoModule = value.videoModules
                            teacherName = value.classProperties?.instructors?.getOrNull(0)?.name
                            classType = value.classProperties?.classType?.type ?: ""
                            courseCardBadgeDetails = value.classProperties?.courseCardBadgeDetails
                            language = value.classProperties?.languagesTags?.takeIf { it.isNotEmpty() }
                                ?.joinToString(" ") { (it.title ?: "").trim() } ?: ""
                            // Items in the all-courses list are also flagged as recommended, the
                            // same as the "For You" items.
                            courseRecommendedForYou = true
                        }
                    )
                }
            }
        }


        // The "For You" count is the number of classes returned, not a server total.
        if(!forYouData?.data?.classes.isNullOrEmpty()){
            // "For You" goes right after "All Courses" when that tab exists, otherwise it leads and is selected
            if(tabList.getOrNull(0)?.id == "enrolledCourses"){
                tabList.add(1, TitleCountDescriptionTypeFilter("For You", "For You", false, forYouData?.data?.classes?.size ?: 0, "Courses"))
                subTagList.add(1, arrayListOf())
            }else{
                // This is the only place a tab is created with selected set to true. Every other
                // tab starts unselected.
                tabList.add(0, TitleCountDescriptionTypeFilter("For You", "For You", true, forYouData?.data?.classes?.size ?: 0, "Courses"))
                subTagList.add(0, arrayListOf())
            }
            forYouData?.data?.classes?.forEach { coursesData->
                coursesData?.let {
                    courseRecommendedForYouList.add(
                        PerticularSuperCoursesDetails().apply {
                            id = coursesData._id
                            titles = coursesData.titles
                            courseBadge = if (coursesData.classProperties?.showIxbeVexTag == true) "liveBatch" else ""
                            courseLogo = coursesData.courseLogo
                            totalModules = coursesData.totalModules
                            completedModules = coursesData.completedModules
                            enroll = coursesData.enrolled
                            unenroll = coursesData.unEnrolled
                            videoModule = coursesData.videoModules
                            teacherName = coursesData.classProperties?.instructors?.getOrNull(0)?.name
                            classType = coursesData.classProperties?.classType?.type ?: ""
                            courseCardBadgeDetails = coursesData.classProperties?.courseCardBadgeDetails
                            language = coursesData.classProperties?.languagesTags?.takeIf { it.isNotEmpty() }
                                ?.joinToString(" ") { (it.title ?: "").trim() } ?: ""
                            courseRecommendedForYou = true
                        }
                    )
                }
            }
        }



        // Missing values fall back to defaults: the enrolled count and the all-courses total
        // become 0, and the languages become an empty list.
        return GalraVelCourseV2UiModel(tabList, subTagList, allEnrolledCourseList, enrolledData?.data?.classes?.size ?: 0, courseRecommendedForYouList, allCoursesList, firstAllCoursesData?.data?.total ?: 0,languagesResponse ?: emptyList())
    }
}
