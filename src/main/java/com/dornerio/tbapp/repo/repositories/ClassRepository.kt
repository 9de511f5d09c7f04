/*
 * Wraps a Retrofit-created IxbeVexApi service for module screens. It fetches entities, notes and
 * livestream tokens, reports lesson and module status, and posts PDF viewing time and note-read
 * events. Suspend methods switch to ioDispatcher before calling the service. The Single-returning
 * methods hand back the service's stream as is, for the caller to subscribe to. Notes responses
 * pass through processModuleDetails, which fills either the external-link list or the PDF list and
 * gives each kept item a card background so the items render as one stacked group.
 */
package com.dornerio.tbapp.repo.repositories

import android.net.Uri

import com.dornerio.tbapp.models.PdfViewerScreenDurationResponseBody
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.ReadNoteRequest
import com.dornerio.tbapp.models.ixbeVex.model.IxbeVexEntities
import com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate.ModuleUpdate
import com.dornerio.tbapp.models.ixbeVex.videoModule.LiveStreamTokenData
import com.dornerio.tbapp.models.ixbeVex.videoModule.TokenObject
import com.dornerio.tbapp.models.stateHandling.course.response.ExternalResource
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R

import app.api2.IxbeVexApi
import app.goal.state.AppPrefs

import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import io.reactivex.Single

class ClassRepository : BaseRepo() {
    /**
     * Built once per repository from the retrofit instance inherited from BaseRepo.
     */
    private var modulesService: IxbeVexApi =
        retrofit.create(IxbeVexApi::class.java)
    private val moduleResponseMapper = ClassProgressRepo()
    private val resourceResponseMapper = TestSeriesRepo()

    /**
     * Flattens the nested resource lists into one list and drops any item whose name or url is
     * null. A null outer list gives an empty result.
     */
    private fun buildPdfResourceList(list: List<List<ResourceUrl>>?): MutableList<ResourceUrl> {
        val pdfList = arrayListOf<ResourceUrl>()
        list?.forEach { resourceList ->
            resourceList.forEach { resourceItem ->
                if (resourceItem.name != null && resourceItem.url != null) {
                    pdfList.add(resourceItem)
                }
            }
        }
        // First and last items get rounded corners, the ones between a plain card background
        when {
            // Example: three kept items become top-rounded, middle and bottom-rounded. With two
            // items, index 0 takes the top branch and index 1 matches size - 1, so no middle card
            // appears.
            pdfList.size >= 2 -> {
                for (index in pdfList.indices) {
                    // Index 0 is tested before size - 1. The two only coincide when the size is 1,
                    // and that case is handled by the separate branch below.
                    when (index) {
                        0 -> pdfList[0] = pdfList.first().copy(background = R.attr.bg_test_card_top_rounded_14dp)
                        pdfList.size -1 -> pdfList[pdfList.size-1] = pdfList.last().copy(background = R.attr.bg_test_card_bottom_rounded_14dp)
                        else -> {
                            pdfList[index] = pdfList[index].copy(background = R.attr.bg_test_card_middle)
                        }
                    }
                }

            }
            // A lone item is rounded on all corners. An empty list matches neither branch and is
            // returned as is.
            pdfList.size == 1 -> {
                pdfList[0] = pdfList.first().copy(background = R.attr.bg_rounded_14dp)
            }
        }

        return pdfList
    }

    /**
     * Does the same shaping as buildPdfResourceList, but for a flat list of links that each need
     * both linkText and link. It takes its background attrs from the repo module's R rather than
     * resource_module's.
     */
    private fun buildExternalResourceList(list: List<ExternalResource>?): MutableList<ExternalResource> {
        val pdfList = arrayListOf<ExternalResource>()
        list?.forEach { resourceItem ->
            if (resourceItem.linkText != null && resourceItem.link != null) {
                pdfList.add(resourceItem)
            }
        }

        // First and last items get rounded corners, the ones between a plain card background
        when {
            pdfList.size >= 2 -> {
                for (index in pdfList.indices) {
                    when (index) {
                        0 -> pdfList[0] = pdfList.first().copy(background = com.dornerio.tbapp.repo.R.attr.bg_test_card_top_rounded_14dp)
                        pdfList.size -1 -> pdfList[pdfList.size-1] = pdfList.last().copy(background = com.dornerio.tbapp.repo.R.attr.bg_test_card_bottom_rounded_14dp)
                        else -> {
                            pdfList[index] = pdfList[index].copy(background = com.dornerio.tbapp.repo.R.attr.bg_test_card_middle)
                        }
                    }
                }

            }
            pdfList.size == 1 -> {
                pdfList[0] = pdfList.first().copy(background = com.dornerio.tbapp.repo.R.attr.bg_rounded_14dp)
            }
        }

        return pdfList
    }

