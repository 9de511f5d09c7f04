package swot.analysis

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.NewsLetterDataModel
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import com.dornerio.tbapp.models.tests.proficiencyTests.api.SwotExerciseData

/**
 * Screen state for the SWOT analysis: the newsletter card, the banner image for light and dark
 * themes, the mentorship title, the goal the page belongs to, its PDFs and the SWOT exercise.
 */
data class SwotUiModel(
    val newsLetterDataModel: NewsLetterDataModel,
    val imageUrlLight: String?,
    val imageUrlDark: String?,
    val dateTitle: String?,
    val goalId: String?,
    val goalName: String?,
    val currPdfs: List<CurrPdf>,
    val swotExerciseData: SwotExerciseData?
)
