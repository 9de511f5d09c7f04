/*
 * Holds the assembled analysis result built by GsptDataUseCase: scores, ranges, proficiency
 * breakdown, newsletter block, light and dark image URLs, goal identity, PDFs and live courses.
 */
package swot.analysis

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.NewsLetterDataModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinLiveCoursesData
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem.SkillProperties

data class GsptUiModel(
    val marksObtained: Long?,
    val totalMarks: Long?,
    val minRange: Int?,
    val maxRange: Int?,
    val detailProficiency : ArrayList<SkillProperties>?,
    val newsLetterData: NewsLetterDataModel,
    val imageUrl: String?,
    val imageUrlDark: String?,
    val goalId : String?,
    val goalName: String?,
    val currentPdf: MutableList<CurrPdf>?,
    val liveCoursesData: SyriLinLiveCoursesData?,
    val mentorshipTitle: String?,
) {
    /**
     * Replaces the generated toString only to print the label GSPTUIModel, listing fields in
     * constructor order.
     */
    override fun toString(): String {
        return "GSPTUIModel(marksObtained=$marksObtained, totalMarks=$totalMarks, minRange=$minRange, maxRange=$maxRange, detailProficiency=$detailProficiency, newsLetterData=$newsLetterData, imageUrl=$imageUrl, imageUrlDark=$imageUrlDark, goalId=$goalId, goalName=$goalName, currentPdf=$currentPdf, liveCoursesData=$liveCoursesData, mentorshipTitle=$mentorshipTitle)"
    }
}
