/*
 * Builds the animation's row list in one synchronous pass and publishes it through a LiveData that
 * screens observe. Rows come in a fixed order: the name header, the content lines, the banner,
 * then the feature cards. Content lines and cards use the same count checks.
 */
package courseanimation

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.coursescreenanimation.CourseContent
import com.dornerio.tbapp.models.coursescreenanimation.CourseFeature
import com.dornerio.tbapp.models.coursescreenanimation.CourseName
import com.dornerio.tbapp.models.coursescreenanimation.PremiumFeatureForFree
import com.dornerio.tbapp.network.RequestResult

/**
 * The rows of the course screen's opening animation, built from the course name and its content
 * counts: the name header, one content line per kind the course has (videos, quizzes, PDFs), the
 * premium-features-for-free banner and one feature card per kind. Posted as one Success list.
 */
class VelroTiaViewModel(
    private val resources: Resources = AppContextHolder.application.resources
) : ViewModel() {

    /**
     * Only this class writes the result; requestResult gives observers a read-only view of it.
     */
    private val result = MutableLiveData<RequestResult<Any>>()

    fun requestResult(): LiveData<RequestResult<Any>> = result

    /**
     * Call this on the main thread, because the list is published with setValue. A count of zero
     * or below drops both the line and the card for that kind. For example, 12 videos, 0 quizzes
     * and 3 PDFs give six rows: name, videos line, PDFs line, banner, videos card, PDFs card.
     */
    fun loadResources(courseName: String, videosCount: Int, quizCount: Int, pdfCount: Int) {
        val items = mutableListOf<Any>()
        items.add(CourseName(courseName, resources.getString(R.string.course_enrolled_successfully)))
        if (videosCount > 0) {
            // The count is passed as the format argument of the string resource.
            items.add(CourseContent(resources.getString(R.string.free_course_content_videos, videosCount), R.drawable.ic_video_outline))
        }
        if (quizCount > 0) {
            items.add(CourseContent(resources.getString(R.string.free_course_content_quizzes, quizCount), R.drawable.ic_quiz_outline))
        }
        if (pdfCount > 0) {
            items.add(CourseContent(resources.getString(R.string.free_course_content_pdfs, pdfCount), R.drawable.ic_notes_outline))
        }
        items.add(PremiumFeatureForFree(R.drawable.ic_premium_features_free_course))
        if (videosCount > 0) {
            items.add(
                CourseFeature(
                    resources.getString(R.string.free_course_feature_videos),
                    resources.getString(R.string.free_course_feature_videos_desc),
                    R.drawable.ic_video_outline
                )
            )
        }
        if (quizCount > 0) {
            items.add(
                CourseFeature(
                    resources.getString(R.string.free_course_feature_quizzes),
                    resources.getString(R.string.free_course_feature_quizzes_desc),
                    R.drawable.ic_quiz_outline
                )
            )
        }
        if (pdfCount > 0) {
            items.add(
                CourseFeature(
                    resources.getString(R.string.free_course_feature_pdfs),
                    resources.getString(R.string.free_course_feature_pdfs_desc),
                    R.drawable.ic_notes_outline
                )
            )
        }
        // Each call replaces the whole list; nothing from an earlier call is kept.
        result.value = RequestResult.Success(items)
    }
}
