/*
 * Schedules and cancels WorkManager jobs keyed by WorkType, whose constant names act as
 * unique-work names and whose tag strings identify tagged work. schedule either enqueues unique
 * work under the given policy or enqueues plainly only when a blocking tag lookup finds nothing
 * running or enqueued. cancelWorkers clears both names and tags for every type.
 */
package com.dornerio.tbapp.base.utils

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

object WorkScheduler {

    fun cancelWorkers(context: Context) {
        WorkType.values().forEach {
            WorkManager.getInstance(context).cancelUniqueWork(it.name)
            WorkManager.getInstance(context).cancelAllWorkByTag(it.tag)
        }
    }

    fun schedule(
        workRequest: OneTimeWorkRequest,
        context: Context,
        workerName: String,
        isUnique: Boolean,
        policy: ExistingWorkPolicy?,
        timeOut: Long? = null
    ) {
        // valueOf throws IllegalArgumentException if workerName is not a WorkType constant name.
        val name = WorkType.valueOf(workerName)
        if (isUnique && policy != null) {
            WorkManager.getInstance(context)
                .enqueueUniqueWork(name.name, policy, workRequest)
        } else {
            // Also reached when isUnique is true but policy is null; the tag lookup waits up to
            // 500 ms by default.
            if (!isWorkRunning(name.tag, context, timeOut ?: 500)) {
                WorkManager.getInstance(context).enqueue(workRequest)
            }
        }
    }

    // True if any work with the given tag is running or enqueued
    private fun isWorkRunning(tag: String, context: Context, timeOut: Long): Boolean {
        var running = false
        try {
            // Blocks the calling thread on the future; a timeout or other failure is caught and
            // reported as not running.
            WorkManager.getInstance(context).getWorkInfosByTag(tag)
                .get(timeOut, TimeUnit.MILLISECONDS)
                .forEach { wi ->
                    when (wi.state) {
                        WorkInfo.State.RUNNING -> {
                            running = true
                            return@forEach
                        }
                        WorkInfo.State.ENQUEUED -> {
                            running = true
                            return@forEach
                        }
                        else -> {}
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return running
    }

    enum class WorkType(val tag: String) {
        POST_MODULE_NOTES("PostModuleNotesWorker"),
        NETWORK_CHANGE("NetworkChangeWorker"),
        SYNC_LIVE_POLL("SyncLivePollingSubmittedAnswersWorker"),
        NOTIFICATION_CANCEL("NotificationCancelWorker")
    }
}
