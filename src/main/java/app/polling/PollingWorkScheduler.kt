/*
 * Holds the Application reference and forwards polling work requests to WorkScheduler.schedule,
 * which receives all arguments unchanged.
 */
package app.polling

import android.app.Application
import android.content.Context
import androidx.work.OneTimeWorkRequest as OneTimeWorkRequestBuilderBase
import androidx.work.ExistingWorkPolicy as WorkCallback
import com.dornerio.tbapp.base.utils.WorkScheduler

object PollingWorkScheduler {
    /**
     * Set by initialize; reading it before that call throws.
     */
    lateinit var application: Application
    val tag = "LiveQuestionPollingModule"

    fun enqueueWork(
        workRequest: OneTimeWorkRequestBuilderBase,
        context: Context,
        workerName: String,
        replaceExisting: Boolean,
        callback: WorkCallback?
    ) {
        WorkScheduler.schedule(workRequest, context, workerName, replaceExisting, callback)
    }

    fun initialize(application: Application) {
        PollingWorkScheduler.application = application
    }
}
