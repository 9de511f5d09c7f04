/*
 * Searches the user's saved library in two stages over the same term. The landing call
 * (getGlobalSearchResponse) makes one combined request for up to 3 rows per section. From it, the
 * code builds a flat list with a title row before each non-empty section, records in
 * sectionNonEmpty which section keys returned rows, and fixes searchId. The section call
 * (getSearchResponse) then queries in parallel only the sections flagged true. It builds a list
 * without titles, stores each section's rows in sectionItems by position, and logs list-result
 * analytics with the same searchId. Because the flags start empty, getSearchResponse returns an
 * empty list until a landing search has filled them. Click events are routed through
 * trackSearchEvent, which reads searchId and tabPositions.
 */
package app.search2

import android.content.res.Resources

import events.EntityEventResponse
import app.analytics.SearchAnalyticsEvent
import events.SearchEntityGroup

import app.api2.SavedItemsApi
import app.api2.SavedItemsApi2
import app.api2.SavedQuestionApi

import app.repo.savednotes.ZalsaTixRepo

import app.shared.StringUtils

import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedQuestions.SavedSubjectQuestionData
import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestion
import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestionListData
import com.dornerio.tbapp.models.savedQuestions.api.savedItems.SavedArticleListData
import com.dornerio.tbapp.models.savedQuestions.api.savedItems.SavedEntityData
import com.dornerio.tbapp.models.savedQuestions.api.savedItems.SavedEntityListData
import com.dornerio.tbapp.models.savedQuestions.api.savedItems.SavedLessonListData
import com.dornerio.tbapp.models.savedQuestions.api.savedItems.SavedNotesListData
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import com.dornerio.tbapp.models.galveVan.request.SearchRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.vault.savedNotes.SavedNotesDataForUserLibrary
import com.dornerio.tbapp.models.vault.savedNotes.StudentNoteForUserLibrary
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.SearchRepository
import com.dornerio.tbapp.resource_module.R as resource_moduleR

import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import io.reactivex.Single

/**
 * Resources supply the section titles, feed the item mapper and seed generated search ids;
 * everything else the two searches share lives in the mutable fields below, which each build step
 * resets or overwrites.
 */
class UserLibrarySearchRepository(private val resources: Resources) : BaseRepo() {

    /**
     * retrofit comes from BaseRepo; the first API serves the combined landing search, the second
     * serves most per-section searches and the third serves saved questions.
     */
    private val savedItemsApi = retrofit.create(SavedItemsApi::class.java)
    private val libraryApi = retrofit.create(SavedItemsApi2::class.java)
    private val savedQuestionApi = retrofit.create(SavedQuestionApi::class.java)
    /**
     * Converts API rows into display items; rows it maps to null are dropped from every list
     * below.
     */
    private val itemMapper = ZalsaTixRepo(resources)

    /**
     * One-based position of the next section to be emitted, reset to 1 at the start of each build
     * and advanced once per section that has a non-empty list, so positions stay contiguous over
     * sections with data; for example with no lessons, 4 questions, no student notes and 2
     * articles, questions get 1 and articles get 2.
     */
    private var sectionPosition = 1
    /**
     * Section position to that section's mapped rows, written only by the section-level search;
     * each call overwrites the positions it reaches.
     */
    private val sectionItems = HashMap<Int, List<Any>>()
    /**
     * Section key to whether the landing search returned rows: an absent key means the list was
     * null, false means it was empty, and getSearchResponse skips both.
     */
    private val sectionNonEmpty = HashMap<String, Boolean?>()
    /**
     * Set by each landing search, either from the response or generated, and reused by section
     * logging and click tracking so those events share one id.
     */
    private var searchId = ""

    /**
     * Used for both list-result logging in the add methods and click tracking in trackSearchClick.
     */
    private var analyticsTracker = SearchRepository()
    /**
     * Click index per library tab, keyed by the doc names that trackSearchClick passes.
     */
    private val tabPositions = HashMap<String, Int?>()

