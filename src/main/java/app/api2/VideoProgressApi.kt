/*
 * Posts a list of video progress records to the app-sync path in two forms, an RxJava Single and a
 * suspend function. Both take the same body and return the same response type.
 */
package app.api2

import com.dornerio.tbapp.models.misc.VideoModuleProgressResponse
import com.dornerio.tbapp.models.misc.VideoProgress
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.ArrayList

interface VideoProgressApi {

    @POST("api/v2/videos/app-sync")
    fun syncVideoProgress(
        @Body videoProgressData: ArrayList<VideoProgress>
    ): Single<VideoModuleProgressResponse>

    @POST("api/v2/videos/app-sync")
    suspend fun syncVideoProgressAsync(
        @Body videoProgressData: ArrayList<VideoProgress>
    ): VideoModuleProgressResponse

}
