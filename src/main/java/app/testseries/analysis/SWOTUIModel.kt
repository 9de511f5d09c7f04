/*
 * Groups a newsletter item with image, text, goal, PDF and exercise fields in one data class,
 * which generates equals and copy.
 */
package app.testseries.analysis

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.NewsLetterDataModel
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import com.dornerio.tbapp.models.tests.proficiencyTests.api.SwotExerciseData

/**
 * newsLetterData, currentPdf and swotExerciseData have no defaults and must be passed; the last
 * two may be null.
 */
data class SWOTUIModel(
    val newsLetterData: NewsLetterDataModel,
    val imageUrl: String? = "",
    val imageUrlDark: String? = "",
    val mentorshipTitle: String? = "",
    val ctaTextTitle: String? = "",
    val ctaTextLink: String? = "",
    val goalId: String? = "",
    val goalName: String? = "",
    val currentPdf: List<CurrPdf>?,
    val swotExerciseData: SwotExerciseData?,
    )
