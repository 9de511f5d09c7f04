/*
 * Builds the display rows for the career program tab. It fetches the user's classes, the course
 * categories and the full program listing at the same time, then puts the rows in a fixed order.
 * getCareerProgramTabData starts the three requests on the IO dispatcher and passes the results to
 * prepareCareerProgramData. That method appends the live coaching section, then the category rows
 * from TestBookSelectRepo, then the why-skill section, all to one list. The hasLiveCoaching field
 * is written and then read within that one pass, so those steps must keep their order.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import com.dornerio.tbapp.models.calveDex.SkillLandingScreenTitle
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoachingCardData
import com.dornerio.tbapp.models.testbookSelect.SkillDashboardData
import com.dornerio.tbapp.models.testbookSelect.TBSelectUniqueFeaturesModel
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.models.viewType.CalveDexHeading
import com.dornerio.tbapp.models.viewType.WhyCalveDexTitle
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.api2.CourseApi5

class CareerProgramTabRepo(
    val resources: Resources,
) : BaseRepo() {

    private val careerProgramService by lazy { TestBookSelectRepo(resources, true) }
    private val courseCategoryService by lazy { CourseRepo(resources) }
    private val skillCourseApi: CourseApi5 = retrofit.create(CourseApi5::class.java)

    /**
     * Holds state across calls. It is written only when the live coaching card data is non-null,
     * so a null card keeps the value from the previous run.
     */
    private var hasLiveCoaching: Boolean = false

    suspend fun getCareerProgramTabData(): SkillDashboardData? {
        return withContext(ioDispatcher) {
            val myClasses = async {
                careerProgramService.getMyClasses(classType = "skillCareerProgramCourse")
            }

            // safeAsync may yield null instead of a Deferred; the ?.await() below then skips
            // waiting and passes null for that part.
            val courseCategories = safeAsync {
                courseCategoryService.getCourseCategory(true, buildTsgQuery())
            }

            val allPrograms = safeAsync {
                skillCourseApi.getAllProgramsDefaults(
                    "skillCareerProgramCourse",
                    true,
                    0L,
                    fetchSimilarClass = true,
                    similarCount = true,
                    classOverview = buildProductsQuery(),
                    permanentExpired = true
                )
            }

            // The list is built only after every await returns, so the section order comes from
            // prepareCareerProgramData and not from which request finishes first.
            prepareCareerProgramData(
                myClassesResponse = myClasses.await(),
                category = courseCategories?.await(),
                content = allPrograms?.await()
            )
        }
    }

    private suspend fun prepareCareerProgramData(
        myClassesResponse: MyClassesResponse?,
        category: CourseCategory?,
        content: CourseCategoriesContent?
    ): SkillDashboardData {
        val completeDataSet = mutableListOf<Any>()
        val liveCoachingData = careerProgramService.fetchLiveCoaching(myClassesResponse)
        addLiveCoachingSection(completeDataSet, liveCoachingData)
        // Reads hasLiveCoaching, which addLiveCoachingSection has just set; swapping these two
        // lines would pass the value left from the previous call.
        careerProgramService.addCourseCategories(category, content, completeDataSet, hasLiveCoaching)
        addWhySkillSection(completeDataSet)
        return SkillDashboardData(completeDataSet)
    }

    fun addLiveCoachingSection(
        completeDataSet: MutableList<Any>,
        liveCoachingCardData: LiveCoachingCardData?
    ) {
        // A non-empty liveCoaching list appends three entries in order: the heading, the title row
        // and the card data itself. An empty list appends nothing and sets the flag to true.
        liveCoachingCardData?.let { cardData ->
            if (!cardData.liveCoaching.isNullOrEmpty()) {
                completeDataSet.add(CalveDexHeading())
                hasLiveCoaching = false
                val liveCoachingTitle = R.string.your_skill_courses
                completeDataSet.add(SkillLandingScreenTitle(liveCoachingTitle))
                completeDataSet.add(cardData)
            } else {
                hasLiveCoaching = true
            }
        }
    }

    fun addWhySkillSection(completeDataSet: MutableList<Any>) {
        val mentorTitle = R.string.why_skill_academy
        val mentorDescription = R.string.why_skill_academy_description

        completeDataSet.add(
            WhyCalveDexTitle(
                mentorTitle = mentorTitle,
                mentorDescription = mentorDescription
            )
        )
        // The unique-features rows follow the WhyCalveDexTitle entry, so they appear below
        // that heading.
        completeDataSet.addAll(TBSelectUniqueFeaturesModel.getUniqueFeaturesSectionInSingleObject(true))
    }

    // Field projection for the course category request
    private fun buildTsgQuery(): String {
        return "{\"count\":1,\"tsgId\":1,\"tsgTitle\":1,\"order\":1}"
    }

    // Field projection for the career program listing request
    private fun buildProductsQuery(): String {
        return "{\"labels\":1,\"products\":{\"_id\":1,\"titles\":1,\"servesFrom\":1,\"type\":1,\"isFree\":1,\"releaseDate\":1,\"isSkillCourse\":1,\"courseLogo\":1,\"classProperties\":{\"classType\":1,\"titleAlias\":1},\"classInfo\":{\"courseSellingImage\":1,\"programFeatures\":1,\"skillInfo\":1,\"expectedSalary\":1},\"availTill\":1,\"hasAccess\":1,\"purchaseInfo\":1,\"colorCode\":1}}"
    }
}