    /**
     * Seeding the four tab keys here means click tracking gets 0 rather than null as its index.
     */
    init {
        initTabCounters()
    }

    /**
     * Runs on ioDispatcher and requests at most 3 rows per section from the combined endpoint,
     * starting at the request's skip. buildSearchItems then turns the response into the landing
     * list and, as a side effect, resets the section flags and searchId that getSearchResponse
     * depends on.
     */
    suspend fun getGlobalSearchResponse(searchRequest: SearchRequest): List<Any> {
        return withContext(ioDispatcher) {
            // The single async is awaited at once, so this is effectively one sequential call; a
            // failure is rethrown from await and out of withContext.
            val savedItemsGlobalSearchResponseDeferred = async {
                savedItemsApi.searchSavedItems(
                    term = searchRequest.term,
                    skip = searchRequest.skip,
                    limit = 3,
                    projection = emptyFilter()
                )
            }
            val savedItemsGlobalSearchResponse = savedItemsGlobalSearchResponseDeferred.await()

            buildSearchItems(
                response = savedItemsGlobalSearchResponse,
                term = searchRequest.term
            )
        }
    }

    /**
     * All six async blocks start at once inside the withContext scope, so the requests run
     * concurrently. A block whose section was not flagged by the last landing search returns null
     * without a request, and buildSearchResults skips null responses. If any request throws, the
     * scope cancels the others and the exception propagates to the caller.
     */
    suspend fun getSearchResponse(searchRequest: SearchRequest): List<Any> {
        return withContext(ioDispatcher) {
            // Only sections that had results in the landing search are queried again
            val lessonsResponseDeferred = async {
                val key = "Lesson"
                // The section is skipped both when the key is absent and when it is false; only an
                // explicit true lets the request go out.
                if (!sectionNonEmpty.containsKey(key) || sectionNonEmpty[key] != true)
                    return@async null
                libraryApi.searchZalsaTix(
                    searchTerm = searchRequest.term,
                    skip = searchRequest.skip,
                    limit = searchRequest.limit,
                    subjectId = ""
                )
            }
            val notesResponseDeferred = async {
                val key = "Notes"
                if (!sectionNonEmpty.containsKey(key) || sectionNonEmpty[key] != true)
                    return@async null
                libraryApi.searchSavedNotes(
                    searchTerm = searchRequest.term,
                    skip = searchRequest.skip,
                    limit = searchRequest.limit,
                    subjectId = ""
                )
            }
            val questionsResponseDeferred = async {
                val key = "savedQuestion"
                if (!sectionNonEmpty.containsKey(key) || sectionNonEmpty[key] != true)
                    return@async null
                // This endpoint takes only the term and subject ids, so the request's skip and
                // limit are not applied to questions.
                savedQuestionApi.searchSavedQuestions(
                    term = searchRequest.term,
                    subjectIds = ""
                )
            }
            val savedStudentNotesResponseDeferred = async {
                val key = "studentNotes"
                if (!sectionNonEmpty.containsKey(key) || sectionNonEmpty[key] != true)
                    return@async null
                // Unlike the other sections, student notes send a projection built by
                // buildStudentNotesFilter.
                libraryApi.searchSavedStudentNotes(
                    searchTerm = searchRequest.term,
                    skip = searchRequest.skip,
                    limit = searchRequest.limit,
                    projection = buildStudentNotesFilter()
                )
            }
            val savedArticlesResponseDeferred = async {
                val key = "blogPost"
                if (!sectionNonEmpty.containsKey(key) || sectionNonEmpty[key] != true)
                    return@async null
                libraryApi.searchSavedArticles(
                    searchTerm = searchRequest.term,
                    skip = searchRequest.skip,
                    limit = searchRequest.limit
                )
            }
            val savedVideosResponseDeferred = async {
                val key = "Video"
                if (!sectionNonEmpty.containsKey(key) || sectionNonEmpty[key] != true)
                    return@async null
                libraryApi.searchSavedVideos(
                    searchTerm = searchRequest.term,
                    skip = searchRequest.skip,
                    limit = searchRequest.limit,
                    subjectId = ""
                )
            }

            // All requests are already running, so the await order only decides when each result
            // is read, not how long the whole call takes.
            val lessonsResponse = lessonsResponseDeferred.await()
            val questionsResponse = questionsResponseDeferred.await()
            val savedStudentNotesResponse = savedStudentNotesResponseDeferred.await()
            val savedArticlesResponse = savedArticlesResponseDeferred.await()
            val savedVideosResponse = savedVideosResponseDeferred.await()
            val notesResponse = notesResponseDeferred.await()

            // Arguments are positional and must follow buildSearchResults' parameter order, where
            // notes come last even though they are awaited last and declared second.
            buildSearchResults(
                lessonsResponse,
                questionsResponse,
                savedStudentNotesResponse,
                savedArticlesResponse,
                savedVideosResponse,
                notesResponse,
                searchRequest.term
            )
        }
    }

