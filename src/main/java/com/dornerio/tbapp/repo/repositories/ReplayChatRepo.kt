package com.dornerio.tbapp.repo.repositories

import android.content.Context
import app.api2.LiveChatApi
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.network.BaseRepo
import com.google.gson.Gson
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The chat of a recorded live class. For a downloaded video, the chat of the module's room is
 * fetched and kept as JSON in the app's files, one file per module.
 */
class ReplayChatRepo : BaseRepo() {

    private val api = getRetrofit().create(LiveChatApi::class.java)

    /** Fetches the chat of [type]'s room and saves it; a module without a room has no chat. */
    suspend fun fetchReplayChat(type: ModuleItemViewType, context: Context) = withContext(ioDispatcher) {
        val roomName = type.roomName
        if (roomName.isNullOrEmpty()) return@withContext
        val response = api.getReplayChats(roomName)
        val file = File(File(context.filesDir, CHATS_DIR), "${type.id}.json")
        file.parentFile?.mkdirs()
        file.writeText(Gson().toJson(response))
    }

    /** Reports the chat message [messageId] of room [groupId], sent by [userId], for [report]. */
    suspend fun reportChat(groupId: String, messageId: String, userId: String, report: String) =
        withContext(ioDispatcher) {
            api.reportChatMessage(messageId, groupId, userId, report)
        }

    /** The room's chat info: when its chat started and how many messages it holds. */
    suspend fun getChatRoomInfo(roomName: String) = withContext(ioDispatcher) {
        api.getChatRoomInfo(roomName)
    }

    /**
     * The room's messages up to [videoTime] of the video, [preFill] of them at most; with [end],
     * those before the message [end] instead.
     */
    suspend fun getReplayMessages(roomName: String, videoTime: String?, preFill: Int, end: String? = "") =
        withContext(ioDispatcher) {
            api.getReplayChats(roomName, videoTime = videoTime, preFill = preFill, end = end)
        }

    private companion object {
        const val CHATS_DIR = "replay_chat"
    }
}
