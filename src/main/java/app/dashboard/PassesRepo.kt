/*
 * Loads pass-related data and turns it into one ordered, mixed-type List<Any> of items for the
 * passes page. fetchPassRepoData starts five requests concurrently on the IO dispatcher and waits
 * for all of them. It then passes the results to buildPassItems, which appends sections in a fixed
 * order through helper methods that all mutate the same list. updatePageTitle edits a
 * PassPageTitle that is already in the list, so it only has an effect after addPageTitle has added
 * one. fetchGoalResponse, fetchPurchaseState and fetchAsyncPasses are standalone calls that
 * callers can make.
 */
package app.dashboard

import android.content.res.Resources

import com.dornerio.tbapp.analytics.AnalyticsModule
import com.dornerio.tbapp.analytics.IntercomUserHelper
import com.dornerio.tbapp.models.dashboard.PassHeading
import com.dornerio.tbapp.models.dashboard.PassesTestPassStart
import com.dornerio.tbapp.models.dashboard.examsCovered.CoveredExamsResponse
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.pageScreen.PassesPageData
import com.dornerio.tbapp.models.passes.TalneVikRemainingDaysDataItem
import com.dornerio.tbapp.models.passes.PassTitleHeading
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.passes.models.AdvancePreparationClass
import com.dornerio.tbapp.models.passes.models.PassFAQs
import com.dornerio.tbapp.models.passes.models.PassMustHaveClass
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tbpass.PassBasicUtil
import com.dornerio.tbapp.models.tbpass.RecommendedGlobalPass
import com.dornerio.tbapp.models.tbpass.purchaseState.PassPurchaseStateResponse
import com.dornerio.tbapp.models.viewType.PassPageTitle
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.CourseRepo
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import com.dornerio.tbapp.repo.repositories.StudentRepo
import com.dornerio.tbapp.repo.repositories.TBPassBottomSheetRepository
import com.dornerio.tbapp.resource_module.R

import io.intercom.android.sdk.UserAttributes

import app.api2.PassScreenApi
import app.goal.state.AppPrefs
import app.goal.state.CouponPromotionCache
import app.pass.pitch.PassUtils
import app.obredex.landing.SuperCommonRepo

import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Repo that loads pass-related data and builds the items shown on the passes page.
 */
class PassesRepo(private var resources: Resources): BaseRepo()  {

    /**
     * Callers can read this flag, but only this class can change it.
     */
    var loaded = false
        private set

    // Repositories used to build the page
    private val tbPassesRepo = ProductsRepo()
    private val studentPassRepo = StudentRepo()
    private val goalRepo = SuperCommonRepo()
    private val examRepo = CourseRepo(resources)
    private val passListRepo = TBPassBottomSheetRepository(resources)
    /**
     * Built from the retrofit instance inherited from BaseRepo, and used for the page JSON,
     * purchase state and global-pass calls.
     */
    private val service = retrofit.create(PassScreenApi::class.java)

    /**
     * goalQuery limits the goal response to the goal's title property.
     */
    suspend fun fetchGoalResponse(userId: String): GoalResponse {
        return goalRepo.getGoalTitle(userId, goalQuery())
    }

    suspend fun fetchPurchaseState(userId: String): PassPurchaseStateResponse {
        return service.getPassPurchaseState(userId)
    }

    /**
     * Each request is launched before any await, so all five run concurrently. A failure in a
     * plain async child propagates out of withContext and cancels the others. The exam request
     * uses safeAsync and reaches buildPassItems as a nullable value.
     */
    suspend fun fetchPassRepoData(passesQuery: String): List<Any> = withContext(ioDispatcher) {
        // Fetch data concurrently
        val passPageDeferred = async { service.getPassPageJSON() }
        val studentPassDeferred = async { studentPassRepo.getUserPassDetails() }
        val examDeferred = safeAsync { examRepo.getCoveredExams() }
        val tbPassesResultDeferred = async { tbPassesRepo.fetchEventPasses(passesQuery) }
        // Asks for global best-offer passes, with a projection that returns only the tbPasses
        // field.
        val bestOfferPassDeferred = async { fetchAsyncPasses(isGlobal = true, bestOffer = true, query = tbPassesQuery()) }

        // Await
        val passPage = passPageDeferred.await().data
        val studentPass = studentPassDeferred.await()
        val tbPassesResult = tbPassesResultDeferred.await()
        val exams = examDeferred.await()
        val bestOfferPass = bestOfferPassDeferred.await()

        // Build the page items
        buildPassItems(passPage, studentPass, tbPassesResult, exams, bestOfferPass)
    }

