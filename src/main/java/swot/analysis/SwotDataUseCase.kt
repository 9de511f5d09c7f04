/*
 * Builds the SWOT analysis screen model from two repository calls: page info for the
 * swotTestAnalysis page and the SWOT exercise data. loadSwotData picks the analysis tab from the
 * page info. buildSwotData then scans that tab's components by id for images, newsletter text and
 * a title. It combines them with the page id, page title, PDF list and exercise data into a
 * SwotUiModel. Missing page data becomes empty strings or an empty list rather than an error.
 */
package swot.analysis

import com.dornerio.tbapp.repo.repositories.testAnalysis.TestAnalyis3Repo
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.NewsLetterDataModel
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import com.dornerio.tbapp.models.tb_super.menu.PageTabItem
import com.dornerio.tbapp.models.tests.proficiencyTests.api.SwotExerciseData

class SwotDataUseCase(private val repo: TestAnalyis3Repo) {


    // Reads images, newsletter and mentorship title from the tab's components
    private fun buildSwotData(
        item: PageTabItem?,
        list: List<CurrPdf>,
        data: SwotExerciseData,
        goalId: String,
        goalName: String
    ): SwotUiModel {

        // These defaults are returned when the tab is null or no component has the matching id.
        var newsLetterDataModel = NewsLetterDataModel()
        var darkImage = ""
        var title: String? = ""
        var lightImage = ""

        // Components are checked in order, so a later component with the same id overwrites values
        // set by an earlier one.
        item?.components?.forEach {

            if (it.id == "image_component") {
                // Calling toString on a missing icon value yields the text "null", not an empty
                // string.
                darkImage = it?.icon?.iconDark.toString()
                lightImage = it?.icon?.iconLight.toString()
            }
            // Only title and popup fields may stay null; description falls back to an empty
            // string.
            if (it.id == "newsletter") {
                newsLetterDataModel = NewsLetterDataModel(
                    title = it?.title,
                    description = it?.description ?: "",
                    popupTitle = it?.popup?.title,
                    popupDescription = it?.popup?.description
                )
            }
            if (it.id == "mentorship_title") {
                title = it?.title
            }
        }

        return SwotUiModel(newsLetterDataModel,
            imageUrlLight = lightImage,
            imageUrlDark = darkImage,
            dateTitle = title,
            goalId = goalId,
            goalName = goalName,
            currPdfs = list,
            swotExerciseData = data
        )

    }

    suspend fun loadSwotData(
        cardStyle: String?,
        flow: String?,
        component: String?,
        state: String?,
        screen: String?,
        componentId: String?,
        screenId: String?,
        position: Int
    ): SwotUiModel {

        // The result is a pair: first holds the page info and second the PDF list.
        val goalPageTask = repo.getGSPTPageInfo(
            "swotTestAnalysis"
        )

        // First tab with the analysis id, if any
        val tabItem: PageTabItem? = goalPageTask.first?.pageInfo?.tabs?.firstOrNull { it.id == "analysis" }

        // This call starts only after the page call has returned, so the two fetches run one after
        // the other.
        val data = repo.getSWOTExerciseData()



        // With no page info, goal id and goal name become empty strings and the PDF list is empty.
        return buildSwotData(
            tabItem,
            goalPageTask.second ?: emptyList(),
            data,
            goalPageTask.first?.pageInfo?.pageId ?: "",
            goalPageTask.first?.pageInfo?.pageTitle ?: ""
        )

    }
}
