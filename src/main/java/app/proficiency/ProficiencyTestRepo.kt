/*
 * Fetches the proficiency tests on the IO dispatcher and turns each returned test into a
 * ProficiencyTestUIData row. When the response has no data or an empty test list, the caller gets
 * null instead of a model. Building the model also writes a preference: any attempted test sets
 * the flag that hides a bottom sheet, so calling getProficiencyTests has that side effect.
 */
package app.proficiency

import app.api2.TestApi2
import app.goal.state.AppPrefs
import app.paging.util.joinWithTruncation
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.TestSeriesSectionTests
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tests.proficiencyTests.ui.ProficiencyTestUIData
import com.dornerio.tbapp.models.tests.proficiencyTests.ui.ProficiencyTestUIModel
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

class ProficiencyTestRepo : BaseRepo() {

    private val testService = retrofit.create(TestApi2::class.java)

    private fun markAttempted() {
        AppPrefs.setHideUpscBottomSheet(true)
    }

    private fun buildUiModel(tests: TestSeriesSectionTests?): ProficiencyTestUIModel? {
        if (tests == null || tests.tests.isEmpty()) return null
        val uiModelData = arrayListOf<ProficiencyTestUIData>()
        for (test in tests.tests) {
            val languages = test.languages
            var moreLanguages = ""
            if (languages != null) {
                // For five languages the suffix passed is " +3 more". The limit of 2 matches the
                // hasMoreLanguages check below, which flags lists longer than two for the language
                // popup.
                moreLanguages = joinWithTruncation(languages.map { it.toString() }, 2, truncatedText = " +${(languages.size - 2)} more")
            }
            val hasMoreLanguages = test.languages?.size ?: 0 > 2
            // The full list uses joinWithTruncation's default arguments and supplies the popup
            // text.
            val languages1 = test.languages?.let { joinWithTruncation(it.map { language -> language.toString() }) }
                ?: ""
            uiModelData.add(
                ProficiencyTestUIData(
                    title = test.title,
                    questionCount = test.questionCount,
                    duration = test.duration,
                    language = moreLanguages,
                    features = test.extraFeatures,
                    testSeriesSectionTest = test,
                    isTestAttempted = test.isTestAttempted,
                    allLanguagesCommaSeparated = languages1,
                    showLanguagePopUp = hasMoreLanguages
                )
            )
            if (test.isTestAttempted) markAttempted()
        }
        return ProficiencyTestUIModel("", "", uiModelData)
    }

    suspend fun getProficiencyTests(): ProficiencyTestUIModel? = withContext(ioDispatcher) {
        val testData = testService.getProficiencyTests(isProficiency = true, getSummaries = true) as BaseResponse<TestSeriesSectionTests>
        return@withContext buildUiModel(testData.data)
    }
}