    /**
     * Returns the live map, not a copy, so callers see later writes from the next section search.
     */
    fun getSectionItems() = sectionItems

    /**
     * Returns null when the event name matches no known click.
     */
    fun trackSearchEvent(searchAnalyticsEvent: SearchAnalyticsEvent) = trackSearchClick(searchAnalyticsEvent)

    /**
     * Builds the section-search list in a fixed order: lessons, questions, student notes,
     * articles, videos, notes. isLanding is false throughout, so no title rows are added and each
     * non-empty section is stored in sectionItems and, except for videos, logged with the current
     * searchId. Sections whose response is null (skipped) or whose list is null or empty neither
     * add rows nor use a position.
     */
    private fun buildSearchResults(
        lessonsResponse: BaseResponse<SavedEntityData>?,
        questionsResponse: SavedQuestion?,
        savedStudentNotesResponse: BaseResponse<SavedNotesDataForUserLibrary>?,
        savedArticlesResponse: BaseResponse<SavedEntityData>?,
        savedVideosResponse: BaseResponse<SavedEntityData>?,
        notesResponse: BaseResponse<SavedEntityData>?,
        term: String
    ): List<Any> {

        // Reset so positions match those the landing list assigned for the same sections, as long
        // as the same sections are non-empty.
        sectionPosition = 1
        val searchResultsItems = arrayListOf<Any>()
        // A non-null response with null data still reaches the add method as a null list, which
        // returns early.
        lessonsResponse?.let {
            addLessons(
                lessons = it.data?.zalsaTix,
                items = searchResultsItems,
                term = term,
                isLanding = false,
                searchId = searchId
            )
        }
        questionsResponse?.let {
            addQuestions(
                questions = it.data?.savedQuestions,
                items = searchResultsItems,
                term = term,
                isLanding = false,
                searchId = searchId
            )
        }
        savedStudentNotesResponse?.let {
            addStudentNotes(
                studentNotes = it.data?.studentNotes,
                items = searchResultsItems,
                term = term,
                isLanding = false,
                searchId = searchId
            )
        }
        savedArticlesResponse?.let {
            addArticles(
                articles = it.data?.savedArticles,
                items = searchResultsItems,
                term = term,
                isLanding = false,
                searchId = searchId
            )
        }
        // Videos are added without a searchId and produce no list-result log.
        savedVideosResponse?.let {
            addVideos(
                videos = it.data?.savedVideos,
                items = searchResultsItems,
                term = term,
                isLanding = false
            )
        }
        notesResponse?.let {
            addNotes(
                notes = it.data?.savedNotes,
                items = searchResultsItems,
                term = term,
                isLanding = false,
                searchId = searchId
            )
        }

        return searchResultsItems
    }

