package com.dornerio.tbapp.select.assignmentModule.ui.uploadNotification

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

/** Removes the notification whose id the work's input data holds under "id" (the upload progress one). */
class NotificationCancelWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val id = inputData.getInt("id", NO_ID)
        if (id != NO_ID) NotificationManagerCompat.from(applicationContext).cancel(id)
        return Result.success()
    }

    private companion object {
        const val NO_ID = -1
    }
}
