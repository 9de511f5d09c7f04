/*
 * Builds a GsptUiModel from the analysis repo. It loads the result for resultId and type, along
 * with the page info for the gsptTestAnalysis page. It then picks the tab with id "analysis". If
 * that tab has a live_courses component, it also fetches live course data. buildUiModel scans the
 * same tab's components for image URLs and the newsletter block.
 */
package swot.analysis

import com.dornerio.tbapp.repo.repositories.testAnalysis.TestAnalyis3Repo
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.NewsLetterDataModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinLiveCoursesData
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import com.dornerio.tbapp.models.tb_super.menu.PageTabItem
import com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem.AnalysisData
import com.dornerio.tbapp.repo.repositories.WelnoNexRepo

class GsptDataUseCase(
    private val repo: TestAnalyis3Repo,
    private val repoData: WelnoNexRepo
) {
    /**
     * Scores default to 0 when data is null, and the min and max range are always passed as 0.
     */
    private fun buildUiModel(
        data: AnalysisData?,
        item: PageTabItem?,
        list: MutableList<CurrPdf>?,
        data1: SyriLinLiveCoursesData?,
        goalId: String,
        goalName: String,
    ): GsptUiModel {
        var newsLetterData: NewsLetterDataModel = NewsLetterDataModel()

        var imgUrlDark = ""
        var imgUrl = ""

        var mentorshipTitle: String? = ""

        // When several components share an id, the last match wins, because each match overwrites
        // the variables.
        item?.components?.forEach {
            if (it.id == "image_component") {
                // Calling toString() on a null icon value yields the text "null" rather than
                // leaving the string empty.
                imgUrlDark = it.icon?.iconDark.toString()
                imgUrl = it.icon?.iconLight.toString()
            }
            if (it.id == "newsletter") {
                newsLetterData = NewsLetterDataModel(
                    title = it.title,
                    description = it.description ?: "",
                    popupTitle = it.popup?.title,
                    popupDescription = it.popup?.description,
                )
            }
            // The newsletter component's title is also reused as the mentorship title.
            if (it.id == "newsletter") {
                mentorshipTitle = it.title
            }
        }

        return GsptUiModel(
            data?.totalScore ?: 0,
            data?.maxScore ?: 0,
            0,
            0,
            detailProficiency = data?.analysis,
            newsLetterData = newsLetterData,
            imageUrlDark = imgUrlDark,
            imageUrl = imgUrl,
            goalId = goalId,
            goalName = goalName,
            currentPdf = list,
            liveCoursesData = data1,
            mentorshipTitle = mentorshipTitle,
        )
    }


    suspend operator fun invoke(
        resultId: String,
        consolidatedResultId: String,
        consolidatedResultType: String,
        bannerDisplayName: String,
        goalName: String,
        courseName: String,
        margin: String,
        type: Int,
    ): GsptUiModel {
        var liveCoursesData: SyriLinLiveCoursesData? = null
        val testAnalysis = repo.getGSPTData(resultId, type)
        // pair.first carries the page info whose tabs and pageId are read below, and pair.second
        // becomes the PDF list.
        val pair = repo.getGSPTPageInfo("gsptTestAnalysis")

        val testAnalysisSections = pair.first?.pageInfo?.tabs
        val item = testAnalysisSections?.find { it.id == "analysis" }
        // Live course data is fetched only when the analysis tab has a live_courses component;
        // otherwise it stays null. A missing pageId is sent as an empty string.
        item?.components?.find { it.id == "live_courses" }?.let { itemData ->
            val pageId = pair.first?.pageInfo?.pageId ?: ""
            liveCoursesData = repo.getIxbeVexData(
                pageId,
                itemData
            )
        }


        // The page's id and title are passed as goalId and goalName, each defaulting to empty.
        return buildUiModel(
            testAnalysis,
            item,
            pair.second?.toMutableList(),
            liveCoursesData,
            pair.first?.pageInfo?.pageId ?: "",
            pair.first?.pageInfo?.pageTitle ?: ""
        )
    }
}