    /**
     * Builds the landing list. For each section it adds rows through the matching add method with
     * isLanding true, then, if the list is non-null, records a group entry of non-null entity ids
     * and sets the section flag. The flags are written under the same keys that getSearchResponse
     * checks, so this method decides which sections are queried again.
     */
    private fun buildSearchItems(
        response: BaseResponse<SavedEntityData>?,
        term: String
    ): List<Any> {
        sectionPosition = 1
        // Cleared first so flags from a previous term cannot let a section be queried for the new
        // one.
        sectionNonEmpty.clear()
        val item = arrayListOf<Any>()

        response?.let {
            val lessons = it.data?.zalsaTix
            val savedQuestions = it.data?.savedQuestions
            val savedStudentNotes = it.data?.studentNotes
            val savedArticles = it.data?.savedArticles
            val savedNotes = it.data?.savedNotes
            // The server's id is kept unless it is null or empty, in which case a local id is
            // generated; either way it replaces the id from any earlier search.
            searchId = it.data?.searchId.takeUnless { id -> id.isNullOrEmpty() } ?: createSearchId()
            // Collects one entry per section whose list is non-null, each with the section key and
            // the ids of its entities after nulls are dropped.
            val searchGroupInfo = mutableListOf<SearchEntityGroup>()
            val savedVideos = it.data?.savedVideos
            // Called before the null check because addLessons handles null and empty lists itself.
            addLessons(
                lessons = lessons,
                items = item,
                term = term,
                isLanding = true,
                searchId = searchId
            )
            lessons?.let {
                searchGroupInfo.add(
                    SearchEntityGroup(
                        sectionKey = "Lesson",
                        sectionEntityIds = lessons.map { lesson -> lesson.id }.filterNotNull()
                    )
                )
                // The flag is true only for a non-empty list; a non-null empty list records false,
                // which still blocks the follow-up request.
                sectionNonEmpty["Lesson"] = lessons.isNotEmpty()
            }
            addQuestions(
                questions = savedQuestions,
                items = item,
                term = term,
                isLanding = true,
                searchId = searchId
            )
            savedQuestions?.let {
                searchGroupInfo.add(
                    SearchEntityGroup(
                        sectionKey = "savedQuestion",
                        sectionEntityIds = savedQuestions.map { question -> question.id }
                            .filterNotNull()
                    )
                )
                sectionNonEmpty["savedQuestion"] = savedQuestions.isNotEmpty()
            }
            addStudentNotes(
                studentNotes = savedStudentNotes,
                items = item,
                term = term,
                isLanding = true,
                searchId = searchId
            )
            savedStudentNotes?.let {
                searchGroupInfo.add(
                    SearchEntityGroup(
                        sectionKey = "studentNotes",
                        sectionEntityIds = savedStudentNotes.map { savedStudentNote ->
                            savedStudentNote.id
                        }.filterNotNull()
                    )
                )
                sectionNonEmpty["studentNotes"] = savedStudentNotes.isNotEmpty()
            }

            addArticles(
                articles = savedArticles,
                items = item,
                term = term,
                isLanding = true,
                searchId = searchId
            )
            savedArticles?.let {
                searchGroupInfo.add(
                    SearchEntityGroup(
                        sectionKey = "blogPost",
                        sectionEntityIds = savedArticles.map { article -> article.id }
                            .filterNotNull()
                    )
                )
                sectionNonEmpty["blogPost"] = savedArticles.isNotEmpty()
            }
            // For videos only the flag is recorded; no group entry is built.
            addVideos(savedVideos, item, term = term, isLanding = true)
            savedVideos?.let {
                sectionNonEmpty["Video"] = savedVideos.isNotEmpty()
            }
            addNotes(
                notes = savedNotes,
                items = item,
                term = term,
                isLanding = true,
                searchId = searchId
            )
            savedNotes?.let {
                searchGroupInfo.add(
                    SearchEntityGroup(
                        sectionKey = "Notes",
                        sectionEntityIds = savedNotes.map { note -> note.id }.filterNotNull()
                    )
                )
                sectionNonEmpty["Notes"] = savedNotes.isNotEmpty()
            }
        }
        return item
    }

