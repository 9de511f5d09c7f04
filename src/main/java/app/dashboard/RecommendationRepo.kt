/*
 * Loads recommendations from the tests API and flattens them into one mixed list for display.
 * fetchRecommendations runs the request and the list building on the IO dispatcher.
 * buildSectionsByType then picks one section or all of them from testType. Each section helper
 * appends a SectionTitleViewType2 header and then its items into a shared list. Items are changed
 * in place before they are added, for example with curTime, premium or quiz flags, so callers get
 * the same objects the response held.
 */
package app.dashboard

import android.content.res.Resources
import android.text.TextUtils

import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.tests.recommend.RecommendResponse
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.dornerio.tbapp.resource_module.R

import app.api2.TestsApi
import app.mapping.QuizTestDecorator

import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class RecommendationRepo(private val resources: Resources) : BaseRepo() {

    /**
     * Built once per repo instance from the retrofit instance inherited from BaseRepo.
     */
    private val api: TestsApi = retrofit.create(TestsApi::class.java)

    /**
     * Adds nothing when classes is null or empty; otherwise adds a header and at most the first 20
     * classes, so 25 classes yield 21 list entries.
     */
    private fun addCourses(response: RecommendResponse, displayItems: MutableList<Any>) {
        response.data.items.classes?.let { classes ->
            val c2 = SectionTitleViewType2(null, R.string.courses_cap, com.dornerio.tbapp.repo.R.style.Body2DarkLeft, "source_app_strings", null, null)
            if (classes.isNotEmpty()) {
                displayItems.add(c2)
                for (i in classes.indices) {
                    // The loop still visits every index, but only indices 0 to 19 reach the list.
                    if (i < 20) {
                        val classEntity = classes[i]
                        displayItems.add(classEntity)
                    }
                }
            }
        }
    }

    /**
     * Same header-plus-first-20 rule as courses; each added video entity is stamped with the
     * response's curTime.
     */
    private fun addVideos(response: RecommendResponse, displayItems: MutableList<Any>) {
        response.data.items.entities?.let { entities ->
            val v2 = SectionTitleViewType2(null, R.string.videos_cap, com.dornerio.tbapp.repo.R.style.Body2DarkLeft, "source_app_strings", null, null)
            if (entities.isNotEmpty()) {
                displayItems.add(v2)
                for (i in entities.indices) {
                    if (i < 20) {
                        val entity = entities[i]
                        entity.curTime = response.curTime
                        displayItems.add(entity)
                    }
                }
            }
        }
    }

    /**
     * Creates one TestBookSelectRepo per call; each of the first 20 premium classes is flagged
     * isPremium and passed to markSeen before it is added.
     */
    private fun addLiveCoaching(response: RecommendResponse, displayItems: MutableList<Any>) {
        response.data.items.premiumClasses?.let { premiumClasses ->
            val c2 = SectionTitleViewType2(null, R.string.live_coaching_cap, com.dornerio.tbapp.repo.R.style.Body2DarkLeft, "source_app_strings", null, null)
            if (premiumClasses.isNotEmpty()) {
                displayItems.add(c2)
                val selectRepo = TestBookSelectRepo(resources)
                for (i in premiumClasses.indices) {
                    if (i < 20) {
                        val course = premiumClasses[i]
                        course.isPremium = true
                        selectRepo.markSeen(course)
                        displayItems.add(course)
                    }
                }
            }
        }
    }

    /**
     * Calls setCustomProperties on each added test series' details before adding it; the 20-item
     * cap applies as in the other sections.
     */
    private fun addTestSeries(response: RecommendResponse, displayItems: MutableList<Any>) {
        response.data.items.testSeriesList?.let { testSeriesList ->
            val ts2 = SectionTitleViewType2(null, R.string.test_series_cap, com.dornerio.tbapp.repo.R.style.Body2DarkLeft, "source_app_strings", null, null)
            if (testSeriesList.isNotEmpty()) {
                displayItems.add(ts2)
                for (i in testSeriesList.indices) {
                    if (i < 20) {
                        val testSeries = testSeriesList[i]
                        testSeries.details.setCustomProperties()
                        displayItems.add(testSeries)
                    }
                }
            }
        }
    }

    /**
     * Unlike the other sections, the header is added whenever the list is non-null, even when it
     * is empty, and no 20-item cap applies. The header is tagged with type "quizzes".
     */
    private fun addQuizzes(
        quizzes: ArrayList<TestSeriesSectionTest>?,
        displayItems: MutableList<Any>,
        curTime: String
    ) {
        quizzes?.let { quizzzz ->
            val q2 = SectionTitleViewType2(null, R.string.quizzes_cap, com.dornerio.tbapp.repo.R.style.Body2DarkLeft, "source_app_strings", null, null).apply { type = "quizzes" }
            displayItems.add(q2)
            for (i in quizzzz.indices) {
                val quiz = quizzzz[i]
                quiz.screen = "QUIZ"
                quiz.type = "QUIZ"
                quiz.isFree = true
                quiz.showTags = true
                // isResumable is only set to true here; any other status leaves its current value.
                if (!TextUtils.isEmpty(quiz.status) && quiz.status == "resumable") {
                    quiz.isResumable = true
                }
                // Runs after the flags above are set, with curTime taken from the response or an
                // empty string.
                QuizTestDecorator.applyState(quiz, curTime)
                displayItems.add(quiz)
            }
        }
    }

    /**
     * A known testType returns just that section, for example "video" gives only the videos header
     * and items. Any other value builds all five in a fixed order: test series, live coaching,
     * courses, quizzes, videos.
     */
    private fun buildSectionsByType(response: RecommendResponse, testType: String): List<Any> {
        val displayItems = ArrayList<Any>()
        when (testType) {
            "testSeries" -> {
                addTestSeries(response, displayItems)
                return displayItems
            }
            "liveCoaching" -> {
                addLiveCoaching(response, displayItems)
                return displayItems
            }
            "courses" -> {
                addCourses(response, displayItems)
                return displayItems
            }
            "quizzes" -> {
                // A null curTime on the response becomes an empty string before it reaches the
                // quiz decorator.
                addQuizzes(response.data.items.quizzes, displayItems, response.curTime.orEmpty())
                return displayItems
            }
            "video" -> {
                addVideos(response, displayItems)
                return displayItems
            }
            else -> {
                addTestSeries(response, displayItems)
                addLiveCoaching(response, displayItems)
                addCourses(response, displayItems)
                addQuizzes(response.data.items.quizzes, displayItems, response.curTime.orEmpty())
                addVideos(response, displayItems)
            }
        }
        return displayItems
    }

    // Projection of the fields requested from the recommendation endpoint
    internal fun fieldSelectionQuery() = "{\"items\":{\"testSeries\":{\"details\":{\"id\":1,\"hasSkippableSections\":1,\"name\":1,\"description\":1,\"languages\":1,\"features\":{\"title\":1,\"subtitle\":1,\"iconUrl\":1},\"exam\":{\"id\":1},\"course\":{\"id\":1},\"icon\":1,\"showSyllabus\":1,\"sections\":{\"id\":1,\"name\":1,\"shortName\":1,\"subsections\":{\"id\":1,\"name\":1,\"paidTestCount\":1,\"freeTestCount\":1,\"tests\":1}},\"paidTestCount\":1,\"freeTestCount\":1,\"canPurchaseThrough\":1,\"slug\":1,\"isFree\":1,\"target\":{\"_id\":1,\"title\":1},\"targetGroup\":{\"_id\":1,\"title\":1},\"targetSuperGroup\":{\"_id\":1,\"title\":1},\"faqDetails\":1},\"studentStats\":1},\"quizzes\":{\"purchaseInfo\":1,\"hasAccess\":1,\"labelTags\":1,\"id\":1,\"onClickPopup\":1,\"onClickPopupForReattempt\":1,\"title\":1,\"course\":{\"id\":1},\"isFree\":1,\"questionCount\":1,\"duration\":1,\"availTill\":1,\"availFrom\":1,\"totalMark\":1,\"isLive\":1,\"isQuiz\":1,\"status\":1,\"startTime\":1,\"endTime\":1,\"description\":1,\"servesOn\":1,\"languages\":1,\"isAnalysisGenerated\":1,\"registeredCount\":1,\"scholarshipId\":1,\"image\":1},\"premiumClasses\":{\"_id\":1,\"description\":1,\"oldCost\":1,\"cost\":1,\"availTill\":1,\"quantity\":1,\"numPurchased\":1,\"courseLogo\":1,\"titles\":1,\"classProperties\":1,\"classInfo\":{\"courseSellingImage\":1,\"facultiesImage\":1,\"subjectWiseSyllabus\":1,\"classFeature\":1,\"whyTakeThisCourse\":1,\"preRequisites\":1,\"faqs\":1},\"isDemoModuleAvail\":1,\"isPremium\":1},\"entities\":{\"_id\":1,\"name\":1,\"courses\":1,\"type\":1,\"hostingMedium\":1,\"embedChat\":1,\"url\":1,\"m3u8\":1,\"createdOn\":1,\"updatedOn\":1,\"duration\":1,\"instructors\":1,\"learningType\":1,\"languages\":1,\"availableFrom\":1,\"startTime\":1,\"tags\":1,\"resourceUrls\":1,\"aspectRatio\":1,\"target\":1}}}"

    /**
     * Both the network call and the mapping run on ioDispatcher. The async is awaited straight
     * away, so there is no parallelism, and any exception from the API call reaches the caller
     * when it is awaited.
     */
    suspend fun fetchRecommendations(entity: String, testType: String): List<Any> {
        return withContext(ioDispatcher) {
            val recommendedResponse =
                async { api.getRecommendedTests(entity, fieldSelectionQuery()) }
            buildSectionsByType(recommendedResponse.await(), testType)
        }
    }
}
