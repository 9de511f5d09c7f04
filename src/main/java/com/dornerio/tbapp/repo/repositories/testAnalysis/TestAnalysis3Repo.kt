/*
 * Fetches data for a test-analysis screen through two Retrofit services built from the inherited
 * retrofit instance. Each call is wrapped in safeAsync, and only the response's data field is
 * read, so a null response or missing data becomes null instead of an exception. The page-info
 * method chains a goal request off its first result. The live-courses method maps classes into
 * card models and pairs them with a pitch built from a UI component. Most work runs under
 * withContext(ioDispatcher), but getGSPTData does not switch context itself.
 */
package com.dornerio.tbapp.repo.repositories.testAnalysis

import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.common.LabelTagData
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.IxbeVexCardDataModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinLiveCoursesData
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import com.dornerio.tbapp.models.tb_super.goalpage.GenericPopupResponseData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalFeatureDetailsPopupData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalGenericPitchData
import com.dornerio.tbapp.models.tb_super.menu.PageInfoResponseData
import com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem.AnalysisData
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext
import app.obredex.landing.TellaNiaRepo
import app.api2.GoalApi
import app.api2.TestApi

class TestAnalyis3Repo : BaseRepo() {

    private val testAnalysisService = retrofit.create(TestApi::class.java)
    private val commonService =
        retrofit.create(
            GoalApi::class.java
        )
    private val tellaNiaRepo = TellaNiaRepo()
    private var primaryText = ""
    private var secondaryText = ""

    /**
     * Copies the texts, both icon variants and the three CTA fields into the details model; a null
     * icon or cta leaves only those fields null.
     */
    private fun popupToFeatureDetails(data: GenericPopupResponseData): GoalFeatureDetailsPopupData {
       return GoalFeatureDetailsPopupData(
           data.title,
           data.subTitle,
           data.description,
           data.icon?.iconLight,
           data.icon?.iconDark,
           data.cta?.text,
           data.cta?.deeplink,
           data.cta?.ctaHint
       )
    }

    /**
     * Returns null when the awaited response is null or carries no data.
     */
    suspend fun getGSPTData(testId: String, type: Int): AnalysisData? {
        val gsptdata = safeAsync { testAnalysisService.getProficiency(testId, type) }
        return gsptdata.await()?.data
    }

    suspend fun getGSPTPageInfo(id: String): Pair<PageInfoResponseData?, List<CurrPdf>?> = withContext(ioDispatcher) {
        // Awaited before anything else, because the goal request needs the page id carried in this
        // response.
        val pageInfoResponse = safeAsync { testAnalysisService.getPageInfo(pageId = id) }.await()

        // The goal request is only started when the page info carries a page id
        val goalsByIdResponse =
            pageInfoResponse?.data?.pageInfo?.pageId?.let { pageId ->
                safeAsync {
                    commonService.getGoalPageData(
                        pageId,
                        "",
                        true
                    )
                }
            }
        val pageInfoResponseData = pageInfoResponse?.data

        // Each half of the pair can be null on its own; for example, page info without a pageId
        // gives (data, null). The currPdf collection is copied with toList.
        return@withContext Pair(
            pageInfoResponseData, goalsByIdResponse?.await()?.data?.goal?.currPdf?.toList()
        )
    }

    suspend fun getIxbeVexData(
        id: String,
        component: UIComponent
    ): SyriLinLiveCoursesData {
        return withContext(ioDispatcher) {
            // limit = 2 asks for at most two classes; a null response or null classes list leaves
            // classes empty, and the result still carries the pitch.
            val liveCoursesResponse =
                safeAsync { commonService.getLiveCourses(id, projection = "", limit = 2) }.await()
            val classes = ArrayList<IxbeVexCardDataModel>()
            liveCoursesResponse?.data?.classes?.run {
                forEach {
                    val title = it.title
                    val pitchPoint = it.pitchPoint
                    val preCourseLogo = it.preCourseLogo
                    // The thumbnail reuses preCourseLogo, so the light and dark images always carry
                    // the same value.
                    val thumbnailImage = it.preCourseLogo
                    val id1 = it.id
                    // The comparison ignores case, so "live class" also sets isLive; any other
                    // type gives false.
                    val shouldDisplayWatchLive = "Live Class".equals(
                        it.classProperties.classType.type,
                        ignoreCase = true
                    )
                    // Builds a single tag from the first language tag's title, or an empty title
                    // when there are none, with fixed colour strings.
                    val tagData =
                        listOf(LabelTagData(it.classProperties.languagesTags?.firstOrNull()?.title ?: "", "#C6CCDA", "#363940", "#5B5F69", "#F0F2F7"))
                    val m = IxbeVexCardDataModel(
                        title = title, description = pitchPoint, lightImage = preCourseLogo,
                        darkImage = thumbnailImage, id = id1, labelTagDataList = tagData, isLive = shouldDisplayWatchLive
                    )
                    classes.add(m)
                }
            }

            // Texts, icons, deeplink, type and cta come from component, and the popup is converted
            // only when present. goalId is the same id used for the course request.
            val m = GoalGenericPitchData(
                title = component.title,
                subTitle = component.subTitle,
                description = component.description,
                lightImage = component.icon?.iconLight,
                darkImage = component.icon?.iconDark,
                popupData = component.popup?.let { popupToFeatureDetails(it) },
                deeplink = component.deeplink,
                triggerType = component.type,
                cta = component.cta,
                goalId = id,
            )
            SyriLinLiveCoursesData(m, classes)
        }
    }

    /**
     * Reads the SWOT exercise data from remote config on the IO dispatcher and returns whatever
     * swotExerciseData gives.
     */
    suspend fun getSWOTExerciseData() = withContext(ioDispatcher) {
        RemoteConfigManager.getInstance().swotExerciseData()
    }

}