    /**
     * Appends sections in a fixed order: page title, referrer, global-pass days, notice,
     * recommended banner, passes, must-have, advance prep, exam groups, pass heading, FAQ. Each
     * conditional section is skipped when its data is missing.
     */
    private fun buildPassItems(
        passPage: PassesPageData?,
        student: UserPassDetailsData,
        passResult: EventGsonTBPasses,
        exams: CoveredExamsResponse?,
        bestOffer: EventGsonTBPasses
    ): List<Any> {
        val items = mutableListOf<Any>()
        val passStudents = passResult.data.activePassStudents
        addPageTitle(items, passPage, passStudents)

        // The referrer strip is shown only to users that AppPrefs does not mark as paid.
        passResult.data.referrer?.let { if (!AppPrefs.isPaidUser()) items.add(it) }

        if (AppPrefs.isGlobalPassActive()) {
            // Days left are derived from the global-pass expiry date stored in AppPrefs.
            val days = PassBasicUtil.getPassDaysLeft(AppPrefs.getTalneVikExpiryDate())
            items.add(TalneVikRemainingDaysDataItem(days))
        }
        // buildNoticeItems returns zero or one item, so Intercom attributes are pushed at most
        // once, and only when a notice exists.
        for (item in buildNoticeItems(student)) {
            trackPassAttributes(student)
            items.add(item)
        }

        val plansPageImageConfig = CouponPromotionCache.instance.findComponentItem("plansPageImage")
        // first() below cannot throw, because this check requires at least one best-offer pass.
        // The background falls back to #141042 when bgColors is null or empty.
        if (plansPageImageConfig?.isVisible == true && !plansPageImageConfig.image.isNullOrEmpty() && !bestOffer.data.tbPasses.isNullOrEmpty()) {
            items.add(
                RecommendedGlobalPass(
                    plansPageImageConfig.image!!,
                    plansPageImageConfig?.bgColors?.getOrNull(0) ?: "#141042",
                    bestOffer.data.tbPasses.first()
                )
            )
            // Once the banner is added, the page title already in the list is marked as not
            // selected.
            updatePageTitle(items)  // Recheck page title
        }

        // A notice of type TestPassNoticeItem also deselects the title. Running updatePageTitle
        // twice gives the same result, because both calls set isSelected to false.
        val isRecommendedExists =
            items.filterIsInstance<TestPassNoticeItem>().isNotEmpty()
        if (isRecommendedExists) updatePageTitle(items)

        addPassesSection(items, passPage, passResult)
        items.add(
            PassTitleHeading(
                titleRes = R.string.testbook_pass_must_have,
                spanCount = 1
            )
        )
        items.add(PassMustHaveClass())
        items.add(
            PassTitleHeading(
                titleRes = R.string.experience_advance_prep,
                spanCount = 1
            )
        )
        items.add(AdvancePreparationClass())
        // Result is not used
        exams?.data?.superGroup?.isEmpty()
        // This heading spans two columns, while the other headings use a span of one.
        passPage?.examCountInfo?.let {
            items.add(
                PassTitleHeading(
                    title = it,
                    spanCount = 2
                )
            )
        }
        // Null entries in superGroup are skipped, and each remaining group becomes its own item.
        exams?.data?.superGroup?.forEach { group -> group?.let { items.add(it) } }

        // Added only when a best pass and the student's global-pass flag are both available.
        buildPassHeading(passResult, student)?.let { items.add(it) }

        // The FAQ heading is added only together with its PassFAQs item.
        passPage?.faq?.let {
            val faqs = PassFAQs(it)
            items.add(
                PassTitleHeading(
                    titleRes = R.string.faq_full_form,
                    spanCount = 1
                )
            )
            items.add(faqs)
        }

        return items
    }