    private fun processModuleDetails(response: CourseModuleResponse): CourseModuleDetailsData {
        // A null hasAccess counts as no access, so the data is returned with neither list filled
        // in.
        if (response.data.hasAccess == true) {
            // A null isExternal falls through to the PDF branch.
            if (response.data.entity.isExternal == true) {
                response.data.entity.externalUrlList = buildExternalResourceList(response.data.entity.external)
            } else {
                response.data.entity.pdfList = buildPdfResourceList(response.data.entity.resourceUrls)
            }
        }
        return response.data
    }

    fun fetchIxbeVexEntities(id: String, courseId: String): Single<IxbeVexEntities> {
        return modulesService.getDemoEntity(id, courseId)
    }

    suspend fun getLiveStreamToken(): TokenObject = withContext(ioDispatcher) {
        modulesService.getLivestreamToken()
    }

    /**
     * Appends the timestamp, clientId and token query parameters after any query already on the
     * m3u8 url. For example, a url ending in .m3u8?a=1 ends up as
     * .m3u8?a=1&timestamp=...&clientId=...&token=...
     */
    fun buildLiveStreamUrl(
        m3u8Url: String,
        liveStreamTokenObject: LiveStreamTokenData
    ): String {
        val videoStreamUrl = Uri.parse(m3u8Url)
        val liveStreamUrl = videoStreamUrl.buildUpon()
            .appendQueryParameter("timestamp", liveStreamTokenObject.timestamp.toString())
            .appendQueryParameter("clientId", liveStreamTokenObject.clientId.toString())
            .appendQueryParameter("token", liveStreamTokenObject.token)
            .build()
        return liveStreamUrl.toString()
    }

    suspend fun getNotesForNonCourseEntity(
        entityId: String,
        existingEntityType: String,
        parentId: String,
        parentType: String
    ): CourseModuleDetailsData = withContext(ioDispatcher) {
        // The call is started with async and awaited at once, so it runs on ioDispatcher. Any
        // failure is rethrown by await.
        val notesApiCall = async {
            modulesService.getNotes(entityId, existingEntityType, parentId, parentType)
        }
        val response = notesApiCall.await()
        processModuleDetails(response)
    }

    /**
     * Rebuilds the student from AppPrefs on each call and returns its _id.
     */
    fun getStudentId(): String {
        return AppPrefs.buildStudentFromPrefs()._id
    }

    suspend fun notifyLessonEntityCompletion(
        productId: String,
        studentId: String,
        status: String,
        moduleId: String,
        lessonId: String
    ) = withContext(ioDispatcher) {
        // lessonId is passed before moduleId, the reverse of this method's own parameter order.
        modulesService.updateLessonSummary(productId, studentId, status, lessonId, moduleId)
    }

    fun notifyModuleCompletion(
        productId: String,
        studentId: String,
        status: String,
        moduleId: String
    ): Single<ModuleUpdate> {
        return modulesService.postModuleStatusForm(productId, studentId, status, moduleId)
    }

    /**
     * This is the suspend counterpart of notifyModuleCompletion, and it calls updateModuleStatus
     * instead of postModuleStatusForm.
     */
    suspend fun notifyModuleCompletionAsync(
        productId: String,
        studentId: String,
        status: String,
        moduleId: String
    ) = withContext(ioDispatcher) {
        modulesService.updateModuleStatus(productId, studentId, status, moduleId)
    }

    suspend fun postPDFViewerScreenTimeDuration(body: PdfViewerScreenDurationResponseBody): PostResponseBody = withContext(ioDispatcher) {
        val postResponse = async {
            // The viewing-duration body is posted through the syncNotes endpoint.
            modulesService.syncNotes(data = body)
        }
        postResponse.await()
    }

    suspend fun readNotesPdf(request: ReadNoteRequest): PostResponseBody = withContext(ioDispatcher) {
        val postResponse = async {
            // A null parentId or parentType is sent as an empty string.
            modulesService.markNoteRead(request.notesId, request.parentId.orEmpty(), request.parentType.orEmpty())
        }
        postResponse.await()
    }
}
