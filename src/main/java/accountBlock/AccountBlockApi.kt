package accountBlock

import com.dornerio.tbapp.models.blockedDetails.PostUserBlockedResponse
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit interface; the path is relative to the base URL configured by BaseRepo.
 */
interface AccountBlockApi {
    /**
     * POST action to reset the block on the student.
     */
    @POST("api/v2/students/{sid}/reset-block")
    suspend fun resetBlock(@Path("sid") sid:String?) : PostUserBlockedResponse

}
