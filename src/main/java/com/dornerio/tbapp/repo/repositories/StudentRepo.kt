/*
 * Forwards calls to one StudentApi Retrofit service per instance, either as suspend functions that
 * return the response directly without switching dispatchers or as RxJava Singles for callers to
 * subscribe to. Methods mostly pass arguments through, sometimes reordered or with fixed values
 * added. buildLeaderBoardQuery supplies the leaderboard projection, and updateLocation picks one
 * of two endpoints by state name.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.StudentApi
import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.dornerio.tbapp.models.dashboard.StudentLocation
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.events.UserStatsResponse
import com.dornerio.tbapp.models.leaderboard.LeaderBoardResponse
import com.dornerio.tbapp.models.testbookSelect.premium.TbSelectUserPremiumStatusResponse
import com.dornerio.tbapp.models.ui.AttemptedTestResponse
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single

class StudentRepo : BaseRepo() {
    private val service = getRetrofit().create(StudentApi::class.java)
    suspend fun getStudentEvents(): EventGsonStudent {
        return service.getAsyncStudent()
    }
    suspend fun getUserPassDetails(): UserPassDetailsData {
        return service.getPassDetails()
    }

    suspend fun getJallaRix(id: Long, offset: Int): AttemptedTestResponse {
        // The id and offset follow a fixed empty-string first argument.
        return service.getLivePanelAttempted("", id, offset)
    }

    suspend fun getFilteredJallaRix(id: Long, status: Boolean, type: String, offset : Int): AttemptedTestResponse {
        // The service takes offset before status and type, so the arguments are reordered here
        // rather than passed in declaration order.
        return service.getJallaRixByTarget("", id, offset, status, type)
    }

    /**
     * batchTime fills the same argument slot that holds type in getFilteredJallaRix; only
     * the service method differs.
     */
    suspend fun getJallaRixByStatus(id: Long, status: Boolean, batchTime : String, offset: Int) : AttemptedTestResponse {
        return service.getJallaRixByGoal("", id, offset, status, batchTime)
    }
    suspend fun getBlockedUserDetails(user: String?): BlockedUserDetails {
        // A null user is sent as an empty string.
        return service.getLoginState(user.orEmpty())
    }

    fun getLeaderBoard(): Single<LeaderBoardResponse> {
        return service.getReferralLeaderboard(buildLeaderBoardQuery())
    }

    // Projection of the fields requested for the leaderboard and the student's own entry
    private fun buildLeaderBoardQuery(): String {
        // This builds {"leaderBoardDetails":{...},"studentDetails":{...}}, with the same seven
        // fields set to 1 in each object. Only each object's last field lacks a comma, and "},"
        // closes the first object, so added or reordered fields must keep that comma placement to
        // stay valid JSON.
        val builder = StringBuilder()
        builder.append("{")
        builder.append("\"leaderBoardDetails\":{")
        builder.append("\"count\":1,")
        builder.append("\"name\":1,")
        builder.append("\"image\":1,")
        builder.append("\"point\":1,")
        builder.append("\"rank\":1,")
        builder.append("\"sid\":1,")
        builder.append("\"sum\":1")
        builder.append("},")
        builder.append("\"studentDetails\":{")
        builder.append("\"count\":1,")
        builder.append("\"name\":1,")
        builder.append("\"image\":1,")
        builder.append("\"point\":1,")
        builder.append("\"rank\":1,")
        builder.append("\"sid\":1,")
        builder.append("\"sum\":1")
        builder.append("}")
        builder.append("}")
        return builder.toString()
    }

    fun getMappedUserPassDetails(): Single<UserPassDetailsData> {
        // The identity map emits each value unchanged, so this gives the same result as
        // fetchUserPassDetails.
        return fetchUserPassDetails()
            .map { it }
    }

    fun fetchUserPassDetails(): Single<UserPassDetailsData> {
        return service.getPassDetailsCall()
    }

    fun getUserStats(): Single<UserStatsResponse> {
        return service.getDoubtStats()
    }
    suspend fun getPremiumStatus(isCommunityPremiumRequest: Boolean = false): TbSelectUserPremiumStatusResponse? {
        // The result may be null, and the flag, false by default, is forwarded unchanged.
        return service.getPremiumStatus(isCommunityPremiumRequest)
    }

    fun updateLocation(studentLocation: StudentLocation, stateName:String): Single<Any> {
        // Only an exactly empty stateName takes the stateless call. For example, " " or "Delhi"
        // both go to updatePartialStudentWithState along with lat, lng and timeStamp.
        return if (stateName == "") {
            service.updatePartialStudent(studentLocation.lat, studentLocation.lng, studentLocation.timeStamp)
        } else {
            service.updatePartialStudentWithState(studentLocation.lat, studentLocation.lng, studentLocation.timeStamp, stateName)
        }
    }
}