    /**
     * Shared pattern for every add method. A null or empty list returns before touching
     * sectionPosition. On landing, a title row carrying the current position and the section key
     * is added first. Each row is then mapped, and rows that map to null are dropped. Off landing,
     * the mapped rows are stored under the position and their ids are logged. The position
     * advances once whether or not any row survived mapping.
     */
    private fun addArticles(
        articles: List<SavedArticleListData>?,
        items: MutableList<Any>,
        term: String,
        isLanding: Boolean,
        searchId: String
    ) {
        if (articles.isNullOrEmpty()) return

        if (isLanding) {
            // The entity value matches the section key used in sectionNonEmpty and in the
            // follow-up request.
            items.add(
                LandingScreenTitleWithPosition(
                    title = resources.getString(resource_moduleR.string.articles_title),
                    position = sectionPosition,
                    entity = "blogPost"
                )
            )
        }

        val sectionItemList = arrayListOf<SavedItemData>()
        val entityIds = arrayListOf<String>()

        articles.forEach { article ->
            itemMapper.toArticleItem(article)?.let { item ->
                sectionItemList.add(item)
                items.add(item)
                entityIds.add(item.id)
            }
        }

        if (!isLanding) {
            // Stored as a new read-only list built from the local one.
            sectionItems[sectionPosition] = sectionItemList.toList()
        }
        // Advanced even if every article mapped to null, so that position holds an empty list off
        // landing or a title with no rows on landing.
        sectionPosition += 1
        if (!isLanding) {
            // Logs only off landing, with the ids of the rows that survived mapping and the
            // searchId fixed by the last landing search.
            analyticsTracker.logListSearchResult(
                page = "UserLibraryIndividualArticleSearchPage",
                term = term,
                searchId = searchId,
                dtype = "blogPost",
                itemList = entityIds,
                searchVersion = null,
                referPage = "UserLibraryPage"
            )
        }
    }

    private fun addLessons(
        lessons: List<SavedLessonListData>?,
        items: MutableList<Any>,
        term: String,
        isLanding: Boolean,
        searchId: String
    ) {
        if (lessons.isNullOrEmpty()) return

        if (isLanding) {
            items.add(
                LandingScreenTitleWithPosition(
                    title = resources.getString(resource_moduleR.string.lessons_title),
                    position = sectionPosition,
                    entity = "Lesson"
                )
            )
        }

        val sectionItemList = arrayListOf<SavedItemData>()
        val entityIds = arrayListOf<String>()

        lessons.forEach { lesson ->
            itemMapper.toLessonItem(lesson)?.let { item ->
                item.hideOptionMenu = false
                sectionItemList.add(item)
                items.add(item)
                entityIds.add(item.id)
            }
        }

        if (!isLanding) {
            sectionItems[sectionPosition] = sectionItemList.toList()
        }
        sectionPosition += 1
        if (!isLanding) {
            analyticsTracker.logListSearchResult(
                page = "UserLibraryIndividualLessonSearchPage",
                term = term,
                searchId = searchId,
                dtype = "Lesson",
                itemList = entityIds,
                searchVersion = null,
                referPage = "UserLibraryPage"
            )
        }
    }

