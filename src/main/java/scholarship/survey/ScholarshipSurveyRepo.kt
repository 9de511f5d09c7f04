/*
 * Fetches the scholarship survey through a Retrofit service, turns it into a flat list of display
 * items, and sends chosen answers back for a scholarship id. Both calls switch to ioDispatcher, so
 * callers may start them from the main thread. Nothing is caught here, so failures reach the
 * caller as exceptions.
 */
package scholarship.survey

import android.content.res.Resources
import app.api2.CourseApi5
import com.dornerio.tbapp.models.scholarshipTest.survey.Question
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurvey
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurveySubtitleItem
import com.dornerio.tbapp.models.scholarshipTest.survey.SurveyAnswersItem
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ScholarshipSurveyRepo(
    private val resources: Resources
) : BaseRepo() {

    private val selectService: CourseApi5 = retrofit.create(CourseApi5::class.java)

    /**
     * The subtitle always comes first, then one Question per form in server order. A null data or
     * forms leaves a one-item list holding only the subtitle.
     */
    private fun buildItems(scholarshipSurvey: ScholarshipSurvey): List<Any> {
        val list = mutableListOf<Any>()

        list.add(ScholarshipSurveySubtitleItem(R.string.scholarship_survey_subtitle))

        scholarshipSurvey.data?.forms?.forEach {
            list.add(Question(it.id, it.title, it.options, it.globalForType))
        }
        return list
    }

    suspend fun getScholarshipSurvey() = withContext(ioDispatcher) {
        async {
            this@ScholarshipSurveyRepo.selectService.getScholarshipSurveyData()
        }.await().run {
            this@ScholarshipSurveyRepo.buildItems(this)
        }

    }

    suspend fun postScholarshipSurveyResponse(
        answers: ArrayList<SurveyAnswersItem>?,
        scholarshipId: String
    ) {
        withContext(ioDispatcher) {
            // answers must be non-null here, because a null list throws before the request is
            // sent.
            this@ScholarshipSurveyRepo.selectService.postScholarshipSurvey(scholarshipId, answers!!)
        }
    }
}
