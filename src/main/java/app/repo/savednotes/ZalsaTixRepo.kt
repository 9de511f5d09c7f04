/*
 * Turns saved-lesson, video, question, note and article data from the saved-items service into
 * rows that list screens can show. The suspend loaders fetch on `ioDispatcher` and pass the
 * response to `buildSavedLessonItems`. That method keeps paging state in the repository's fields:
 * the accumulated row list, the landing list, the running index and the per-key month headers. A
 * page-0 build clears that state. Later pages append to it, so callers must request page 0 before
 * further pages. The `to...Item` converters map one object each without touching that state, apart
 * from reading the current index.
 */
package app.repo.savednotes

import android.content.res.Resources
import android.text.TextUtils
import app.api2.SavedItemsApi2
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.SavedItemDateTitle
import com.dornerio.tbapp.models.savedItems.SavedItemSubTitle
import com.dornerio.tbapp.models.savedItems.SubjectGridItem
import com.dornerio.tbapp.models.savedItems.SubjectGridParent
import com.dornerio.tbapp.models.savedQuestions.SavedSubjectQuestionData
import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestionListData
import com.dornerio.tbapp.models.savedQuestions.api.savedItems.SavedArticleListData
import com.dornerio.tbapp.models.savedQuestions.api.savedItems.SavedEntityData
import com.dornerio.tbapp.models.savedQuestions.api.savedItems.SavedEntityListData
import com.dornerio.tbapp.models.savedQuestions.api.savedItems.SavedLessonListData
import com.dornerio.tbapp.models.savedQuestions.api.savedItems.SavedLessonSubjectsResponse
import com.dornerio.tbapp.models.savedQuestions.api.savedItems.SavedNotesListData
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.savedQuestions.postResponse.PostResponseQuestionBody
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.vault.DefaultPageTitle
import com.dornerio.tbapp.models.vault.savedNotes.StudentNoteForUserLibrary
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import com.dornerio.tbapp.resource_module.R
import blog.BlogTitleCache
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * Holds mutable paging state between calls, so one instance should serve one list flow at a time;
 * the landing loader and the lesson loaders overwrite each other's state.
 */