    private fun addQuestions(
        questions: List<SavedQuestionListData>?,
        items: MutableList<Any>,
        term: String,
        isLanding: Boolean,
        searchId: String
    ) {
        if (questions.isNullOrEmpty()) return

        if (isLanding) {
            items.add(
                LandingScreenTitleWithPosition(
                    title = resources.getString(resource_moduleR.string.questions),
                    position = sectionPosition,
                    entity = "savedQuestion"
                )
            )
        }
        val sectionItemList = arrayListOf<SavedSubjectQuestionData>()
        val entityIds = arrayListOf<String>()
        questions.forEach { question ->
            itemMapper.toSavedQuestionItem(question)?.let { item ->
                item.savedQuestionListData = question
                item.showIcon = true
                sectionItemList.add(item)
                items.add(item)
                entityIds.add(item.qid)
            }
        }
        if (!isLanding) {
            sectionItems[sectionPosition] = sectionItemList.toList()
        }
        sectionPosition += 1
        if (!isLanding) {
            analyticsTracker.logListSearchResult(
                page = "UserLibraryIndividualQuestionSearchPage",
                term = term,
                searchId = searchId,
                dtype = "savedQuestion",
                itemList = entityIds,
                searchVersion = null,
                referPage = "UserLibraryPage"
            )
        }
    }

    private fun addVideos(
        videos: List<SavedEntityListData>?,
        items: MutableList<Any>,
        term: String,
        isLanding: Boolean
    ) {
        // Same flow as the other sections, but no ids are collected and nothing is logged.
        if (videos.isNullOrEmpty()) return

        if (isLanding) {
            items.add(
                LandingScreenTitleWithPosition(
                    title = resources.getString(resource_moduleR.string.videos),
                    position = sectionPosition,
                    entity = "Video"
                )
            )
        }
        val sectionItemList = arrayListOf<SavedItemData>()
        videos.forEach { video ->
            itemMapper.toVideoItem(video)?.let { item ->
                item.hideOptionMenu = false
                sectionItemList.add(item)
                items.add(item)
            }
        }
        if (!isLanding) {
            sectionItems[sectionPosition] = sectionItemList.toList()
        }
        sectionPosition += 1
    }

    private fun addNotes(
        notes: List<SavedNotesListData>?,
        items: MutableList<Any>,
        term: String,
        isLanding: Boolean,
        searchId: String
    ) {
        // Notes use the section key Notes, which is distinct from the studentNotes key handled by
        // addStudentNotes.
        if (notes.isNullOrEmpty())
            return

        if (isLanding) {
            items.add(
                LandingScreenTitleWithPosition(
                    title = resources.getString(resource_moduleR.string.study_notes_title),
                    position = sectionPosition,
                    entity = "Notes"
                )
            )
        }

        val sectionItemList = arrayListOf<SavedItemData>()
        val entityIds = arrayListOf<String>()

        notes.forEach { note ->
            itemMapper.toNotesItem(note)?.let { item ->
                item.hideOptionMenu = false
                sectionItemList.add(item)
                items.add(item)
                entityIds.add(item.id)
            }
        }

        if (!isLanding) {
            sectionItems[sectionPosition] = sectionItemList.toList()
        }
        sectionPosition += 1
        if (!isLanding) {
            analyticsTracker.logListSearchResult(
                page = "UserLibraryIndividualNotesSearchPage",
                term = term,
                searchId = searchId,
                dtype = "Notes",
                itemList = entityIds,
                searchVersion = null,
                referPage = "UserLibraryPage"
            )
        }


    }

    private fun addStudentNotes(
        studentNotes: List<StudentNoteForUserLibrary>?,
        items: MutableList<Any>,
        term: String,
        isLanding: Boolean,
        searchId: String
    ) {
        if (studentNotes.isNullOrEmpty()) {
            return
        }

        if (isLanding) {
            items.add(
                LandingScreenTitleWithPosition(
                    title = resources.getString(resource_moduleR.string.notes),
                    position = sectionPosition,
                    entity = "studentNotes"
                )
            )
        }
        val sectionItemList = arrayListOf<SavedItemData>()
        val entityIds = arrayListOf<String>()

        studentNotes.forEach { studentNote ->
            itemMapper.toStudentNoteItem(studentNote)?.let { item ->
                item.hideOptionMenu = true
                sectionItemList.add(item)
                items.add(item)
                entityIds.add(item.id)
            }
        }

        if (!isLanding) {
            sectionItems[sectionPosition] = sectionItemList.toList()
        }
        sectionPosition += 1

        if (!isLanding) {
            // Logged under the same page name as notes; only dtype studentNotes tells the two
            // apart.
            analyticsTracker.logListSearchResult(
                page = "UserLibraryIndividualNotesSearchPage",
                term = term,
                searchId = searchId,
                dtype = "studentNotes",
                itemList = entityIds,
                searchVersion = null,
                referPage = "UserLibraryPage"
            )
        }
    }