    private fun addPassesSection(
        items: MutableList<Any>,
        passes: PassesPageData?,
        passResult: EventGsonTBPasses
    ) {
        // passListRepo appends the global passes directly into items. The page's
        // activeGlobalPasses value then follows them.
        passListRepo.addGlobalPasses(passResult, items)
        passes?.activeGlobalPasses?.let { items.add(it) }
    }

    private fun buildPassHeading(
        passResult: EventGsonTBPasses,
        student: UserPassDetailsData
    ): Any? {
        // Returns null when there is no best pass, or when the student data or hasActiveGlobalPass
        // is null. The flag is also written onto the pass object itself.
        val bestPass: TBPass = PassUtils.getBestPass(passResult.data.tbPasses) ?: return null
        val hasGlobal: Boolean = student.data?.hasActiveGlobalPass ?: return null
        bestPass.havePass = hasGlobal
        val startFrom = TestPassStartsFrom(bestPass, hasGlobal)
        passResult.data.referrer?.let { startFrom.referralStripItem = it }
        return PassHeading(PassesTestPassStart(startFrom, bestPass))
    }

    /**
     * Wraps the nullable notice in a list of zero or one elements.
     */
    private fun buildNoticeItems(student: UserPassDetailsData): List<Any> {
        val items = mutableListOf<Any>()
        val notice = PassUtils.getNoticeItem(student, true)
        notice?.let { items.add(it) }
        return items
    }

    /**
     * Does nothing if no title was added, for example when addPageTitle skipped it. Otherwise it
     * replaces the first PassPageTitle in place with a copy where isSelected is false.
     */
    private fun updatePageTitle(items: MutableList<Any>) {
        val heading =
            items.filterIsInstance<PassPageTitle>().firstOrNull() ?: return
        val index = items.indexOf(heading)
        items[index] = heading.copy(isSelected = false)
    }

    private fun addPageTitle(
        items: MutableList<Any>,
        passPage: PassesPageData?,
        passStudents: ArrayList<String>
    ) {
        // The title is added only when the page, its title and all five counts are non-null. A
        // single missing count, such as mockTests, returns from let and skips the whole title.
        passPage?.let { page ->
            page.title?.let { title ->
                val onlineCourses = page.onlineCourses ?: return@let
                val mockTests = page.mockTests ?: return@let
                val activeGlobalPasses = page.activeGlobalPasses ?: return@let
                val totalPypCount = page.totalPypCount ?: return@let
                val examCountInfoInt = page.examCountInfoInt ?: return@let
                // examCountInfoInt is shown as text, so 120 becomes "120".
                val pageTitle = PassPageTitle(
                    title = title,
                    mockTests = mockTests,
                    onlineCourses = onlineCourses,
                    exams = totalPypCount,
                    testPasses = activeGlobalPasses,
                    sectionTitle = examCountInfoInt.toString(),
                    passStudents = passStudents
                )
                items.add(pageTitle)
            }
        }
    }

    private fun trackPassAttributes(passData: UserPassDetailsData) {
        // Nothing is sent when analytics is disabled. A null expiry is sent as a fallback value
        // instead of the attribute being left out.
        if (!AnalyticsModule.instance.isEnabled) return
        val expiry = passData.data?.passExpiry ?: ""
        val attrs = UserAttributes.Builder()
            .withCustomAttribute("productType", "pass")
            .withCustomAttribute("productExpiryDate", expiry)
            .build()
        IntercomUserHelper.updateUser(attrs)
    }

    private fun goalQuery(): String {
        return "{\"goal\":{\"properties\":{\"title\":1}}}"
    }

    /**
     * A projection that keeps only the tbPasses field of the response.
     */
    private fun tbPassesQuery(): String {
        return "{\"tbPasses\":1}"
    }

    /**
     * Public, and also used inside this class for the best-offer request in fetchPassRepoData.
     */
    suspend fun fetchAsyncPasses(isGlobal: Boolean, bestOffer: Boolean, query: String): EventGsonTBPasses {
        return service.getAsyncGlobalPasses(isGlobal = isGlobal, bestOffer = bestOffer, query = query)
    }
}
