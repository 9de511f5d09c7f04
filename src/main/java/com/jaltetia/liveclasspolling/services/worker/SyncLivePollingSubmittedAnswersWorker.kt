package com.jaltetia.liveclasspolling.services.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dornerio.tbapp.repo.repositories.PrinoVexRepository

/**
 * Submits the live poll answers of a class module (input moduleId, with parentId, parentType and
 * lessonId) that could not be sent while the class ran; the work is retried while any fails.
 */
class SyncLivePollingSubmittedAnswersWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val moduleId = inputData.getString("moduleId")?.takeIf { it.isNotEmpty() } ?: return Result.success()
        val allSent = PrinoVexRepository().syncSubmittedAnswers(
            moduleId,
            inputData.getString("parentId").orEmpty(),
            inputData.getString("parentType").orEmpty(),
            inputData.getString("lessonId").orEmpty()
        )
        return if (allSent) Result.success() else Result.retry()
    }
}
