/*
 * Loads saved videos and their subject counts through a Retrofit service and turns the responses
 * into one flat list of display rows: a subject grid, section titles, month headers and video
 * rows. The suspend methods make the calls on ioDispatcher, running both landing-page requests at
 * once, and then pass the responses to the builders. buildVideoItems appends to shared fields
 * (resultItems, savedVideoItems, videoCount, dateTitlesByKey) that only page 0 resets, so each
 * scope must be loaded from page 0 before later pages.
 */
package app.repo.savednotes

import android.content.res.Resources
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.SavedItemDateTitle
import com.dornerio.tbapp.models.savedItems.SavedItemSubTitle
import com.dornerio.tbapp.models.savedItems.SubjectGridItem
import com.dornerio.tbapp.models.savedItems.SubjectGridParent
import com.dornerio.tbapp.models.savedQuestions.api.savedItems.SavedEntityData
import com.dornerio.tbapp.models.savedQuestions.api.savedItems.SavedLessonSubjectsResponse
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.savedQuestions.postResponse.PostResponseQuestionBody
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.vault.DefaultPageTitle
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import com.dornerio.tbapp.resource_module.R
import app.api2.SavedItemsApi2
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SavedVideosRepo(private val resources: Resources) : BaseRepo() {

    private val apiService = getRetrofit().create(SavedItemsApi2::class.java)

    private val mapper = SavedItemsRepo()
    private val itemFormatter = ZalsaTixRepo(resources)

    /**
     * Counts every video the response lists since the last page-0 reset, excluded ones too,
     * because the increment happens before the exclusion check; each row stores the running value
     * as its month field.
     */
    var videoCount: Int = 0
        private set
    /**
     * Month labels that already have a header, keyed by scope, so a month gets one header per
     * scope even when its videos span several pages.
     */
    var dateTitlesByKey: HashMap<String, MutableList<String>> = hashMapOf()
    /**
     * Videos whose id is in this list are left out of both savedVideoItems and the result rows;
     * nothing in this class adds to it.
     */
    val excludedIds: MutableList<String> = mutableListOf()

    var resultItems: MutableList<Any> = arrayListOf()
    var savedVideoItems: MutableList<Any> = arrayListOf()

    /**
     * Builds header and video rows for one response page into the shared resultItems and returns
     * that same list object, so earlier returned lists grow as later pages load.
     */
    private fun buildVideoItems(baseResponse: BaseResponse<SavedEntityData>, scopeKey: String, pageNo: Int, selectedDate: String): MutableList<Any> {

        // Page 0 clears the header list only if the key already exists; an absent key is created
        // later, when its first video is handled.
        if (pageNo == 0) {
            if (dateTitlesByKey.containsKey(scopeKey)) {
                dateTitlesByKey[scopeKey] = arrayListOf()
            }
            resultItems = arrayListOf()
            savedVideoItems = arrayListOf()
            videoCount = 0
        }

        // First pass: trims each kept title with stripTrailingSeparator and keeps the video
        // objects in savedVideoItems.
        baseResponse.data?.savedVideos?.forEach { video ->
            if (!excludedIds.contains(video.id)) {
                video.title?.let {
                    video.title = stripTrailingSeparator(it)
                }
                savedVideoItems.add(video)
            }
        }

        val dateHeaders = dateTitlesByKey
        val videos = baseResponse.data?.savedVideos
        if (videos != null) {
            // Items without a saved date fall under the last month seen
            var monthYear = ""
            for (video in videos) {
                videoCount = videoCount + 1
                if (excludedIds.contains(video.id))
                    continue
                video.savedOn?.let { isoDate ->
                    try {
                        monthYear = AppUtils.formatDateLocale(
                            AppUtils.parseServerTime(isoDate),
                            "MMM yyyy"
                        )
                    } catch (ex: Exception) {
                        // An unparseable date gives an empty label, and later undated videos keep
                        // that empty label until a video with a valid date sets a new one.
                        monthYear = ""
                    }
                }
                // An empty scope key, which the landing page passes, records and emits no month
                // headers at all. With key "math" and videos from Jan, Jan and Feb, the rows are
                // Jan header, two rows, Feb header, one row; a next page starting with Jan adds no
                // new header.
                if (!dateHeaders.containsKey(scopeKey) && !scopeKey.isNullOrEmpty()) {
                    dateHeaders[scopeKey] = arrayListOf()
                    resultItems.add(SavedItemDateTitle(monthYear))
                    dateHeaders[scopeKey]?.let { headers ->
                        headers.add(monthYear)
                        dateHeaders[scopeKey] = headers
                    }
                } else if (!scopeKey.isNullOrEmpty()) {
                    dateHeaders[scopeKey]?.let { headers ->
                        if (!headers.contains(monthYear)) {
                            resultItems.add(SavedItemDateTitle(monthYear))
                            headers.add(monthYear)
                            dateHeaders[scopeKey] = headers
                        }
                    }
                }
                val lessonData = SavedItemSubTitle(
                    "Video",
                    parentDetails = video.parentDetails,
                    savedVideoListData = video,
                    progress = video.progress
                )
                // Subject ids come from the video's global concepts; if there are none, the row
                // falls back to the scope key alone, which is an empty string on the landing page.
                val safeSubjectIds: MutableList<String> = mutableListOf<String>()
                video.globalConcepts?.forEach { concept ->
                    concept.subject?.id?.let { safeSubjectIds.add(it) }
                }

                resultItems.add(
                    SavedItemData(
                        sId = video.id ?: "",
                        parentId = video.parentDetails?.id ?: "",
                        title = AppUtils.strip(video.title),
                        subTitle = itemFormatter.buildSubtitle(lessonData),
                        subjectIds = if (safeSubjectIds.size > 0) ArrayList(safeSubjectIds) else arrayListOf(scopeKey),
                        date = selectedDate,
                        month = videoCount,
                        type = "Video",
                        subType = video.parentDetails?.type ?: "",
                        parentLessonId = video.parentDetails?.lessonId ?: ""
                    )
                )
            }
        }
        return resultItems
    }

    /**
     * The subject grid is added only when at least one subject came back. The recent videos go
     * through buildVideoItems as page 0 with an empty key, which resets the shared list state.
     */
    private fun buildLandingItems(
        subjectBaseResponse: SavedLessonSubjectsResponse,
        videoBaseResponse: BaseResponse<SavedEntityData>
    ): MutableList<Any> {

        return mutableListOf<Any>().also { array ->

            val subjectGrid = SubjectGridParent().apply {
                subjectList = arrayListOf()
            }
            subjectBaseResponse.data?.subjects?.let { subjects ->
                for (subject in subjects) {
                    subjectGrid.subjectList?.add(
                        SubjectGridItem(
                            subjectId = subject.id ?: "",
                            subjectName = subject.title ?: "",
                            itemCount = formatVideoCount(subject.count),
                            type = "Video",
                            count = subject.count
                        )
                    )
                }
            }
            if (subjectGrid.subjectList?.isNotEmpty() == true) {
                array.add(subjectGrid)
            }

            videoBaseResponse.data?.savedVideos?.let { videos ->
                if (videos.isNotEmpty()) {
                    val recentlySaved = resources.getString(R.string.recently_saved)
                    array.add(DefaultPageTitle(recentlySaved))
                    array.addAll(buildVideoItems(videoBaseResponse, "", 0, ""))
                }
            }

        }
    }
    /**
     * Drops a trailing "| " only from strings longer than two characters: "Intro| " becomes
     * "Intro", while "| " on its own is returned unchanged.
     */
    fun stripTrailingSeparator(source: String): String {
        if (source.length <= 2) {
            return source
        }
        val tail = source.subSequence(source.length - 2, source.length)
        return if (tail == "| ") source.subSequence(0, source.length - 2).toString() else source
    }

    /**
     * Null, zero or negative counts give an empty string. A count of 1 gives "1 " plus the
     * singular string, and 3 gives "3 " plus the plural string.
     */
    fun formatVideoCount(count: Int?) = count?.run {
        val noun = if (count <= 1 && count <= 1) {
            resources.getString(R.string.video_title)
        } else {
            resources.getString(R.string.videos)
        }
        if (count > 0) "$count $noun" else ""
    } ?: ""

    /**
     * Joins the ids with commas and then cuts the last comma, so ["a","b"] gives "a,b" and an
     * empty list gives "".
     */
    fun joinChapterIds(chapterIdList: List<String>): String {
        return if (chapterIdList.isNotEmpty()) {
            val builder = StringBuilder()
            for (id in chapterIdList) {
                builder.append(id + ",")
            }
            builder.substring(0, builder.length - 1)
        } else {
            ""
        }
    }

    /**
     * Both requests start before either is awaited. The rows are built only after both finish, and
     * a failure in either call is thrown out of withContext.
     */
    suspend fun getLandingPageData() = withContext(ioDispatcher) {
        val subjectsData = async {
            apiService.getSavedVideosSubjects()
        }

        val recentSavedVideosData = async {
            apiService.getSavedVideosList(
                subjectId = "",
                skip = 0,
                limit = 10,
                chapterIds = "",
                __projection = defaultQuery()
            )
        }
        buildLandingItems(subjectsData.await(), recentSavedVideosData.await())
    }

    /**
     * pageNo is sent as the skip value and sortBy as chapterIds. The same pageNo also decides
     * whether buildVideoItems resets the shared state.
     */
    suspend fun getVideoListData(cacheKey: String, subjectSlug: String, pageNo: Int, size: Int, sortBy: String, selectedDate: String) = withContext(ioDispatcher) {
        val itemList = async {
            apiService.getSavedVideosList(
                subjectId = subjectSlug,
                skip = pageNo,
                limit = size,
                chapterIds = sortBy,
                __projection = defaultQuery(),
            )
        }
        buildVideoItems(itemList.await(), subjectSlug, pageNo, selectedDate)
    }

    private fun defaultQuery() = ""

    /**
     * The page argument goes to the API, but the result is always built as page 0, so every search
     * replaces the accumulated rows and the header tracking for that subject key.
     */
    suspend fun getVideosBySearch(subject: String, searchText: String, page: Int, size: Int) = withContext(ioDispatcher) {
        val searchedData = async {
            apiService.searchSavedVideos(searchText, page, size, subject)
        }
        buildVideoItems(searchedData.await(), subject, 0, "")
    }

    /**
     * Only the first entry of qids is deleted, cast to String. An empty list throws an index
     * error, and a non-String entry throws a cast error.
     */
    suspend fun postRemoveSavedVideoId(post: PostResponseQuestionBody): PostResponseBody = withContext(ioDispatcher) {
        val removed = async { apiService.deleteSavedVideo(post.qids[0] as String) }
        removed.await()
    }
}
