package com.dornerio.tbapp.network.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.misc.VideoModule
import com.dornerio.tbapp.models.misc.VideoModuleProgressResponse
import com.dornerio.tbapp.repo.repositories.ReportVideoRepo
import com.dornerio.tbapp.repo.repositories.TestAttemptRepo
import com.dornerio.tbapp.repo.repositories.VideoModuleProgressRepo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NetworkChangeWorker(private val appContext: Context,
                          workerParams: WorkerParameters):CoroutineWorker(appContext,workerParams) {

    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    var videoProgressRepo = VideoModuleProgressRepo()
        private set
    var reportVideoRepo  = ReportVideoRepo()
        private set
    var testAttemptRepo = TestAttemptRepo()
        private set


    override suspend fun doWork(): Result {
        // Syncing runs in the background; the work is reported as successful right away.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                syncVideoProgress(videoProgressRepo)
                postReportedIssues(reportVideoRepo)
                // Nested so a failure in question sync is swallowed here, while errors from the
                // earlier steps skip it via the outer catch.
                try {
                    postUnSyncedQuestionResponses(testAttemptRepo)
                }catch (e:Exception){}

            } catch (err: Exception) {
            }
        }
        // The launched coroutine is not tied to the worker, so failures inside it never change
        // this result and WorkManager treats the run as finished before syncing completes.
        return Result.success()
    }

    private fun syncVideoProgress(videoModuleProgressRepo: VideoModuleProgressRepo) {
        val disposable = Observable.fromIterable(videoModuleProgressRepo.getSavedModules() )
            ?.switchIfEmpty(Observable.empty())
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(Schedulers.io())
            ?.map { item: VideoModule ->
                try {
                    if (item.videoProgressList.isNotEmpty()) {
                        // blockingGet is acceptable because the chain runs on the io scheduler;
                        // the module is attached so saveVideoProgress can persist it.
                        videoModuleProgressRepo.syncVideoProgress(item).blockingGet().also { progress -> progress.videoModule = item }
                    } else null
                } catch (exception: Exception) {
                    // A failed module maps to null and is skipped in onNext, so one bad module
                    // does not end the stream for the rest.
                    null
                }
            }
            ?.subscribe(
                {response -> if (response != null) saveVideoProgress(response ,  videoModuleProgressRepo)} ,
                { } ,
                { }
            )
        // The subscription is tracked in disposables, though nothing here ever clears it.
        disposable?.let { disposables.add(it) }
    }

    private fun saveVideoProgress(response: VideoModuleProgressResponse, videoModuleProgressRepo: VideoModuleProgressRepo) {
        videoModuleProgressRepo.saveModuleToDb(response.videoModule)
    }

    private suspend fun postReportedIssues(reportVideoRepo: ReportVideoRepo) {
        if(reportVideoRepo.hasOfflineIssues()) {
            withContext(Dispatchers.IO) {
                try {
                    reportVideoRepo.postReportedOfflineIssues()
                } catch (exception: Exception) {
                }
            }
        }
    }

    private suspend fun postUnSyncedQuestionResponses(testAttemptRepo: TestAttemptRepo) {
        if (testAttemptRepo.hasCachedResponses()) {
            // A null id list ends the sync quietly, the same as an empty one.
            val responsesIds = testAttemptRepo.getUnSyncedQuestionIds() ?: return
            if (responsesIds.isNullOrEmpty()) return

            responsesIds.forEach { attemptId ->
                try {
                    // The first call posts every cached response and clears them; later ones find none.
                    testAttemptRepo.postUnSyncedQuestions(userId = AppPrefs.userId)
                } catch (exception: Exception) {
                }
            }
        }
    }
}