class ZalsaTixRepo(
    private val resources: Resources
) : BaseRepo() {

    /**
     * Built from the `retrofit` instance supplied by `BaseRepo`; every network call in this
     * repository goes through it.
     */
    private val zalsaTixService = retrofit.create(SavedItemsApi2::class.java)
    /**
     * Used only for its `stripTrailingPipe` on saved-question titles.
     */
    private val titleFormatter = SavedItemsRepo()
    /**
     * Maps a subject key to the month labels that already have a date header, so a month gets one
     * header per key across pages.
     */
    private var dateTitleMap: HashMap<String, MutableList<String>> = HashMap()
    /**
     * Accumulated rows (date headers plus items) returned by every lesson build; page 0 replaces
     * it with a new list.
     */
    private var items = mutableListOf<Any>()
    /**
     * Counts every lesson seen since the last page-0 build, including skipped ones, and is written
     * into each item's `month` field.
     */
    private var lessonIndex = 0
    /**
     * Lessons not in `savedLessonIds`, with trailing separators stripped, accumulated across
     * pages.
     */
    private var landingItems = mutableListOf<Any>()

    private val savedLessonIds = mutableListOf<String>()
    /**
     * Returns the live list, so callers that modify it change which lessons the builder skips.
     */
    fun getSavedLessonIds() = savedLessonIds

    fun getLessonIndex() = lessonIndex
    fun getLandingItems() = landingItems
    fun setDateTitleMap(map: HashMap<String, MutableList<String>>) {
        dateTitleMap = map
    }

    /**
     * Stores the caller's list itself, unchecked, so later builds append to the caller's list
     * until a page-0 build replaces it.
     */
    fun setItems(list: MutableList<Any?>) {
        items = list as MutableList<Any>
    }

    fun setLandingItems(list: MutableList<Any?>) {
        landingItems = list as MutableList<Any>
    }

    /**
     * Sent as `__projection` on every `getZalsaTixList` request.
     */
    private fun defaultTag(): String = ""

    /**
     * Null, zero or negative counts give an empty string, e.g. 0 gives "", 1 gives "1" plus
     * space_lesson, 3 gives "3" plus space_lessons.
     */
    fun formatLessonCount(count: Int?): String {
        var lessonCount = ""
        if (count != null) {
            val suffix = if (count <= 1 && count <= 1) {
                resources.getString(R.string.space_lesson)
            } else {
                resources.getString(R.string.space_lessons)
            }
            if (count > 0) {
                lessonCount = "$count$suffix"
            }
        }
        return lessonCount
    }

    // Drops a trailing "| " left over at the end of a title
    fun stripTrailingSeparator(source: String): String {
        // Needs more than two characters, so "| " alone stays as is; "Algebra | " becomes "Algebra
        // " with its space kept.
        return if (source.length > 2 && source.subSequence(source.length - 2, source.length) == "| ") {
            source.subSequence(0, source.length - 2).toString()
        } else {
            source
        }
    }

    /**
     * Picks the format from the `type` string; any other type, including a video converter type
     * other than "Video", yields an empty subtitle.
     */
    fun buildSubtitle(savedItemSubTitle: SavedItemSubTitle): String {
        var subTitle = ""
        when (savedItemSubTitle.type) {
            "savedQuestion" -> {
                subTitle =
                    titleFormatter.stripTrailingPipe(savedItemSubTitle.savedQuestionListData?.title ?: "")
            }
            "studentNotes" -> {
                val className = savedItemSubTitle.studentNote?.className
                // With no class name, the label comes from `parentType`; any parent type other
                // than the two listed leaves the subtitle empty.
                if (className.isNullOrEmpty()) {
                    if (savedItemSubTitle.studentNote?.parentType == "galveVan") {
                        subTitle = "Study Section Videos"
                    } else if (savedItemSubTitle.studentNote?.parentType == "masterClassSeries") {
                        subTitle = "Master Class Series Videos"
                    }
                } else {
                    subTitle = savedItemSubTitle.studentNote?.className ?: ""
                }
            }
            "Video" -> {
                // A zero or missing duration gives no time text, so the subtitle is the parent
                // title alone, or empty if both are missing; otherwise e.g. "12 Mins | Parent".
                val duration = savedItemSubTitle.savedVideoListData?.duration ?: 0L
                val durationStr: String =
                    if (duration == 0L) "" else DateUtils2.nanosToMinutes(duration).toString() + " Mins"
                val parentTitle = savedItemSubTitle.parentDetails?.title ?: ""
                subTitle = if (parentTitle.isEmpty()) {
                    durationStr
                } else {
                    if (durationStr.isNotEmpty()) durationStr.plus(" | ").plus(parentTitle) else parentTitle
                }
            }
            "Lesson" -> {
                val totalModules = savedItemSubTitle.progress?.totalModules ?: 0
                val parentTitle = savedItemSubTitle.parentDetails?.title ?: ""
                // The separator is always written, so a missing parent title leaves the text
                // ending in " | ".
                val finalSubTitle = "$totalModules${resources.getString(R.string.space_activities)} | $parentTitle"
                subTitle = finalSubTitle
            }
        }
        return subTitle
    }

    /**
     * Returns the shared `items` list, so on later pages the result holds all earlier pages' rows
     * too, not just this response.
     */
    private fun buildSavedLessonItems(
        response: BaseResponse<SavedEntityData>,
        key: String,
        page: Int,
        lastSearchedQuery: String
    ): List<Any> {
        // Page 0 starts fresh; this clears the key's month headers (only if already present), the
        // row lists and the counter.
        if (page == 0) {
            if (dateTitleMap.containsKey(key)) dateTitleMap[key] = ArrayList()
            items = ArrayList()
            landingItems = ArrayList()
            lessonIndex = 0
        }

        // Building landing items########
        response.data?.zalsaTix?.forEach {
            if (!savedLessonIds.contains(it.id)) {
                it.title?.let { title ->
                    it.title = stripTrailingSeparator(title)
                }
                landingItems.add(it)
            }
        }
        // Building landing items########

        var month = ""
        // Incremented before the skip check, so skipped lessons still advance the index stored in
        // later items.
        response.data?.zalsaTix?.onEach {
            lessonIndex++

            // lessons listed in savedLessonIds are skipped
            if (savedLessonIds.contains(it.id)) return@onEach

            val savedOn = it.savedOn
            if (savedOn != null) {
                // A null `savedOn` keeps the previous lesson's month, and a parse failure gives an
                // empty month, which then gets its own header.
                month = try {
                    AppUtils.formatDateLocale(AppUtils.parseServerTime(savedOn), "MMM yyyy")
                } catch (e: Exception) {
                    ""
                }
            }

            // Headers are added only for a non-empty key, so the landing page's recent list (key
            // "") has no date headers.
            if (!dateTitleMap.containsKey(key) && key.isNotEmpty()) {
                dateTitleMap[key] = ArrayList()
                items.add(SavedItemDateTitle(month))
                val monthList = dateTitleMap[key]!!
                monthList.add(month)
                dateTitleMap[key] = monthList
            } else if (key.isNotEmpty()) {
                val monthList = dateTitleMap[key]!!
                if (!monthList.contains(month)) {
                    items.add(SavedItemDateTitle(month))
                    monthList.add(month)
                    dateTitleMap[key] = monthList
                }
            }
            val subTitle = SavedItemSubTitle(
                type = "Lesson",
                savedLessonListData = it,
                progress = it.progress,
                parentDetails = it.parentDetails
            )

            // Subject ids come from the lesson's global concepts; when none exist, the request key
            // is used as the only subject id.
            val subjects = mutableListOf<String>()
            it.globalConcepts?.forEach { globalConcept ->
                globalConcept?.subject?.id?.let { subjectId ->
                    subjects.add(subjectId)
                }
            }

            items.add(
                SavedItemData(
                    sId = it.id ?: "",
                    parentId = it.parentDetails?.id ?: "",
                    title = AppUtils.strip(it.title),
                    subTitle = buildSubtitle(subTitle),
                    subjectIds = if (subjects.size > 0) {
                        subjects
                    } else {
                        arrayListOf(
                            key
                        )
                    },
                    subject = lastSearchedQuery,
                    month = lessonIndex,
                    type = "Lesson",
                    subType = it.parentDetails?.type ?: ""
                )
            )
        }

        // The same list object is kept as state, so callers that change it also change the next
        // page's output.
        return items
    }

    /**
     * Produces an optional subject grid followed by a "recently saved" header and the recent
     * lessons, in that order.
     */
    private fun buildSubjectLandingItems(
        response: SavedLessonSubjectsResponse,
        recentResponse: BaseResponse<SavedEntityData>
    ): List<Any?> {
        val subjectItems = mutableListOf<Any?>()

        SubjectGridParent(subjectList = arrayListOf()).let { subjectData ->
            response.data?.subjects?.onEach {
                subjectData.subjectList.add(
                    SubjectGridItem(
                        subjectId = it.id ?: "",
                        subjectName = it.title ?: "",
                        itemCount = formatLessonCount(it.count),
                        type = "Lesson",
                        count = it.count
                    )
                )
            }

            // The grid row is added only when at least one subject came back.
            if (!subjectData.subjectList.isNullOrEmpty()) {
                subjectItems.add(subjectData)
            }
        }

        recentResponse.data?.zalsaTix?.let {
            if (it.isNotEmpty()) {
                subjectItems.add(DefaultPageTitle(resources.getString(R.string.recently_saved)))
                // Calls the builder with page 0, which resets the shared rows, landing list and
                // counter used by `getLessonListData` paging.
                subjectItems.addAll(buildSavedLessonItems(recentResponse, "", 0, ""))
            }
        }

        return subjectItems
    }

    /**
     * `page` goes to the service as `skip` and also decides the state reset, so only a value of 0
     * starts a new list.
     */
    suspend fun getLessonListData(
        tag: String,
        key: String,
        page: Int,
        limit: Int,
        sort: String,
        lastSearchedQuery: String
    ): List<Any> = withContext(ioDispatcher) {
        // Awaited straight away, so this request is not overlapped with other work.
        val lessonList = async {
            zalsaTixService.getZalsaTixList(
                subjectId = key,
                skip = page,
                limit = limit,
                chapterIds = sort,
                __projection = defaultTag()
            )
        }
        buildSavedLessonItems(
            response = lessonList.await(),
            key = key,
            page = page,
            lastSearchedQuery = lastSearchedQuery
        )
    }

    /**
     * Both requests start together on `ioDispatcher`; a failure in either propagates out of
     * `withContext` and cancels the other.
     */
    suspend fun getLandingPageData(): List<Any?> = withContext(ioDispatcher) {
        val subjectsData = async { zalsaTixService.getZalsaTixSubjects() }
        val recentSavedQuestionsData = async {
            zalsaTixService.getZalsaTixList(
                subjectId = "",
                skip = 0,
                limit = 10,
                chapterIds = "",
                __projection = defaultTag()
            )
        }
        val subjects = subjectsData.await()
        // Subjects are awaited first, but the recent list has been loading meanwhile.
        buildSubjectLandingItems(subjects, recentSavedQuestionsData.await())
    }

    /**
     * The service gets the real page, but the builder always gets page 0, so every search result
     * replaces the accumulated list and has an empty subject.
     */
    suspend fun getLessonsBySearch(
        key: String,
        query: String,
        page: Int,
        limit: Int
    ): List<Any> {
        return withContext(ioDispatcher) {
            val searchedData = async {
                zalsaTixService.searchZalsaTix(query, page, limit, key)
            }
            buildSavedLessonItems(
                response = searchedData.await(),
                key = key,
                page = 0,
                lastSearchedQuery = ""
            )
        }
    }

    /**
     * Deletes only the first id in `qids`; an empty `qids` throws there.
     */
    suspend fun postRemoveSavedLessonId(response: PostResponseQuestionBody): PostResponseBody {
        return withContext(ioDispatcher) {
            val data = async { zalsaTixService.deleteSavedLesson(response.qids[0]) }
            data.await()
        }
    }

    /**
     * Maps one lesson without touching the shared lists; unlike the paged builder, `subjectIds`
     * can be empty, and `month` reads the current counter.
     */
    fun toLessonItem(data:SavedLessonListData?, subjectName: String = ""): SavedItemData?{
        if(data==null) return null
        val savedItemSubTitle = SavedItemSubTitle(
            type = "Lesson",
            savedLessonListData = data,
            progress = data.progress,
            parentDetails = data.parentDetails
        )

        val subjects = mutableListOf<String>()
        data.globalConcepts?.forEach { globalConcept ->
            globalConcept?.subject?.id?.let { subjectId ->
                subjects.add(subjectId)
            }
        }

        return SavedItemData(
            sId = data.id ?: "",
            parentId = data.parentDetails?.id ?: "",
            title = AppUtils.strip(data.title),
            subTitle = buildSubtitle(savedItemSubTitle),
            subjectIds = subjects,
            subject = subjectName,
            month = lessonIndex,
            type = "Lesson",
            subType = data.parentDetails?.type ?: ""
        )
    }

    /**
     * A null `type` becomes "Video" for both the subtitle and the item type; any other type gets
     * an empty subtitle from `buildSubtitle`.
     */
    fun toVideoItem(data:SavedEntityListData?,subjectName: String = ""): SavedItemData?{
        if(data==null) return null
        val savedItemSubTitle = SavedItemSubTitle(
            type = data.type ?: "Video",
            savedVideoListData = data,
            progress = data.progress,
            parentDetails = data.parentDetails
        )
        val subjects = mutableListOf<String>()
        data.globalConcepts?.forEach { globalConcept ->
            globalConcept?.subject?.id?.let { subjectId ->
                subjects.add(subjectId)
            }
        }

        return SavedItemData(
            sId = data.id ?: "",
            parentId = data.parentDetails?.id ?: "",
            title = AppUtils.strip(data.title),
            subTitle = buildSubtitle(savedItemSubTitle),
            subjectIds = subjects,
            subject = subjectName,
            month = lessonIndex,
            type = data.type ?: "Video",
            subType = data.parentDetails?.type ?: "",
            parentLessonId = data.parentDetails?.lessonId ?: "",
            duration = data.duration
        )
    }

    /**
     * The title is the question's `data.value`, and `month` is always 0 here instead of the shared
     * counter.
     */
    fun toSavedQuestionItem(savedQuestionListData:SavedQuestionListData?,subjectName: String = ""): SavedSubjectQuestionData?{
        if(savedQuestionListData==null) return null
        val subTitle = SavedItemSubTitle(
            type = "savedQuestion",
            savedQuestionListData = savedQuestionListData,
        )

        val subjects = mutableListOf<String>()
        savedQuestionListData.globalConcepts?.forEach { globalConcept ->
            globalConcept?.subject?.id?.let { subjectId ->
                subjects.add(subjectId)
            }
        }

        return SavedSubjectQuestionData(
            title = AppUtils.strip(savedQuestionListData.data?.value ?: ""),
            subTitle = buildSubtitle(subTitle),
            questionId = savedQuestionListData.qid ?: "",
            subjectIds = subjects,
            subject = subjectName,
            month = 0,
            savedSubjectQuestion = savedQuestionListData,
        )
    }

    /**
     * Student notes carry no concepts, so `subjectIds` is always empty, and ids come from the
     * library entry's entity and parent fields.
     */
    fun toStudentNoteItem(library: StudentNoteForUserLibrary?, subjectName: String = ""): SavedItemData?{
        if(library==null) return null
        val subTitle = SavedItemSubTitle(
            type = "studentNotes",
            studentNote = library
        )

        val subjects = mutableListOf<String>()

        return SavedItemData(
            sId = library.entityId ?: "",
            parentId = library.parentId ?: "",
            title = library.entityName ?: "",
            subTitle = buildSubtitle(subTitle),
            subjectIds = subjects,
            subject = subjectName,
            month = lessonIndex,
            type = "studentNotes",
            subType = library.parentType,
            parentLessonId = library.lessonId
        )
    }

    /**
     * No subtitle is built for notes; only ids, title and subjects are mapped.
     */
    fun toNotesItem(data:SavedNotesListData?,subjectName: String = ""): SavedItemData?{
        if(data==null) return null

        val subjects = mutableListOf<String>()
        data.globalConcepts?.forEach { globalConcept ->
            globalConcept?.subject?.id?.let { subjectId ->
                subjects.add(subjectId)
            }
        }

        return SavedItemData(
            sId = data.id ?: "",
            parentId = data.parentDetails?.id ?: "",
            title = AppUtils.strip(data.title),
            subjectIds = subjects,
            subject = subjectName,
            month = lessonIndex,
            type = "Notes",
            subType = data.parentDetails?.type ?: ""
        )
    }

    /**
     * Only the first category is used; its `ttId` doubles as `articleCategoryId` and `ttId`.
     */
    fun toArticleItem(data: SavedArticleListData?, subjectName: String = ""): SavedItemData? {
        if (data == null) return null
        var categoryId = ""
        var subTitle = ""
        var categoryName = ""
        data.terms?.categories?.let { categories ->
            if (categories.isNotEmpty()) {
                categoryId = categories[0].ttId ?: ""
                // The cached title for the category id wins, and the category's own name is used
                // only when the cache gives nothing or an empty string.
                categoryName = BlogTitleCache.titles[categoryId] ?: ""
                if (TextUtils.isEmpty(categoryName)) categoryName = categories[0].name ?: ""
            }
        }

        // reading time at 200 words per minute
        val wordsInMinutes: String = data.wordCount?.toFloatOrNull()?.takeIf { !it.isNaN() }?.let {
            (it / 200).roundToInt().toString()
        } ?: ""
        // A missing or non-numeric word count leaves only the category name; "500" words gives
        // 2.5, which rounds to "3", so the subtitle is "3" plus mins and " | " plus the category.
        subTitle = if (wordsInMinutes.isEmpty()) categoryName else "$wordsInMinutes ${resources.getString(R.string.mins)} | $categoryName"
        return SavedItemData(
            sId = data.id ?: "",
            title = AppUtils.strip(data.title),
            type = data.entityType,
            subTitle = subTitle,
            isArticle = true,
            articleCategoryId = categoryId,
            articleCategoryName = categoryName,
            content = data.content ?: "",
            wordCount = data.wordCount ?: "",
            date = data.date ?: "",
            contentType = "4",
            ttId = categoryId,
            slug = data.slug ?: ""
        )
    }
}
