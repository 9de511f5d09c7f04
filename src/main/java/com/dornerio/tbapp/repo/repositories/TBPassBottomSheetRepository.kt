/*
 * Builds the mixed item list a pass bottom sheet renders, and forwards pass, plan and lead calls
 * to TbPassesLoader. getPasses zips the event-pass and page responses, then combinePassData
 * appends items in a fixed order: an optional title header, the converted global passes, an
 * unapplied coupon, a buy-pass CTA and an optional referrer. The suspend methods switch to
 * BaseRepo's IO dispatcher, while the Rx methods leave threading to their sources or to
 * subscribeOn. The Resources given at construction are used by both the loader and the strings
 * built here.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import androidx.annotation.VisibleForTesting
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.pageScreen.PassesPageData
import com.dornerio.tbapp.models.pageScreen.PassesPageResponse
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCTA
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.SuperAndTbPassPlanDetailsData
import com.dornerio.tbapp.models.viewType.PassPageTitle
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.withContext
import app.pass.pitch.PassUtils
import app.goal.state.AppPrefs
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import java.util.Date

class TBPassBottomSheetRepository(private val resources: Resources): BaseRepo() {
    /**
     * Declared var, so callers can replace the loader after construction; every fetch and post in
     * this class goes through it.
     */
    var passRepository = TbPassesLoader(resources)

    /**
     * True only when AppPrefs reports the global pass expired and the subscription for goalId is
     * not active; both preference reads run on the IO dispatcher.
     */
    suspend fun hasTbPass(goalId:String): Boolean {
        return withContext(getIoDispatcher()) {
            AppPrefs.isGlobalPassExpired() && !AppPrefs.isGoalSubActive(goalId)
        }
    }

    suspend fun getGoalAndTbPassDetails(goalId: String , requestFor: String): SuperAndTbPassPlanDetailsData {
        return withContext(getIoDispatcher()) {
            passRepository.getGoalAndTbPassDetails(goalId, requestFor)
        }
    }
    /**
     * Returns the loader's Single unchanged, with no scheduler applied here, so the caller chooses
     * the subscription thread.
     */
    fun getEventPass(): Single<EventGsonTBPass> {
        return passRepository.fetchTbPass()
    }
    /**
     * Both sources are subscribed on Schedulers.io() and combined once each has emitted, so the list is
     * rebuilt only from a matched pair.
     */
    fun getPasses(): Single<List<Any>> {
        return Single.zip(
            passRepository.fetchEventPasses().subscribeOn(Schedulers.io()),
            passRepository.fetchPassesPage().subscribeOn(Schedulers.io())
        ) { passes, pageResponse ->
            combinePassData(passes, pageResponse)
        }
    }
    /**
     * Builds a fresh coupon item on each call with only its applied flag set; combinePassData
     * always passes false.
     */
    fun createCoupon(applied:Boolean): TBPassBottomSheetCoupon {
        val coupon = TBPassBottomSheetCoupon()
        coupon.applied = applied
        return coupon
    }

    @VisibleForTesting
    fun combinePassData(
        eventGsonTBPasses: EventGsonTBPasses,
        t2: PassesPageResponse
    ): List<Any> {
        val organisedData: MutableList<Any> = ArrayList()
        val passData = t2.data
        val activePassStudents = eventGsonTBPasses.data.activePassStudents

        // Header and referrer may be missing, so item positions shift and items cannot be found by
        // a fixed index.
        addPageTitle(organisedData, passData, activePassStudents)
        addGlobalPasses(eventGsonTBPasses, organisedData)
        addCoupon(organisedData, createCoupon(false))
        addIxmeVexCta(organisedData)
        addReferrer(eventGsonTBPasses, organisedData)

        return organisedData
    }
    /**
     * Suspends until the loader's post finishes on the IO dispatcher; any exception it throws
     * reaches the calling coroutine.
     */
    suspend fun postLeadForGoal(goalId: String, purpose: String, fName: String, email: String){
        withContext(getIoDispatcher()){
            passRepository.postLeadForGoal(goalId, purpose, fName, email)
        }
    }
    @VisibleForTesting
    fun addCoupon(organisedData: MutableList<Any>, tbPassBottomSheetCoupon: TBPassBottomSheetCoupon) {

        organisedData.add(tbPassBottomSheetCoupon)
    }
    @VisibleForTesting
    fun addGlobalPasses(eventGsonTBPasses: EventGsonTBPasses, organisedData: MutableList<Any>) {
        val tbPasses = mutableListOf<TBPass>()
        // A null data, null list or empty list yields no passes; selectBestPass and addAll still
        // run on the empty list, which leaves organisedData unchanged.
        if (eventGsonTBPasses.data != null && eventGsonTBPasses.data.tbPasses != null && eventGsonTBPasses.data.tbPasses.size > 0) {
            for (pass in eventGsonTBPasses.data.tbPasses) {
                // Only passes typed exactly "globalPass" are shown; all other types are dropped.
                if (pass.type.equals("globalPass")) {
                    try {
                        val tbPass = TBPass()
                        tbPass._id = pass._id
                        tbPass.title = pass.titles
                        tbPass.type = pass.type
                        tbPass.isRecommended = pass.isRecommended
                        tbPass.durationInDays = DateUtils2.getDaysFromValidity(pass.validity)
                        tbPass.durationDesc = pass.validityString
                        tbPass.cost = pass.cost
                        tbPass.oldCost = pass.oldCost
                        tbPass.stopEvents = pass.stopEvents
                        // Scales the total cost to a 30-day month, e.g. cost 600 over 180 days
                        // gives 600 * 30 / 180 = 100.
                        tbPass.newPricePerMonth = pass.cost * 30 / tbPass.durationInDays
                        tbPass.oldPricePerMonth = pass.oldCost * 30 / tbPass.durationInDays
                        // Recommended passes start selected; selectBestPass may mark one more pass
                        // without clearing this flag.
                        tbPass.isSelected = pass.isRecommended
                        tbPass.isCouponApplied = false
                        tbPass.couponAppliedText = ""
                        tbPass.currentTime = Date()

                        tbPass.testPassOffersMetadata = PassUtils.TestPassMapperCompanion.mapTestPassOffersMetadata(resources, pass)
                        tbPass.isJuspayTrans = pass.isJuspayTrans
                        tbPasses.add(tbPass)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }

        selectBestPass(tbPasses)
        organisedData.addAll(tbPasses)
    }

    /**
     * Marks the pass with the largest positive oldCost minus cost, looking only at non-recommended
     * passes. For example, two non-recommended passes with gaps 50 and 200 get iterator values 0
     * and 1, so index 1 is selected. When no gap is positive, index stays 0 and the first pass in
     * the list is selected.
     */
    @VisibleForTesting
    private fun selectBestPass(passes: MutableList<TBPass>?) {
        var maxDiff = 0
        var iterator = -1
        var index = 0

        if (passes != null) {
            for (pass in passes) {
                if (!pass.isRecommended) {
                    iterator++
                    val diff: Int = pass.oldCost - pass.cost
                    if (diff > maxDiff) {
                        maxDiff = diff
                        index = iterator
                    }
                }
            }
        }

        if (index != -1 && passes != null && index < passes.size) {
            passes[index].isSelected = true
        } else if (passes != null && passes.isNotEmpty()) {
            passes[passes.size - 1].isSelected = true
        }
    }


    /**
     * Appends a CTA item whose text is the localized buy_pass string from the resources given at
     * construction.
     */
    @VisibleForTesting
    fun addIxmeVexCta(organisedData: MutableList<Any>) {
        val tbPassBottomSheetCTA = TBPassBottomSheetCTA()
        tbPassBottomSheetCTA.setCtaText(
                resources.getString(
                        R.string.buy_pass
                )
        )
        organisedData.add(tbPassBottomSheetCTA)
    }

    /**
     * Adds a PassPageTitle only when passData and all six of its fields are non-null, so one
     * missing field drops the whole header. Note that mockTests is passed before onlineCourses,
     * and examCountInfoInt is passed as its decimal string.
     */
    @VisibleForTesting
    private fun addPageTitle(
            organisedData: MutableList<Any>,
            passData: PassesPageData?,
            activePassStudents: ArrayList<String>
    ) {
        var data: PassPageTitle? = null;
        val title = passData?.title
        val onlineCourses = passData?.onlineCourses
        val mockTests = passData?.mockTests
        val activeGlobalPasses = passData?.activeGlobalPasses
        val totalPypCount = passData?.totalPypCount
        val examCountInfoInt = passData?.examCountInfoInt
        if (title != null &&
                onlineCourses != null &&
                mockTests != null &&
                activeGlobalPasses != null &&
                totalPypCount != null &&
                examCountInfoInt != null
        ) {
            data = PassPageTitle(
                    title,
                    mockTests,
                    onlineCourses,
                    totalPypCount,
                    activeGlobalPasses,
                    examCountInfoInt.toString(),
                    activePassStudents
            )
        }
        if (data != null) {
            organisedData.add(data)
        }
    }

    /**
     * Appends the referrer only when both data and referrer are non-null.
     */
    @VisibleForTesting
    private fun addReferrer(passes: EventGsonTBPasses, organisedData: MutableList<Any>) {
        val referrer = passes.data?.referrer
        if (referrer != null) {
            organisedData.add(referrer)
        }
    }

}
