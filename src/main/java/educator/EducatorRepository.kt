/*
 * Fetches and updates educator data through a FacultyApi client built from the inherited Retrofit
 * instance. Each method runs its call inside safeAsync, awaits a nullable result and unwraps the
 * nested data, so it yields null or false when any step is null. The follow methods read the
 * current student from AppPrefs on every call.
 */
package educator

import app.api2.FacultyApi
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.tb_super.faculty.GoalFaculty
import com.dornerio.tbapp.models.tb_super.faculty.follow.request.FollowRequestModel
import com.dornerio.tbapp.models.tb_super.faculty.follow.status.FollowerInfo
import com.dornerio.tbapp.network.BaseRepo

class EducatorRepository : BaseRepo() {
    private val api = getRetrofit().create(FacultyApi::class.java)

    suspend fun getEducatorsByIds(ids: String): List<GoalFaculty>? {
        return safeAsync { api.getMultipleEducators(ids) }.await()?.data?.faculty
    }

    suspend fun followEducator(follow: Boolean, educatorId: String): Boolean {
        val followModel =  safeAsync {
            val studentInfo = AppPrefs.buildStudentFromPrefs()
            val followRequestModel = FollowRequestModel(facultyId = educatorId, student = studentInfo._id)
            // The same educatorId goes in the body as facultyId and as the last argument. The
            // action is "follow" when follow is true and "unfollow" otherwise.
            api.postFollowEducator(followRequestModel, if(follow) "follow" else "unfollow", educatorId)
        }.await()

        // A null response or a null success both count as false.
        return followModel?.success ?: false
    }

    suspend fun getFollowStatus(facultyId: String): FollowerInfo? {
        return safeAsync {
            val student = AppPrefs.buildStudentFromPrefs()
            // Needs a stored student with an _id, since !! throws inside the safeAsync block
            // otherwise. followEducator passes _id without this check.
            api.getFacultyFollowStatus(student._id!!, facultyId)
        }.await()?.data?.followerInfo
    }

    suspend fun getIndividualEducator(goalID: String, subjectID: String, educatorID: String = ""): GoalFaculty? {
        // The try/catch also turns any exception thrown by safeAsync or await into null.
        return try {
            safeAsync { api.getIndividualEducator(goalID, subjectID, educatorID) }.await()?.data?.faculty
        } catch (e: Exception) {
            null
        }
    }
}
