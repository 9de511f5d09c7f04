package com.dornerio.tbapp.repo.repositories

import app.api2.MasterclassApi3
import app.util.AppContextHolder
import com.dornerio.tbapp.network.BaseRepo
import com.google.gson.Gson
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Live class polls (prinoVex) of a class module. For a downloaded video, the module's poll
 * questions are fetched and kept as JSON in the app's files, one file per module.
 */
class PrinoVexRepository : BaseRepo() {

    private val api = getRetrofit().create(MasterclassApi3::class.java)

    /** Fetches the poll questions of [moduleId] ([allQuestions] is sent as "ques") and saves them. */
    suspend fun saveLivePollingQuestion(
        moduleId: String,
        allQuestions: Boolean,
        parentId: String?,
        parentType: String?,
        lessonId: String?
    ) = withContext(ioDispatcher) {
        val response = api.getLiveClassQuestions(
            moduleId,
            allQuestions.toString(),
            parentId.orEmpty(),
            parentType.orEmpty(),
            lessonId.orEmpty()
        )
        val file = File(File(AppContextHolder.application.filesDir, POLLS_DIR), "$moduleId.json")
        file.parentFile?.mkdirs()
        file.writeText(Gson().toJson(response))
    }

    private companion object {
        const val POLLS_DIR = "live_polling"
    }
}
