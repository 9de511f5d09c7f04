/*
 * Pushes locally stored data to the server as a background WorkManager job: video module progress,
 * offline issue reports, then unsynced test responses. doWork runs these three steps in that
 * order, each through one of the repository fields. Video progress goes through an RxJava stream
 * whose subscription is held in a shared CompositeDisposable, while the other two steps run inline
 * as suspend calls. Most failures are caught inside each step, so only exceptions escaping the
 * first two steps lead to a retry.
 */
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkChangeWorker(private val appContext: Context,
                          workerParams: WorkerParameters):CoroutineWorker(appContext,workerParams) {

    /**
     * Created on first access, which happens when syncVideoProgress adds its subscription.
     */
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Each repository is built with its default constructor; the setters are private, so other
     * classes can read these fields but cannot replace them.
     */
    var videoProgressRepo = VideoModuleProgressRepo()
        private set
    var reportVideoRepo  = ReportVideoRepo()
        private set
    var testAttemptRepo = TestAttemptRepo()
        private set


    override suspend fun doWork(): Result {
        // Syncing runs on the io dispatcher; the work is reported as successful once it completes.
        return withContext(Dispatchers.IO) {
            try {
                // The call only sets up an io-scheduler subscription and returns, so the later
                // steps and the success result do not wait for video progress to finish uploading.
                syncVideoProgress(videoProgressRepo)
                postReportedIssues(reportVideoRepo)
                // This inner catch means a failure posting test responses still ends in success,
                // never retry.
                try {
                    postUnSyncedQuestionResponses(testAttemptRepo)
                }catch (e:Exception){}

                Result.success()
            } catch (err: Exception) {
                // Reached when, for example, getSavedModules or hasOfflineIssues throws, since
                // those calls sit outside the inner catches.
                Result.retry()
            }
        }
    }

    private fun syncVideoProgress(videoModuleProgressRepo: VideoModuleProgressRepo) {
        val disposable = Observable.fromIterable(videoModuleProgressRepo.getSavedModules() )
            ?.switchIfEmpty(Observable.empty())
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(Schedulers.io())
            ?.flatMap { item: VideoModule ->
                try {
                    // Modules with no recorded progress entries are not sent.
                    if (item.videoProgressList.isNotEmpty()) {
                        // blockingGet waits on the io thread for the server reply. The module is
                        // attached to the response so saveVideoProgress can store it.
                        Observable.just(videoModuleProgressRepo.syncVideoProgress(item).blockingGet().also { progress -> progress.videoModule = item })
                    } else Observable.empty<VideoModuleProgressResponse>()
                } catch (exception: Exception) {
                    // A failed module maps to an empty stream and is skipped, so one bad module
                    // does not end the stream for the rest.
                    Observable.empty<VideoModuleProgressResponse>()
                }
            }
            ?.subscribe(
                {response -> if (response != null) saveVideoProgress(response ,  videoModuleProgressRepo)} ,
                { } ,
                { }
            )
        // The safe-call chain makes the result nullable, so it is added only when a subscription
        // was created.
        disposable?.let { disposables.add(it) }
    }

    private fun saveVideoProgress(response: VideoModuleProgressResponse, videoModuleProgressRepo: VideoModuleProgressRepo) {
        videoModuleProgressRepo.saveModuleToDb(response.videoModule)
    }

    private suspend fun postReportedIssues(reportVideoRepo: ReportVideoRepo) {
        if(reportVideoRepo.hasOfflineIssues()) {
            withContext(Dispatchers.IO) {
                try {
                    // Any failure here is swallowed, so doWork does not retry on it.
                    reportVideoRepo.postReportedOfflineIssues()
                } catch (exception: Exception) {
                }
            }
        }
    }

    private suspend fun postUnSyncedQuestionResponses(testAttemptRepo: TestAttemptRepo) {
        if (testAttemptRepo.hasCachedResponses()) {
            // A null list ends the step without posting anything.
            val responsesIds = testAttemptRepo.getUnSyncedQuestionIds() ?: return
            if (responsesIds.isNullOrEmpty()) return

            // attemptId is not passed on. With three ids, postUnSyncedQuestions is called three
            // times with the same user id.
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
