/*
 * Fetches three remote results at the same time and merges them into one ordered List<Any> of
 * mixed item objects for a scholarship test. ScholarshipTestDetailRepo.getScholarshipTestDetail
 * awaits all three on the IO dispatcher and hands them to buildScholarshipItems. That method first
 * changes the marketing response's test object in place with the applyRegistration, applyCurTime
 * and applyImage helpers and with promo course data, and only then adds it to the list. It then
 * appends headings, reward marketing, winner stats, four fixed description entries, the other
 * tests (minus the one matching courseId) and FAQs. A separate payment status lookup goes through
 * BasePaymentRepository.
 */
package scholarship.testdetail

import android.content.res.Resources
import app.api2.CourseApi5
import app.api2.TestsApi
import com.dornerio.tbapp.models.course.allCourses.PopularCoursesResponse
import com.dornerio.tbapp.models.passes.models.PassFAQs
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipStats
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTestDesc
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTestDescParent
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTestHeading
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading
import com.dornerio.tbapp.models.scholarshipTest.marketing.Data
import com.dornerio.tbapp.models.scholarshipTest.marketing.ScholarshipTestMarketing
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.payment.BasePaymentRepository
import com.dornerio.tbapp.repo.repositories.ComponentSeenRepository
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Resources supplies the heading strings in buildScholarshipItems and is also passed to the two
 * helper repositories.
 */
class ScholarshipTestDetailRepo(private val resources: Resources): BaseRepo() {
    /**
     * Serves both the marketing detail request and the test list request; both service proxies
     * come from the retrofit instance inherited from BaseRepo.
     */
    private val tbSelectService = retrofit.create(CourseApi5::class.java)
    private val popularCoursesService = retrofit.create(TestsApi::class.java)


    private val testSeriesRepo = ComponentSeenRepository(resources)

    /**
     * Used only by getScholarshipDetailsPlaceholder.
     */
    private val paymentRepo = BasePaymentRepository(resources)

    /**
     * All three requests start before any await, so they run concurrently; under structured
     * concurrency a failure in one cancels the others and is rethrown from withContext. Null ids
     * and servesFrom are sent as empty strings.
     */
    suspend fun getScholarshipTestDetail(
        courseId: String?,
        goalId: String?,
        goalTitle: String?,
        servesFrom: String?) = withContext(ioDispatcher) {

            val testMarketingCall = async {
                tbSelectService.getScholarshipTestDetail(courseId.orEmpty())
            }

            val testListCall = async {
                tbSelectService.getScholarshipTest(servesFrom = servesFrom.orEmpty())
            }

            val popularCoursesCall = async {
                popularCoursesService.getScholarshipPromo(courseId.orEmpty())
            }

            // The await order does not affect timing, because all three calls are already running.
            val scholarshipTestMarketingResponse = testMarketingCall.await()
            val scholarshipTestListResponse = testListCall.await()
            val popularCoursesReposne = popularCoursesCall.await()

            // courseId is passed again as scholarshipId, so the test whose scholarshipId equals it
            // is left out of the tests list.
            return@withContext buildScholarshipItems(
                goalId,
                goalTitle,
                scholarshipTestMarketingResponse,
                scholarshipTestListResponse,
                courseId,
                popularCoursesReposne,
            )
    }

    /**
     * The flag is copied onto the nested test before that test is added to the list, so the added
     * item already carries it.
     */
    private fun applyRegistration(data: Data) {
        data.test.registered = data.isRegistered
    }

