/*
 * Turns a goal's course access info into one of four screen states. fetchAccessInfo asks
 * CourseRepo for only the access and hasUnEnrolled fields and branches on them. ScreenStateOne is
 * the result for a null hasUnEnrolled and for any failure other than cancellation.
 */
package app.course.landing

import com.dornerio.tbapp.repo.repositories.CourseRepo
import screenstate.ScreenState
import kotlin.coroutines.cancellation.CancellationException

class CourseAccessInfoUseCase(private val courseRepo: CourseRepo) {

    /**
     * Any exception other than cancellation from the fetch or the mapping falls back to
     * ScreenStateOne, so callers never see a failure.
     */
    suspend fun fetchAccessInfo(goalId: String): ScreenState = try {
        // The projection limits the response to the two fields that the when below reads.
        val projection = "{ \"access\":1, \"hasUnEnrolled\":1 }"
        val accessInfoResponseData = courseRepo.getCourseAccessInfo(goalId, projection)
        try {
            val data = accessInfoResponseData.data
            when {
                data.access ->
                    when {
                        data.hasUnEnrolled == true -> ScreenState.ScreenStateThree
                        data.hasUnEnrolled == false -> ScreenState.ScreenStateTwo
                        else -> ScreenState.ScreenStateOne
                    }
                !data.access -> ScreenState.ScreenStateFour
                else -> ScreenState.ScreenStateOne
            }
        } catch (e: Exception) {
            e.message
            ScreenState.ScreenStateOne
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.message
        ScreenState.ScreenStateOne
    }

}
