/*
 * SuperCommonRepo is a data layer for goal screens over the GoalApi Retrofit service, built from
 * the retrofit instance it inherits from BaseRepo. Most methods move the call onto ioDispatcher
 * with withContext and either return the response as it is or pull one nested field out of it,
 * giving null or false when a level is missing. The lead methods all send a PostLeadBody whose
 * type is "goal" through the same endpoint. A few methods also read or write AppPrefs, so they
 * change local state as well as calling the server.
 */
package app.obredex.landing

import android.text.TextUtils

import app.api2.GoalApi
import app.api2.AlnoLiaApi
import app.goal.state.AppPrefs

import com.dornerio.tbapp.models.dynamicCoupons.DraveToResponse
import com.dornerio.tbapp.models.misc.SharedPrefBrareVikPopupShownData
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.goalpage.GoalPromotionStateResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalProperties
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.OneOnOneMentorshipData
import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.network.BaseRepo

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SuperCommonRepo : BaseRepo() {
    /**
     * Created when the repo is constructed, from the inherited retrofit instance.
     */
    private val superCommonService: GoalApi = retrofit.create(GoalApi::class.java)

    /**
     * Created on first access only, through the lazy delegate.
     */
    private val goalService: AlnoLiaApi by lazy {
        retrofit.create(AlnoLiaApi::class.java)
    }

    /**
     * With the defaults, the request is made with an empty goal id and no product type.
     */
    suspend fun getBestCoupon(goalId: String = "", productTag: String? = null): DraveToResponse {
        return withContext(ioDispatcher) {
            // A null productTag is turned into an empty string, so the service never gets null for
            // it.
            superCommonService.getBestCoupon(goalId, productTag.orEmpty())
        }
    }

    /** The sale/promotion state of a goal, or of a product (such as "globalPass") when [productTag] is given. */
    suspend fun getGoalPromotionState(goalId: String = "", productTag: String? = null): GoalPromotionStateResponse {
        return withContext(ioDispatcher) {
            // Unlike getBestCoupon, a null productTag is passed through as null, by name, to the
            // productType parameter of the same endpoint that getGoalSaleBanner calls.
            superCommonService.getGoalSaleBanner(goalId, productType = productTag)
        }
    }

    suspend fun getCourseTagsByLanguage(
        courseId: String,
        goalId: String,
        language: String,
    ): MutableList<TagStats>? {
        val response = withContext(ioDispatcher) {
            superCommonService.getTagStatsForGoal(goalId, courseId, language)
        }
        // Returns null when the response carries no data.
        return response.data?.classes
    }

    suspend fun getCourseTagsByLanguageV2(
        courseId: String,
        goalId: String,
        language: String
    ): MutableList<TagStats>? {
        val response = withContext(ioDispatcher) {
            superCommonService.getTagStatsV2ForGoal(goalId, courseId, language)
        }
        // Same extraction as getCourseTagsByLanguage, over the V2 tag stats endpoint.
        return response.data?.classes
    }

    suspend fun getGoalProperties(goalId: String): GoalProperties? {
        // There is no withContext here, so the call runs in the caller's context, and any
        // Exception from the request or from the non-null chain down to goalProperties is printed
        // and turned into null.
        return try {
            superCommonService.getGoalPageData(
                goalId,
                "{\"goal\":{\"properties\":{\"hasPreferences\":1,\"showSubCategoryFilter\":1}}}"
            ).data.goal.goalProperties
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    suspend fun getGoalPurchaseState(goalId: String): GoalPurchaseStateResponse {
        return withContext(ioDispatcher) {
            superCommonService.getGoalPurchaseState(goalId)
        }
    }

    suspend fun getGoalSaleBanner(
        goalId: String = "",
        courseId: String? = null,
        language: String = "",
    ): GoalPromotionStateResponse {
        return withContext(ioDispatcher) {
            // Passed by position as goalId, language, courseId to the same service method that
            // getGoalPromotionState uses.
            superCommonService.getGoalSaleBanner(goalId, language, courseId)
        }
    }

    suspend fun getGoalTitle(
        goalId: String,
        courseId: String
    ): GoalResponse {
        return withContext(ioDispatcher) {
            // The courseId fills the second slot of getGoalPageData, the same slot that
            // getGoalProperties fills with a JSON query.
            superCommonService.getGoalPageData(goalId, courseId)
        }
    }

    suspend fun getLanguages(
        goalId: String,
        courseId: String
    ): MutableList<TagStats>? {
        val response = withContext(ioDispatcher) {
            // A non-blank course id goes to the V2 tag stats, otherwise the goal-wide stats are used
            if (!courseId.isBlank()) {
                superCommonService.getTagStatsV2ForGoal(goalId, subCategoryId = courseId)
            } else {
                // The null second argument asks for goal-wide stats with nothing narrowing them.
                superCommonService.getGoalTagStats(goalId, null)
            }
        }
        // toMutableList returns a new list, and the result is null when either data or
        // dalteViaLanguages is null.
        return response.data?.dalteViaLanguages?.toMutableList()
    }

    suspend fun getMentoringScheduleDetails(
        goalId: String
    ): BaseResponse<OneOnOneMentorshipData> {
        return withContext(ioDispatcher) {
            superCommonService.scheduleMentoring(goalId)
        }
    }

    suspend fun getPreferenceQuestionsSubmitted(
        goalId: String
    ): Boolean {
        return withContext(ioDispatcher) {
            val response = superCommonService.getCourseForYou(goalId, buildPreferenceQuery())
            // Treated as not submitted (false) when data, goalPreferences or the flag itself is
            // missing.
            response.data?.goalPreferences?.questionsSubmitted ?: false
        }
    }

    suspend fun postCourseSubjectTabClickedLead(
        parentId: String,
        prodId: String,
        action: String,
    ) {
        withContext(ioDispatcher) {
            superCommonService.postLeadForGoal(
                PostLeadBody().apply {
                    this.action = action
                    this.prodId = prodId
                    this.parentId = parentId
                    // prodType is sent as an empty string rather than left unset.
                    this.prodType = ""
                    this.type = "goal"
                }
            )
        }
    }

    suspend fun postDownloadCourseCurriculumDownloaded(
        parentId: String,
    ) {
        withContext(ioDispatcher) {
            superCommonService.postLeadForGoal(
                PostLeadBody().apply {
                    // prodId and prodType are not set, so they keep whatever defaults PostLeadBody
                    // gives them.
                    this.action = "download_course_curriculum"
                    this.parentId = parentId
                    this.type = "goal"
                }
            )
        }
    }

    suspend fun postEducatorSubjectTabClickedLead(
        parentId: String,
        prodId: String,
        action: String
    ) {
        withContext(ioDispatcher) {
            superCommonService.postLeadForGoal(
                PostLeadBody().apply {
                    this.action = action
                    this.prodId = prodId
                    this.parentId = parentId
                    this.prodType = ""
                    this.type = "goal"
                }
            )
        }
    }

    /**
     * Called with only parentId, this posts a "join_goal" lead with empty prodType and prodId.
     */
    suspend fun postJoinGoalLead(
        parentId: String,
        prodType: String = "",
        prodId: String = "",
        action: String = "join_goal",
    ) {
        withContext(ioDispatcher) {
            superCommonService.postLeadForGoal(
                PostLeadBody().apply {
                    this.action = action
                    this.prodId = prodId
                    this.parentId = parentId
                    this.prodType = prodType
                    this.type = "goal"
                }
            )
        }
    }

    suspend fun postSelectedGoal(goalId: String, source: String) {
        withContext(ioDispatcher) {
            // withContext waits for its child coroutines, so postSelectedGoal returns only after
            // both steps have finished. The preference is written before the network call, so the
            // local selection stays stored even if the request throws, and that exception then
            // reaches the caller.
            launch {
                AppPrefs.setSelectedGoalId(goalId)
                superCommonService.postSelectedGoal(goalId, source)
            }

        }
    }

    suspend fun postSimplEmiClickedLead(
        parentId: String,
        action: String
    ) {
        // The return passes on the Unit result of withContext.
        return withContext(ioDispatcher) {
            superCommonService.postLeadForGoal(
                PostLeadBody().apply {
                    this.action = action
                    this.prodId = ""
                    this.parentId = parentId
                    this.prodType = ""
                    this.type = "goal"
                }
            )
        }
    }

    suspend fun setPopUpShownInSharedPrefs(goalId: String) {
        withContext(ioDispatcher) {
            // TextUtils.isEmpty is only true for null or zero length, so a whitespace-only goalId
            // is still recorded.
            if (!TextUtils.isEmpty(goalId)) {
                val brareVikPopupShownDataList =
                    AppPrefs.getBrareVikPopupShownData()
                var goalIdFound = false
                if (!brareVikPopupShownDataList.isNullOrEmpty()) {
                    // Each matching entry is changed in place and the whole list is saved again,
                    // so a stored count of 2 becomes 3. If the list holds duplicate entries for
                    // the goal, each one is incremented and saved.
                    brareVikPopupShownDataList.forEach {
                        if (it.goalId == goalId) {
                            val currentCount = it.popupShownCount
                            it.popupShownCount = currentCount + 1
                            goalIdFound = true
                            AppPrefs.setBrareVikPopupShownData(
                                brareVikPopupShownDataList
                            )
                        }
                    }
                }

                // A goal not yet in the list starts at a count of 1. If the stored list is null,
                // the add is skipped but setBrareVikPopupShownData is still called with null.
                if (!goalIdFound) {
                    brareVikPopupShownDataList?.add(
                        SharedPrefBrareVikPopupShownData(
                            goalId,
                            1
                        )
                    )
                    AppPrefs.setBrareVikPopupShownData(
                        brareVikPopupShownDataList
                    )
                }
            }
        }
    }

    suspend fun setTestSeriesBottomCurtainPopupShown() {
        withContext(ioDispatcher) {
            // The counter logic lives in AppPrefs; here it only runs on the IO dispatcher.
            AppPrefs.incrementTestSeriesBottomCurtain()
        }
    }

    /**
     * JSON query that asks the course-for-you endpoint for just the questionsSubmitted flag, which
     * getPreferenceQuestionsSubmitted reads.
     */
    private fun buildPreferenceQuery(): String = "{\"goalPreferences\":{\"questionsSubmitted\":1}}"
}
