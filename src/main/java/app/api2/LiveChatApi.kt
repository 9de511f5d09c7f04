/*
 * Declares the Retrofit endpoints behind live and replayed class chat: member lookup, replay
 * messages, room info and message reports. getRoomMembers returns an RxJava Single that sends
 * nothing until subscribed. The other calls are suspend functions that run when awaited in a
 * coroutine and surface failures as exceptions.
 */
package app.api2

import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.videoModule.chats.models.server.offlineReplay.chatRoomInfo.ChatRoomInfoResponse
import com.dornerio.tbapp.models.ixbeVex.model.MembersResponse
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayChatResponse
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage
import com.dornerio.tbapp.models.testbookSelect.reqCall.response.CommonResponseWithMessageOnly
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface LiveChatApi {
    @GET("api/v1/students/fetchusers")
    fun getRoomMembers(
        @Query("students") students: String,
        @Query("admins") admins: String
    ): Single<MembersResponse>

    /**
     * Optional parameters default to empty strings, which Retrofit still sends as empty values
     * such as videoTime=. Only an explicit null drops a query parameter.
     */
    @GET("api/v1/chat/messages/{roomID}")
    suspend fun getReplayChats(
        @Path("roomID") identifier: String, @Query("videoTime") videoTime: String? = "",
        @Query("preFill") preFill: Int = 0, @Query("postFill") postFill: String? = "",
        @Query("start") start: String? = "", @Query("end") end: String? = ""
    ): ReplayChatResponse

    /**
     * Takes a complete or relative address from the caller and parses the reply as a bare array of
     * messages.
     */
    @GET
    suspend fun getReplayMessageList(
        @Url url: String
    ): ArrayList<ReplayMessage>

    @GET("api/v1/chat/info/{groupID}")
    suspend fun getChatRoomInfo(
        @Path("groupID") groupId: String
    ): ChatRoomInfoResponse

    @POST("api/v1/chat/report-messages")
    suspend fun reportChatMessage(
        @Query("chatMsgId") chatMsgId: String?,
        @Query("eventId") eventId: String?,
        @Query("reportedUserId") reportedUserId: String?,
        @Query("report") report: String?
    ): CommonResponseWithMessageOnly
}
