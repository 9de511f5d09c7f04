/*
 * Fetches and posts goal page data for a landing screen; each public suspend method moves to
 * ioDispatcher before calling one of three Retrofit services or DependencyRepository. The goal
 * page reads differ only in the projection string they hand to getGoalPageData, so one endpoint
 * serves the title, the bottom sticky bar, the section pitch images and the full details.
 * Subscription lists from getGoalSubscriptions pass through applyAlnoLiaType, which writes a type
 * onto each plan. The lead and selection posts send a PostLeadBody or ids and return nothing.
 * Apart from the lazily created campaign repository, the class keeps no state of its own.
 */
package app.obredex.landing

import app.api2.GoalApi
import app.api2.AlnoLiaApi
import app.api2.StudentApi
import app.campaign.CgCampaignRepo
import app.queries.SubscriptionQuery
import com.dornerio.tbapp.models.common.PitchAddressData
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse
import com.dornerio.tbapp.models.tb_super.goalpage.ChildGoalResponseData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalRenewalHeader
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class AlnoLiaPageRepo : BaseRepo() {
    /**
     * Each service is created once per repository instance from retrofit and is shared by all the
     * calls below.
     */
    private val superCommonService: GoalApi = retrofit.create(GoalApi::class.java)

    private val goalSubPageRepo: AlnoLiaApi = retrofit.create(AlnoLiaApi::class.java)

    private val studentService: StudentApi = retrofit.create(StudentApi::class.java)

    /**
     * This is built on the first getCgRewardWonState call, so instances that never ask about the
     * campaign never create a CgCampaignRepo.
     */
    private val lazyDependencyRepo: CgCampaignRepo by lazy { CgCampaignRepo() }

    /**
     * Mutates the given response in place and returns that same object; a null data or a null
     * subscriptions list leaves it untouched.
     */
    private fun applyAlnoLiaType(response: GoalSubscriptionsResponse): GoalSubscriptionsResponse {
        response.data?.subscriptions?.forEach { subscription ->
            subscription.alnoLiaType = DependencyRepository
                .getAlnoLiaType(subscription.goalId) ?: ""
        }
        return response
    }

    suspend fun getCgRewardWonState(goalId: String, prodId: String): Boolean {
        return withContext(ioDispatcher) {
            // prodId is passed as the testId of the campaign lookup.
            val cgCampaignData = lazyDependencyRepo.getCgCampaignData(
                goalId = goalId,
                testId = prodId
            )
            // A missing campaign and a null rewardWon both give false; only an explicit true
            // counts as won.
            cgCampaignData?.rewardWon == true
        }
    }

    suspend fun getChildGoals(goalId: String): BaseResponse<ChildGoalResponseData> {
        return withContext(ioDispatcher) {
            superCommonService.getChildGoals(goalId)
        }
    }

    suspend fun getGoalBottomStickyData(goalId: String): GoalResponse{
        return withContext(ioDispatcher) {
            superCommonService.getGoalPageData(goalId, bottomStickyQuery())
        }
    }

    /**
     * Calls getGoalPageData with only the goal id, unlike the other goal page reads, which add a
     * projection.
     */
    suspend fun getGoalDetails(goalId: String, goalSlug: String = ""): GoalResponse {
        return withContext(ioDispatcher) {
            superCommonService.getGoalPageData(goalId)
        }
    }

    /**
     * Reads the header from DependencyRepository instead of a Retrofit service, and the result may
     * be null.
     */
    suspend fun getGoalRenewalDetails(goalId: String): GoalRenewalHeader? {
        return withContext(ioDispatcher) {
            DependencyRepository.getGoalRenewalHeader(goalId)
        }
    }

    suspend fun getGoalSectionPitchImages(goalId: String): GoalResponse {
        return withContext(ioDispatcher) {
            superCommonService.getGoalPageData(
                goalId = goalId, projection = sectionPitchQuery()
            )
        }
    }

    suspend fun getGoalSubscriptions(
        goalId: String,
        goalIds: String = "",
        isSkillCourse: Boolean = false,
        childGoalId: String = "",
        galveVan: Boolean = false,
        source: String = "",
        sourceId: String = "",
        flow: String? = null,
        enrolled:Boolean? = null,
        projections: String? = null,
        fields: String? = null,
        partialQuery: String? = null,
        dynamicColumnPayMode: String? = null,
        productsIds: String? = null,
        // The request always goes to the server; these switches have no query of their own.
        shouldLoadCoupons: Boolean = false,
        shouldHitBatchConfig: Boolean = true,
        showAnalyticsProperties: Boolean = false,
        isFromLanding: Boolean = false,
        isOldCostRequired: Boolean = true,
        forceRefresh: Boolean = false,
    ): GoalSubscriptionsResponse {
        // The projection is the first non-null of projections, fields and partialQuery, and falls
        // back to SubscriptionQuery.getProjection(). An empty but non-null projection string is
        // sent as it is, while empty pay mode and product ids are turned into null.
        return withContext(ioDispatcher) {
            // Dash-separated ids become comma-separated, so "g1-g2-g3" turns into "g1,g2,g3". A
            // string without a dash, such as "g1", passes unchanged, and an empty one is sent as
            // null.
            val newGoalIds = if (goalIds.contains("-")) goalIds.split("-").joinToString(",") else goalIds
            // The subscriptions of the goal, or of the child goal when one is given; the other ids
            // go as the product ids.
            val response = goalSubPageRepo.getGoalSubscriptions(
                childGoalId.ifEmpty { goalId }, newGoalIds.ifEmpty { null },
                payMode = dynamicColumnPayMode?.ifEmpty { null }, partnerIds = productsIds?.ifEmpty { null },
                projection = projections ?: fields ?: partialQuery ?: SubscriptionQuery.getProjection()
            )
            // Every returned subscription gets its alnoLiaType from DependencyRepository,
            // falling back to an empty string when no type is known for that goalId, so callers
            // never see null there.
            applyAlnoLiaType(response)
        }
    }

    /**
     * The goal's subscription plans with the given coupon applied to them by the server when
     * autoApplyCoupons is set; can is the projection of the fields wanted.
     */
    suspend fun fetchGoalSubscriptions(
        goalId: String,
        can: String,
        autoApplyCoupons: Boolean,
        coupon: String,
    ): GoalSubscriptionsResponse = withContext(ioDispatcher) {
        // Unlike getGoalSubscriptions, this sends no child goal, extra ids, pay mode or partner
        // ids, and it leaves alnoLiaType as the server returned it.
        goalSubPageRepo.getGoalSubscriptions(
            goalId, null, payMode = null, partnerIds = null, projection = can,
            autoApplyCoupons = autoApplyCoupons, coupon = coupon
        )
    }

    /** The goal page data of [goalId] with the fields that [projection] asks for. */
    suspend fun fetchGoal(goalId: String, projection: String): GoalResponse {
        return withContext(ioDispatcher) {
            superCommonService.getGoalPageData(goalId = goalId, projection = projection)
        }
    }

    suspend fun getGoalTitle(goalId: String): GoalResponse {
        return withContext(ioDispatcher) {
            superCommonService.getGoalPageData(goalId = goalId, projection = titleQuery())
        }
    }

    suspend fun getPlanPageComponentSequence(goalId: String): List<UIComponent> {
        return withContext(ioDispatcher) {
            val componentsResponse = superCommonService.getPageComponentSequenceWithGoalId(
                type = "alnoLiaPage",
                goalId = goalId
            )
            val componentSequences = componentsResponse.data?.parentComponents
            // Components are used only when the call succeeded and the first parent component is
            // of type "alnoLiaPage"; any other shape yields an empty list rather than an
            // error.
            if (componentsResponse.success && componentSequences?.getOrNull(0)?.type == "alnoLiaPage") {
                // Hidden components are dropped and the rest are ordered by ascending weight. For
                // example, weights 5, 2 and 9 with the 9 hidden give the order 2, 5. A null
                // sequence list also yields an empty list.
                componentSequences[0]?.componentSequences?.filter {
                    !it.isHidden
                }?.sortedBy {
                    it.weight
                }?.toMutableList() ?: listOf()
            } else {
                listOf()
            }
        }
    }

    suspend fun getShowPitchAddress(goalId: String): PitchAddressData {
        return withContext(ioDispatcher) {
            superCommonService.getShouldPitchAddress(goalId)?.data!!
        }
    }

    suspend fun getStudentGoalSubs(): EventGsonStudent {
        return withContext(ioDispatcher) {
            // The JSON projection asks for the goalSubs field only.
            studentService.getAsyncStudent("{\"goalSubs\":1}")
        }
    }

    suspend fun getTopFaculty(goalId: String): GoalFacultyResponse {
        return withContext(ioDispatcher){
            // facultyQuery selects ids, promotional lesson ids, name, photo, short bio,
            // achievement and the marketing pitch of each faculty.
            superCommonService.getGoalFaculty(goalId, "allFaculty", 0, 10, facultyQuery())
        }
    }

    suspend fun postProceededToPaymentLead(
        parentId: String, prodId: String, action: String
    ) {
        withContext(ioDispatcher) {
            // The lead is always of type "goal" with an empty prodType and the caller's action,
            // unlike postProductsSwitchedForGoal, which fixes the action and takes the product
            // type.
            val body = PostLeadBody().apply {
                this.action = action
                this.prodId = prodId
                this.parentId = parentId
                this.prodType = ""
                this.type = "goal"
            }
            superCommonService.postLeadForGoal(body)
        }
    }

    suspend fun postProductsSwitchedForGoal(parentId: String, prodId: String, prodType: String) {
        // The body is built on the caller's dispatcher; only the network call moves to
        // ioDispatcher.
        val body = PostLeadBody().apply {
            this.action = "products_switched"
            this.parentId = parentId
            this.type = "goal"
            this.prodId = prodId
            this.prodType = prodType
        }
        withContext(ioDispatcher) {
            // The async is a child of the withContext scope, so this function returns only after
            // the post finishes, and a failure of the post is rethrown here; the post's result is
            // discarded.
            async { superCommonService.postLeadForGoal(body) }
        }
    }

    suspend fun postSelectedGoal(goalId: String, prodId: String) {
        withContext(ioDispatcher) {
            // As in postProductsSwitchedForGoal, the async child completes before withContext
            // returns, and its result is ignored.
            async { superCommonService.postSelectedGoal(goalId, prodId) }
        }
    }

    /**
     * Each projection helper returns a JSON string that lists each wanted field with a 1, and each
     * is passed as the projection argument of a GoalApi call.
     */
    private fun facultyQuery() =
        "{\"faculties\":{\"_id\":1, \"promotionalLessonIds\":1, \"properties\":{\"name\":1,\"photo\":1,\"name\":1,\"shortBio\":1,\"achievement\":1},\"marketingProperties\":{\"pitch\":1}}}"

    /**
     * bottomStickyQuery, titleQuery and sectionPitchQuery each narrow the goal page to one
     * property under goal.properties. This is the only difference between getGoalBottomStickyData,
     * getGoalTitle and getGoalSectionPitchImages.
     */
    private fun bottomStickyQuery() = "{\"goal\": {\"properties\":{\"bottomSticky\":1}}}"

    private fun titleQuery() = "{\"goal\": {\"properties\":{\"title\":1}}}"

    private fun sectionPitchQuery() =
        "{\"goal\": {\"properties\":{\"sectionPitch\":{\"type\": 1, \"images\":{\"url\":1,\"theme\":1}}}}}"
}