    /**
     * JSON projection that selects the listed studentNotes fields, each set to 1; used only by the
     * student-notes section search.
     */
    private fun buildStudentNotesFilter(): String {
        return "{\"studentNotes\": {\"parentId\":1, \"entityId\":1, \"className\": 1, \"entityName\": 1 , \"parentType\":1, \"lessonId\":1}}"
    }

    /**
     * Projection passed to the combined landing search.
     */
    private fun emptyFilter(): String {
        return ""
    }

    /**
     * Used when the landing response carries no search id; it hashes, via StringUtils.md5Hash, the
     * library title followed by the current epoch milliseconds, so calls made in different
     * milliseconds hash different input.
     */
    private fun createSearchId(): String {
        return StringUtils.md5Hash(
            resources.getString(com.dornerio.tbapp.R.string.user_library_title) +
                System.currentTimeMillis()
        )
    }

    /**
     * Keys match the doc names passed in trackSearchClick; the four counters start at 0.
     */
    private fun initTabCounters() {
        tabPositions["libraryTabArticle"] = 0
        tabPositions["libraryTabNotes"] = 0
        tabPositions["libraryTabLesson"] = 0
        tabPositions["libraryTabQuestion"] = 0
    }

    /**
     * Maps the event name to a tracker call: lessons, articles and notes go through
     * trackNotesClick with their page, doc name and tab index, and questions go through
     * trackQuestionClick. Each branch passes searchId as its last argument. The data is cast
     * without a check, so an event whose data is not of the expected type throws
     * ClassCastException. Any other name returns null and tracks nothing.
     */
    private fun trackSearchClick(analyticsEvent: SearchAnalyticsEvent): Single<EntityEventResponse>? {
        return when (analyticsEvent.name) {
            "search_library_lesson_click" -> {
                analyticsTracker.trackNotesClick(
                    cta = "Search Library Lesson",
                    savedItemData = analyticsEvent.data as SavedItemData,
                    individualLibraryTabNotesSearchPage = "UserLibraryIndividualLessonSearchPage",
                    doc = "libraryTabLesson",
                    index = tabPositions["libraryTabLesson"],
                    ttId = searchId
                )
            }
            "search_library_article_click" -> {
                analyticsTracker.trackNotesClick(
                    cta = "Search Library Article",
                    savedItemData = analyticsEvent.data as SavedItemData,
                    individualLibraryTabNotesSearchPage = "UserLibraryIndividualArticleSearchPage",
                    doc = "libraryTabArticle",
                    index = tabPositions["libraryTabArticle"],
                    ttId = searchId
                )
            }
            "search_library_notes_click" -> {
                analyticsTracker.trackNotesClick(
                    cta = "Search Library Notes",
                    savedItemData = analyticsEvent.data as SavedItemData,
                    individualLibraryTabNotesSearchPage = "UserLibraryIndividualNotesSearchPage",
                    doc = "libraryTabNotes",
                    index = tabPositions["libraryTabNotes"],
                    ttId = searchId
                )
            }
            "search_library_question_click" -> {
                analyticsTracker.trackQuestionClick(
                    s = "Search Library Questions",
                    savedSubjectQuestionData = analyticsEvent.data as SavedSubjectQuestionData,
                    individualLibraryTabQuestionSearchPage = "UserLibraryIndividualQuestionSearchPage",
                    libraryTabQuestion = "libraryTabQuestion",
                    index = tabPositions["libraryTabQuestion"],
                    qid = searchId
                )
            }
            else -> null
        }
    }
}
