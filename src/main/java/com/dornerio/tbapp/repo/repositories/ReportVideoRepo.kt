/*
 * Sends video issue reports to the server and syncs reports that were saved locally while offline.
 * Offline issues are kept in the report DAO, keyed by module id. postReportedOfflineIssues goes
 * through those ids, uploads each issue's screenshots to get their URLs, and builds a
 * PostReportBody from the stored issue plus those URLs. It then posts the body and deletes the
 * stored issue once the post returns. Network calls go through StudentsRepo on the IO dispatcher
 * from BaseRepo, and a post that throws leaves its issue stored for a later sync.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import com.dornerio.tbapp.models.courseVideo.rating.ReportIssue
import com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportBody
import com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportResponse.PostReportResponse
import com.dornerio.tbapp.models.courseVideo.reportVideo.ProductTitle
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

class ReportVideoRepo : BaseRepo() {

    private val api = StudentsRepo()
    /**
     * Resolved at construction with non-null assertions, so creating the repo throws if the
     * database or its DAO is not yet available.
     */
    private val reportIssueDao = AppDatabase.instance!!.reportDao!!

    private fun deleteIssue(moduleId: String) {
        reportIssueDao.deleteIssue(moduleId)
    }

    /**
     * Collects the module id of every stored issue; an empty list means nothing is waiting to
     * sync.
     */
    private fun getAllModuleIds(): List<String> {
        val allModuleIds = arrayListOf<String>()
        val reportIssues = reportIssueDao.getAllIssues()
        reportIssues.forEach {
            allModuleIds.add(it.moduleId)
        }
        return allModuleIds
    }

    /**
     * Maps a stored issue to the request body, tagging it with the fixed video endpoint and using
     * the uploaded screenshot URLs as paths.
     */
    private fun buildPostReportBody(reportIssue: ReportIssue, paths: List<String>): PostReportBody {
        return PostReportBody(
            componentId = reportIssue.moduleId,
            apiEndPoint = "video",
            text = reportIssue.text,
            paths = paths,
            isThroughout = reportIssue.isThroughout,
            issues = reportIssue.checkedList,
            timestamp = reportIssue.timestamp,
            courseId = reportIssue.courseId,
            productTitles = buildProductTitles(reportIssue.courseName)
        )
    }

    /**
     * Always holds exactly one English title; a null course name becomes an empty string rather
     * than being dropped.
     */
    private fun buildProductTitles(courseName: String?): ArrayList<ProductTitle> {
        val productTitles = ArrayList<ProductTitle>()
        productTitles.add(ProductTitle("English", courseName.orEmpty()))
        return productTitles
    }

    private fun deleteIssueAfterReport(response: PostReportResponse, moduleId: String) {
        deleteIssue(moduleId)
    }

    fun hasOfflineIssues(): Boolean {
        return getAllModuleIds().isNotEmpty()
    }

    /**
     * Handles ids one at a time in the order the DAO returns them. The issue is read again after
     * its screenshots upload. Deletion runs only after the post returns, so a post that throws
     * skips deletion and the issue stays stored.
     */
    suspend fun postReportedOfflineIssues() {
        val allModuleIds = getAllModuleIds()

        for (moduleId in allModuleIds) {
            val paths: List<String>
            try {
                paths = withContext(ioDispatcher) {
                    uploadScreenshotsAndGetPaths(moduleId)
                }
            } catch (e: Exception) {
                // A failed screenshot upload stops the whole offline sync
                return
            }

            val issue = reportIssueDao.getIssue(moduleId)
            val postReportBody = buildPostReportBody(issue, paths)
            try {
                val response = withContext(ioDispatcher) {
                    postVideoReportWithoutListener(postReportBody)
                }

                // Errors from deletion and from the post are both swallowed, so one failing issue
                // does not stop the loop over the remaining ids.
                try {
                    deleteIssueAfterReport(response, moduleId)
                } catch (e: Exception) {
                }

            } catch (e: Exception) {
            }
        }
    }

    suspend fun postVideoReport(postReportBody: PostReportBody): PostReportResponse {
        return withContext(ioDispatcher) {
            val postVideoResponse = async {
                api.postReport(postReportBody)
            }
            postVideoResponse.await()
        }
    }

    suspend fun postVideoReportWithoutListener(postReportBody: PostReportBody): PostReportResponse {
        return withContext(ioDispatcher) {
            val postVideoResponse = async {
                api.postReport(postReportBody)
            }
            postVideoResponse.await()
        }
    }

    suspend fun uploadScreenshot(part: MultipartBody.Part): UploadImageResponse {
        return withContext(ioDispatcher) {
            val imageResponse = async {
                api.uploadCourseImage(part)
            }
            imageResponse.await()
        }
    }

    /**
     * Returns no paths when the issue has no checked items, even if it has screenshots, and also
     * when it has no screenshots. Each screenshot is uploaded separately; a failed upload or a
     * response without a URL leaves that screenshot out. For example, with three screenshots where
     * the second upload fails, the result holds two URLs.
     */
    suspend fun uploadScreenshotsAndGetPaths(moduleId: String): List<String> {
        val paths = arrayListOf<String>()
        val issue = reportIssueDao.getIssue(moduleId)

        val checkedList = issue.checkedList
        if (checkedList.isNullOrEmpty()) {
            return paths
        }

        val screenshotList = issue.screenshotList
        if (screenshotList.isNullOrEmpty()) {
            return paths
        }

        screenshotList.forEach {
            val part = ImageLoader.createImagePart(it)
            try {
                val response = withContext(ioDispatcher) { uploadScreenshot(part) }
                response.imageUrl?.url?.let { paths.add(it) }
            } catch (e: Exception) {
            }
        }
        return paths
    }
}