    /**
     * Everything runs inside data?.run, so null marketing data gives an empty list even when the
     * test list has tests.
     */
    private fun buildScholarshipItems(
        goalId: String?,
        goalTitle: String?,
        scholarshipTestMarketing: ScholarshipTestMarketing,
        scholarshipTestList: ScholarshipTest,
        scholarshipId: String?,
        popularCoursesResponse: PopularCoursesResponse?,
    ): List<Any> {

        return mutableListOf<Any>().apply {

            scholarshipTestMarketing.data?.run {
                applyRegistration(this)
                applyCurTime(scholarshipTestMarketing)
                applyImage(scholarshipTestMarketing)
                // Only the first promo class is used; if there is none, the test keeps the course
                // name, id and costs it came with.
                popularCoursesResponse?.data?.classes?.firstOrNull()
                    ?.let {
                        scholarshipTestMarketing.data?.test?.courseName = it.titles
                        scholarshipTestMarketing.data?.test?.courseId = it._id
                        scholarshipTestMarketing.data?.test?.cost = it.cost
                        scholarshipTestMarketing.data?.test?.oldCost = it.oldCost
                    }
                scholarshipTestMarketing.data?.test?.rewardTitle =
                    scholarshipTestMarketing.data?.scholarship?.rewardTitle
                scholarshipTestMarketing.data?.test?.subTitle =
                    scholarshipTestMarketing.data?.scholarship?.subTitle
                // The goal fields are overwritten only when both goalId and goalTitle are
                // non-empty; the test itself is added either way.
                scholarshipTestMarketing.data?.test?.let {
                    if (!goalId.isNullOrEmpty() && !goalTitle.isNullOrEmpty()) {
                        it.goalId = goalId
                        it.goalTitle = goalTitle
                    }
                    add(it)
                }

                scholarshipTestMarketing.data?.scholarship?.rewardMarketing?.title?.let {
                    add(ScholarshipTestHeading(it))
                }
                // The reward marketing object gets the test attached and is added even when its
                // title was null and no heading preceded it.
                scholarshipTestMarketing.data?.scholarship?.rewardMarketing?.apply {
                    scholarshipTestMarketing.data?.test?.let {
                        test = it
                    }
                    add(this)
                }

                val prevWinnersString = this@ScholarshipTestDetailRepo.resources.getString(
                    R.string.prev_winners
                )

                // This heading is added even when prevWinners is null and nothing follows it.
                add(ScholarshipTestHeading(prevWinnersString))


                // A non-null prevWinners yields two items: a ScholarshipStats built from attended
                // and scholsWon, then the object itself.
                scholarshipTestMarketing.data?.scholarship?.prevWinners?.let {
                    add(ScholarshipStats(it.attended, it.scholsWon))
                }
                scholarshipTestMarketing.data?.scholarship?.prevWinners?.let {
                    add(it)
                }

                val whyParticipate = this@ScholarshipTestDetailRepo.resources.getString(
                    R.string.why_participate_scholarship_test
                )
                add(ScholarshipTestHeading(whyParticipate))

                // The four entries are fixed resource ids; the first passes true as its fourth
                // argument and the last sets isLastItem = true.
                mutableListOf(
                    ScholarshipTestDesc(
                        R.string.win_scholarships,
                        R.string.worth_of_scholarship,
                        R.drawable.ic_scholarship_icon,
                        true
                    ),
                    ScholarshipTestDesc(
                        R.string.assured_prizes,
                        R.string.perform_in_live_test,
                        R.drawable.ic_assured_prizes_icon,

                    ),
                    ScholarshipTestDesc(
                        R.string.in_depth_analysis,
                        R.string.get_insights,
                        R.drawable.ic_analysis_icon_new
                    ),
                    ScholarshipTestDesc(
                        R.string.live_competition,
                        R.string.see_where_you_stand,
                        R.drawable.ic_live_competition_icon_new,
                        isLastItem = true
                    )
                ).let {
                    add(ScholarshipTestDescParent(descList = it))
                }

                // curTime is copied before removal, and the heading and list are added only if
                // tests remain. For example, tests [A(s1), B(s2)] with scholarshipId s1 become [B]
                // and are added; [A(s1)] alone becomes empty and adds nothing.
                applyCurTimeToTests(scholarshipTestList)
                scholarshipTestList.removeTestById(scholarshipId)
                if (!scholarshipTestList.data.tests.isNullOrEmpty()) {
                    add(TbSelectScholarshipTestHeading())
                    scholarshipTestList.apply {
                        data.tests?.onEach {
                            if (!goalId.isNullOrEmpty() && !goalTitle.isNullOrEmpty()) {
                                it.goalId = goalId
                                it.goalTitle = goalTitle
                            }
                        }
                    }
                    add(scholarshipTestList)
                }
                val faqList = scholarshipTestMarketing.data?.scholarship?.faq

                // Only null is checked, so an empty FAQ list still adds the heading and an empty
                // PassFAQs.
                faqList?.let {
                    val faqHeadingString = this@ScholarshipTestDetailRepo.resources.getString(
                        R.string.faq
                    )
                    add(ScholarshipTestHeading(faqHeadingString))
                    add(PassFAQs(it))
                }
            }
        }
    }

    // Drops the last test whose scholarship id matches the given one
    private fun ScholarshipTest.removeTestById(scholarshipId: String?) {
        // A null scholarshipId matches tests whose scholarshipId is null. For [s1, s2, s1] with
        // s1, idx ends at 2 and the result is [s1, s2].
        var idx = -1
        this.data.tests?.forEachIndexed { index, prevAttemptedXStudentList ->
            if (prevAttemptedXStudentList.scholarshipId == scholarshipId) {
                idx = index
            }
        }
        val arrayList = this.data.tests?.toMutableList()
        if (idx != -1) {
            arrayList?.removeAt(idx)
        }
        // tests is replaced with a new copy even when nothing was removed; a null tests stays
        // null.
        this.data.tests = arrayList

    }

    /**
     * Copies the list's curTime onto every test so each one carries the same time.
     */
    private fun applyCurTimeToTests(test: ScholarshipTest) {
        val curTime = test.curTime
        test.data.tests?.forEach { xTest: TestSeriesSectionTest ->
            xTest.scholarshipCurTime = curTime
        }
    }

    /**
     * Gives the marketing test the response-level curTime, as applyCurTimeToTests does for the
     * list.
     */
    private fun applyCurTime(scholarshipTestMarketing: ScholarshipTestMarketing) {
        val curTime = scholarshipTestMarketing.curTime
        scholarshipTestMarketing.data?.test?.scholarshipCurTime = curTime
    }

    /**
     * The test's image is replaced only when the scholarship has a non-null image.
     */
    private fun applyImage(scholarshipTestMarketing: ScholarshipTestMarketing) {
        scholarshipTestMarketing.data?.scholarship?.image?.let {
            scholarshipTestMarketing.data?.test?.image = it
        }
    }

    /**
     * Wraps id and type in a map under the keys mid and mType and returns whatever
     * getPaymentStatus returns.
     */
    fun getScholarshipDetailsPlaceholder(id: String, type: String) = paymentRepo.getPaymentStatus(
        hashMapOf("mid" to id, "mType" to type)
    )
}
