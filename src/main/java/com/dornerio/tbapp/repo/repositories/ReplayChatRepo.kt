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

    private companion object {
        const val CHATS_DIR = "replay_chat"
    }
}
