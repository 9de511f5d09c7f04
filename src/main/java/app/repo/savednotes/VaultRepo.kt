/*
 * Builds the data for a saved-items landing page as two lists: "top" holds a search header and one
 * grid of category tiles with count labels, and "bottom" holds a header plus the recently saved
 * entries mapped to display models. getVaultPageData runs four fetches concurrently on
 * ioDispatcher, and prepareVaultPageData turns their results into the two lists. The counts and
 * their label texts are mutable fields of the instance. updateCounts writes them and
 * buildVaultItems reads them, so the counts must be updated before the tiles are built. The values
 * persist between calls, so a failed fetch leaves the previous labels in place.
 */
package app.repo.savednotes

import android.content.res.Resources
import android.text.TextUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.events.EventVaultItemsCount
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.SavedItemSubTitle
import com.dornerio.tbapp.models.savedItems.vault.ItemType
import com.dornerio.tbapp.models.savedItems.vault.VaultGridParent
import com.dornerio.tbapp.models.savedItems.vault.VaultItem
import com.dornerio.tbapp.models.savedItems.vault.api.VaultCountResponse
import com.dornerio.tbapp.models.savedQuestions.SavedSubjectQuestionData
import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestionListData
import com.dornerio.tbapp.models.savedQuestions.api.savedItems.SavedEntityData
import com.dornerio.tbapp.models.galveVan.components.LandingScreenSearch
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.vault.DefaultPageTitle
import com.dornerio.tbapp.models.vault.savedNotes.StudentNoteForUserLibrary
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.NewsRepository
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo
import com.dornerio.tbapp.repo.repositories.dependency.DeviceCompat
import com.dornerio.tbapp.resource_module.R
import app.api2.SavedItemsApi
import app.goal.state.AppPrefs
import app.goal.state.SavedTestStore
import blog.BlogTitleCache
import kotlin.math.roundToInt
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class VaultRepo(
    private val resources: Resources
) : BaseRepo() {

    /**
     * Remote endpoint for the vault counts and the recently saved entities, created from retrofit.
     */
    private val vaultService: SavedItemsApi = retrofit.create(SavedItemsApi::class.java)

    /**
     * Instance copy of the news count. Parameters named newsCount shadow it, which is why
     * updateCounts writes it through this@VaultRepo.
     */
    private var newsCount = 0
    private val downloadRepo = VideoDownloadRepo()
    /**
     * Builds the subtitles for video and lesson entries and maps library notes into display items.
     */
    private val itemMapper = ZalsaTixRepo(resources)
    /**
     * Supplies stripTrailingPipe for saved question titles.
     */
    private val textFormatRepo = SavedItemsRepo()
    private val newsRepo = NewsRepository()

    /**
     * Starts true and is overwritten from isTestAccess on each addCountsAndItems call. When it is
     * false, the download and news labels are rewritten straight from the fetched numbers.
     */
    private var skipCounts = true

    /**
     * Placeholder labels shown until updateCounts runs. The space_ resources are joined directly
     * to the number, while the others get an explicit " " between number and word.
     */
    private var videoCountText = "0" + " " + resources.getString(R.string.videos)
    private var downloadCountText = "0" + " " + resources.getString(R.string.videos)
    private var lessonCountText = "0" + resources.getString(R.string.space_lessons)
    private var questionCountText = "0" + resources.getString(R.string.space_questions)
    private var reportedCountText = "0" + resources.getString(R.string.space_questions)

    private var newsCountText = "0" + " " + resources.getString(R.string.news)
    private var classNotesCountText = "0" + " " + resources.getString(R.string.notes)
    private var testCountText = "0" + resources.getString(R.string.space_test)

    private var articleCountText = "0" + resources.getString(R.string.articles)
    private var drariRoCountText = "0" + resources.getString(R.string.notes)


    /**
     * Raw counts behind the labels. The question, test, article and reported setters choose
     * singular or plural from these fields, not from their argument, so each field must be
     * assigned before its setter is called, as updateCounts does.
     */
    private var videoCount = 0
    private var savedVideoCount = 0
    private var lessonCount = 0
    private var questionCount = 0
    private var studentNotesCount = 0
    private var testCount = 0
    private var articleCount = 0

    private var reportedQuestionCount = 0
    private var libraryNotesCount = 0

    /**
     * Appends nothing when the response, its data or its entity list is null or empty. Otherwise
     * it adds a "recently saved" title and then one display model per entity, chosen by
     * entityType. Types not matched below are skipped, and the index passed to questions is the
     * position in the full entity list, skipped entries included.
     */
    private fun addRecentSavedItems(
        recentSavedResult: MutableList<Any>,
        result: BaseResponse<SavedEntityData>?
    ) {
        val recentItemCounts =
            result?.data?.savedEntities?.size ?: 0
        if (recentItemCounts > 0) {
            recentSavedResult.add(
                DefaultPageTitle(
                    resources.getString(
                        R.string.recently_saved
                    )
                )
            )
            val recentSavedEntities = result?.data?.savedEntities
            recentSavedEntities?.let {
                for ((index, savedEntity) in it.withIndex()) {
                    when (savedEntity.entityType) {
                        "savedQuestion" -> {
                            // Collects the subject id of each global concept, leaving out concepts
                            // whose subject or id is null.
                            val tagIds: ArrayList<String> = ArrayList()
                            savedEntity.globalConcepts?.forEach { globalConcepts ->
                                globalConcepts.subject?.id?.let { id -> tagIds.add(id) }
                            }
                            val client = savedEntity.client
                            val createdOn = savedEntity.createdOn
                            val description = savedEntity.data
                            val entity = savedEntity.entity
                            val globalConcepts =
                                savedEntity.globalConcepts
                            val id = savedEntity.id
                            val isAttempted = savedEntity.isAttempted
                            val language = savedEntity.lang
                            val languages = savedEntity.languages
                            // matchId takes the same entity id as id.
                            val matchId = savedEntity.id
                            val sid = savedEntity.sid
                            val name = AppUtils.strip(savedEntity.title)
                            val updatedOn = savedEntity.updatedOn
                            val likeCount = savedEntity.likeCount
                            val disLikeCount = savedEntity.disLikeCount
                            val questionType = savedEntity.type
                            val isNum = savedEntity.isNum
                            val tips = savedEntity.tips
                            val questionListData = SavedQuestionListData(
                                client,
                                createdOn,
                                description,
                                entity,
                                globalConcepts,
                                id,
                                isAttempted,
                                language,
                                languages,
                                matchId,
                                sid,
                                name,
                                updatedOn,
                                likeCount,
                                disLikeCount,
                                questionType,
                                isNum,
                                tips
                            )
                            // The first argument is the stripped question body, or "" when there
                            // is no data. The title has a trailing pipe removed via
                            // stripTrailingPipe.
                            recentSavedResult.add(
                                SavedSubjectQuestionData(
                                    AppUtils.strip(savedEntity.data?.value
                                        ?: ""),
                                    textFormatRepo.stripTrailingPipe(
                                        savedEntity.title ?: ""
                                    ),
                                    savedEntity.id ?: "",
                                    tagIds,
                                    "",
                                    index,
                                    questionListData,
                                    true
                                )
                            )
                        }
                        "Video" -> {
                            // Video entries get a subtitle built from the entity, its parent
                            // details and its progress, and also carry the duration and the parent
                            // lesson id, which defaults to "".
                            recentSavedResult.add(
                                SavedItemData(
                                    sId = savedEntity.id
                                        ?: "",
                                    parentId = savedEntity.parentDetails?.id
                                        ?: "",
                                    title = AppUtils.strip(
                                        savedEntity.title
                                    ),
                                    subTitle = itemMapper.buildSubtitle(
                                        SavedItemSubTitle(
                                            savedEntity.entityType
                                                ?: "",
                                            savedVideo = savedEntity,
                                            parentDetails = savedEntity.parentDetails,
                                            progress = savedEntity.progress
                                        )
                                    ),
                                    ArrayList(),
                                    "",
                                    0,
                                    type = savedEntity.entityType ?: "",
                                    subType = savedEntity.parentDetails?.type
                                        ?: "",
                                    isArticle = false,
                                    duration = savedEntity.duration,
                                    parentLessonId = savedEntity.parentDetails?.lessonId
                                        ?: ""
                                )
                            )
                        }
                        "Lesson" -> {
                            // Lessons use the same mapping as videos, but the subtitle input has
                            // no savedVideo, and no duration or parent lesson id is passed.
                            recentSavedResult.add(
                                SavedItemData(
                                    sId = savedEntity.id
                                        ?: "",
                                    parentId = savedEntity.parentDetails?.id
                                        ?: "",
                                    title = AppUtils.strip(
                                        savedEntity.title
                                    ),
                                    subTitle = itemMapper.buildSubtitle(
                                        SavedItemSubTitle(
                                            savedEntity.entityType
                                                ?: "",
                                            progress = savedEntity.progress,
                                            parentDetails = savedEntity.parentDetails
                                        )
                                    ),
                                    ArrayList(),
                                    "",
                                    0,
                                    type = savedEntity.entityType ?: "",
                                    subType = savedEntity.parentDetails?.type
                                        ?: "",
                                    isArticle = false
                                )
                            )
                        }
                        "blogPost" -> {
                            // Prefers the cached full blog title keyed by ttId, and falls back to
                            // the entity title when the cache returns null or an empty string.
                            var fullTitle: String? = BlogTitleCache.titles.get(savedEntity.ttId)
                            if (TextUtils.isEmpty(fullTitle)) {
                                fullTitle = savedEntity.title
                            }
                            var wordCount = ""
                            // Non-numeric or NaN word counts leave wordCount empty. NaN has to be
                            // filtered out because roundToInt throws on it. Examples: "1000" gives
                            // 5.0, so "5"; "450" gives 2.25, so "2"; "90" gives 0.45, so "0".
                            savedEntity.wordCount?.let { count ->
                                // roughly 200 words are read per minute
                                count.toFloatOrNull()?.takeIf { !it.isNaN() }?.let { words ->
                                    wordCount = (words / 200).roundToInt().toString()
                                }
                            }
                            // With a reading time the subtitle reads like "5 mins | Title", using
                            // the mins resource. Without one it is just the full title, which may
                            // be null and then becomes "" below.
                            val blogSubtitle = if (wordCount.isEmpty()) {
                                fullTitle
                            } else {
                                "$wordCount ${resources.getString(R.string.mins)} | $fullTitle"
                            }
                            // The date defaults to the timestamp parsed from savedOn, rendered as
                            // a string. A non-empty date field on the entity replaces it.
                            var date =
                                AppUtils.parseDateToTimestamp(savedEntity.savedOn)
                                    .toString()
                            if (!savedEntity.date.isNullOrEmpty()) {
                                date = savedEntity.date ?: ""
                            }

                            // Blog entries are flagged as articles and carry the ttId in both ttid
                            // and ttId, along with the full title, content, raw word count, date
                            // and slug.
                            val dataModel = SavedItemData(
                                sId = savedEntity.id ?: "",
                                parentId = savedEntity.parentDetails?.id
                                    ?: "",
                                title = AppUtils.strip(
                                    savedEntity.title
                                ),
                                subTitle = blogSubtitle ?: "",
                                type = savedEntity.entityType ?: "",
                                isArticle = true,
                                ttid = savedEntity.ttId ?: "",
                                ttId = savedEntity.ttId ?: "",
                                blogTitle = fullTitle ?: "",
                                content = savedEntity.content ?: "",
                                wordCount = savedEntity.wordCount
                                    ?: "",
                                date = date,
                                contentType = "4",
                                slug = savedEntity.slug ?: ""

                            )
                            recentSavedResult.add(
                                dataModel

                            )
                        }
                        "Notes" -> {
                            // "Notes" with a capital N becomes a plain saved item whose subtitle
                            // is the parent subject title. The match is case-sensitive, so
                            // lowercase "notes" goes to the next branch.
                            recentSavedResult.add(
                                SavedItemData(
                                    sId = savedEntity.id
                                        ?: "",
                                    parentId = savedEntity.parentDetails?.id
                                        ?: "",
                                    title = savedEntity.title ?: "",
                                    subTitle = savedEntity.parentDetails?.subjectTitle
                                        ?: "",
                                    type = savedEntity.entityType ?: "",
                                    subType = savedEntity.parentDetails?.type
                                        ?: ""
                                )
                            )
                        }
                        "notes" -> {
                            // Builds a library note for the signed-in user, with the studentId
                            // read from AppPrefs and an empty label list, before it is mapped to a
                            // display item.
                            val libraryNoteForLanding = StudentNoteForUserLibrary(
                                studentName = savedEntity.parentDetails?.id ?: "",
                                subjectTitle = savedEntity.parentDetails?.title ?: "",
                                entityType = savedEntity.entityType,
                                savedOn = savedEntity.savedOn,
                                entityId = savedEntity.entityId,
                                title = savedEntity.title ?: "",
                                id = savedEntity.id,
                                label = listOf(),
                                studentId = AppPrefs.getUserId(),
                                cardType = "",
                                type = savedEntity.parentDetails?.type
                                    ?: "",
                                lessonId = savedEntity.parentDetails?.lessonId
                                    ?: ""
                            )
                            // The mapper may return null, in which case the entry is dropped.
                            // Otherwise its option menu is hidden before it is added.
                            val mappedSavedNotesLandingData =
                                itemMapper.toStudentNoteItem(libraryNoteForLanding)
                            mappedSavedNotesLandingData?.hideOptionMenu = true
                            mappedSavedNotesLandingData?.let { recentSavedResult.add(it) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Records isTestAccess in skipCounts, and refreshes every count only when the count response
     * is non-null. Without test access, the download and news labels are then overwritten from the
     * raw arguments. So the news label shows the passed number even when the response held a
     * non-zero savedNews count, and a null argument leaves that label unchanged. The single grid
     * is appended last, so it reads the labels as they stand after these updates.
     */
    private suspend fun addCountsAndItems(
        result: MutableList<Any>,
        response: VaultCountResponse?,
        videoCount: Int?,
        newsCount: Int?,
        isTestAccess: Boolean
    ) {
        skipCounts = isTestAccess
        response?.let {
            updateCounts(it.data, videoCount, newsCount)
        }

        if (!skipCounts) {
            videoCount?.let { setDownloadCountText(it) }
            newsCount?.let { setNewsCountText(it) }
        }
        result.add(
            VaultGridParent(
                buildVaultItems(isTestAccess)
            )
        )
    }

    /**
     * Uses the singular resource only when the count is exactly 1: 1 gives "1 " plus
     * video_no_dot_design, and 0 or 3 give the number plus " " plus videos.
     */
    private fun setDownloadCountText(_count: Int) {
        downloadCountText = _count.toString() + " " +
                if (_count == 1) {
                    resources.getString(R.string.video_no_dot_design)
                } else {
                    resources.getString(R.string.videos)
                }
    }

    /**
     * The plural choice reads the reportedQuestionCount field rather than _count, so both must
     * hold the same value for the label to agree.
     */
    private fun setReportedCountText(_count: Int) {
        reportedCountText = _count.toString() +
                if (reportedQuestionCount == 1) {
                    resources.getString(R.string.space_question)
                } else {
                    resources.getString(R.string.space_questions)
                }
    }

    /**
     * News and class note labels always use the plural resource, whatever the count.
     */
    private fun setNewsCountText(_count: Int) {
        newsCountText = _count.toString() + " " + resources.getString(R.string.news)
    }

    private fun setClassNotesCountText(_count: Int) {
        classNotesCountText = _count.toString() + " " + resources.getString(R.string.notes)
    }

    /**
     * Search header shown at the top of the page, using the saved item hint text with null and 1
     * as its remaining arguments.
     */
    private fun addSearchHeader(result: MutableList<Any>) {
        result.add(
            LandingScreenSearch(
                resources.getString(R.string.saved_item_search_hint), null, 1
            )
        )
    }

    /**
     * Same singular/plural rule as the download label, applied to saved videos.
     */
    private fun setVideoCountText(_count: Int) {
        videoCountText = _count.toString() + " " +
                if (_count == 1) {
                    resources.getString(R.string.video_no_dot_design)
                } else {
                    resources.getString(R.string.videos)
                }
    }

    /**
     * Picks singular or plural from the questionCount field, which updateCounts sets just before
     * calling this.
     */
    private fun setQuestionCountText(_count: Int) {
        questionCountText = _count.toString() +
                if (questionCount == 1) {
                    resources.getString(R.string.space_question)
                } else {
                    resources.getString(R.string.space_questions)
                }
    }

    /**
     * Study notes label, always plural, with a space after the number.
     */
    fun setDrariRoCountText(_count: Int) {
        drariRoCountText = _count.toString() + " " + resources.getString(R.string.notes)
    }

    /**
     * Picks singular or plural from the testCount field, not from the argument.
     */
    fun setTestCountText(_count: Int) {
        testCountText = _count.toString() +
                if (testCount == 1) {
                    resources.getString(R.string.space_test)
                } else {
                    resources.getString(R.string.space_tests)
                }

    }

    /**
     * Picks singular or plural from the articleCount field and inserts a space after the number.
     */
    fun setArticleCountText(_count: Int) {
        articleCountText = _count.toString() + " " +
                if (articleCount == 1) {
                    resources.getString(R.string.title_article)
                } else {
                    resources.getString(R.string.articles_title)
                }

    }

    /**
     * Unlike the question and test setters, this one decides the plural from its own argument.
     */
    private fun setLessonCountText(_count: Int) {
        lessonCountText = _count.toString() +
                if (_count == 1) {
                    resources.getString(R.string.space_lesson)
                } else {
                    resources.getString(R.string.space_lessons)
                }
    }

    /**
     * With test access the tiles are videos, lessons, class notes, study notes, articles, news,
     * questions, tests, downloads when the device supports them, and reported questions, which
     * makes nine or ten tiles. Without test access only news and, when supported, downloads are
     * shown. Each tile pairs a title, its current count label, an ItemType and a theme attribute
     * for its icon.
     */
    private fun buildVaultItems(isTestAccess: Boolean): ArrayList<VaultItem> {
        return arrayListOf<VaultItem>().apply {
            if (isTestAccess) {
                add(
                    VaultItem(
                        resources.getString(R.string.videos),
                        videoCountText, ItemType.SAVED_VIDEOS, R.attr.vault_repo_video
                    )
                )
                add(
                    VaultItem(
                        resources.getString(R.string.lessons_title),
                        lessonCountText, ItemType.SAVED_LESSONS, R.attr.vault_repo_lesson
                    )
                )
                add(
                    VaultItem(
                        resources.getString(R.string.class_notes_title),
                        classNotesCountText, ItemType.CLASS_NOTES, R.attr.vault_repo_class_notes
                    )
                )
                add(

                    VaultItem(
                        resources.getString(R.string.study_notes_title),
                        drariRoCountText, ItemType.SAVED_NOTES, R.attr.vault_repo_study_notes
                    )
                )
                add(
                    VaultItem(
                        resources.getString(R.string.articles_title),
                        articleCountText, ItemType.BLOG_ARTICLES, R.attr.vault_repo_articles
                    )
                )
            }
            add(
                VaultItem(
                    resources.getString(R.string.saved_news),
                    newsCountText, ItemType.SAVED_NEWS, R.attr.vault_repo_news
                )
            )
            if (isTestAccess) {
                add(
                    VaultItem(
                        resources.getString(R.string.questions), questionCountText,
                        ItemType.SAVED_QUESTIONS, R.attr.vault_repo_question
                    )
                )
                add(
                    VaultItem(
                        resources.getString(R.string.tests), testCountText, ItemType.TESTS,
                        R.attr.vault_repo_test
                    )
                )
            }
            if (DeviceCompat.isDownloadSupported()) {
                add(
                    VaultItem(
                        resources.getString(R.string.downloads_title),
                        downloadCountText, ItemType.DOWNLOADED_VIDEOS, R.attr.vault_repo_download
                    )
                )
            }
            if (isTestAccess)
                add(
                    VaultItem(
                        resources.getString(R.string.reported_title),
                        reportedCountText, ItemType.REPORTED_QUESTIONS, R.attr.vault_repo_reported
                    )
                )
        }
    }


    /**
     * Any exception from the download repository becomes null, so the download label is then not
     * refreshed from this value.
     */
    private suspend fun getDownloadedVideoCount(): Int? {
        return try {
            downloadRepo.getDownloadCount()
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Returns null on any exception, which later yields an empty "bottom" list.
     */
    suspend fun getRecentSavedItems(): BaseResponse<SavedEntityData>? {
        return try {
            vaultService.getRecentSavedItems()
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Requests counts for the user id stored in AppPrefs. Any exception yields null, and all
     * counts then keep their previous values.
     */
    suspend fun getVaultCount(): VaultCountResponse? {
        return try {
            vaultService.getVaultCount(AppPrefs.getUserId())
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Returns the count of the first entry whose type matches exactly, and 0 when none matches.
     * For [Video:4, Video:9], "Video" gives 4, and "Lesson" gives 0.
     */
    fun countOfType(vaultItems: ArrayList<EventVaultItemsCount.VaultItemCount>,
        type: String
    ): Int {
        vaultItems.forEach {
            if (it.type == type) {
                return it.count
            }
        }
        return 0
    }

    /**
     * Does nothing when the count list is null. Otherwise each count is stored in its field first
     * and then formatted by its setter. The test count comes from the locally stored saved tests,
     * and the download count from the videoCount argument, defaulting to 0, rather than from the
     * response.
     */
    private fun updateCounts(
        vaultItemCount: ArrayList<EventVaultItemsCount.VaultItemCount>?,
        videoCount: Int?,
        newsCount: Int?
    ) {
        vaultItemCount?.let {
            this@VaultRepo.videoCount = countOfType(it, "Video")
            setVideoCountText(this@VaultRepo.videoCount)

            this@VaultRepo.savedVideoCount = videoCount ?: 0
            setDownloadCountText(this@VaultRepo.savedVideoCount)

            this@VaultRepo.lessonCount = countOfType(it, "Lesson")
            setLessonCountText(this@VaultRepo.lessonCount)

            // Questions combine two types. For example, savedQuestion 3 plus testQuestion 2 gives
            // 5, shown as "5" plus space_questions.
            this@VaultRepo.questionCount = countOfType(it, "savedQuestion") + countOfType(
                vaultItemCount, "testQuestion"
            )
            setQuestionCountText(this@VaultRepo.questionCount)

            this@VaultRepo.studentNotesCount =
                countOfType(it, "studentNotes")
            setClassNotesCountText(this@VaultRepo.studentNotesCount)

            this@VaultRepo.testCount = SavedTestStore.getSavedTests()?.size ?: 0
            setTestCountText(this@VaultRepo.testCount)

            this@VaultRepo.articleCount = countOfType(it, "blogPost")
            setArticleCountText(this@VaultRepo.articleCount)

            // The news argument is used only when the response has no savedNews count or reports
            // 0. So savedNews 0 with an argument of 7 gives 7, savedNews 4 gives 4 whatever the
            // argument is, and 0 with a null argument gives 0.
            this@VaultRepo.newsCount = countOfType(it, "savedNews")
            if (this@VaultRepo.newsCount == 0) {
                this@VaultRepo.newsCount = newsCount ?: 0
            }
            setNewsCountText(this@VaultRepo.newsCount)

            this@VaultRepo.reportedQuestionCount = countOfType(it, "reportedQuestion")
            setReportedCountText(this@VaultRepo.reportedQuestionCount)

            // Counts entries typed "Notes" with a capital N. These feed the study notes tile,
            // while studentNotes feed the class notes tile.
            this@VaultRepo.libraryNotesCount = countOfType(
                vaultItemCount, "Notes"
            )
            setDrariRoCountText(this@VaultRepo.libraryNotesCount)
        }
    }


    /**
     * The four async calls are children of the withContext scope and run at the same time.
     * Awaiting them in sequence only orders the reads, not the requests. The download and
     * recent-item fetches, and the vault count fetch, turn failures into null, and those nulls
     * flow into prepareVaultPageData.
     */
    suspend fun getVaultPageData(isTestAccess: Boolean): HashMap<String, List<Any>> {
        return withContext(ioDispatcher) {

            /* Fetch counts and recent items concurrently */
            val countsDeferred = async { getVaultCount() }
            val downloadedDeferred = async { getDownloadedVideoCount() }
            val newsDeferred = async { newsRepo.getNewsCount() }
            val recentDeferred = async { getRecentSavedItems() }

            val counts = countsDeferred.await()
            val downloadedVideoCount = downloadedDeferred.await()
            val newsArticleCount = newsDeferred.await()
            val recentItems = recentDeferred.await()

            prepareVaultPageData(
                counts, downloadedVideoCount, newsArticleCount, recentItems,
                isTestAccess
            )
        }
    }

    /**
     * Public so that already-fetched results can be assembled without new requests. The search
     * header is added before the grid so it stays first in "top". "bottom" is an empty list when
     * there are no recent items, and both keys are always present.
     */
    suspend fun prepareVaultPageData(
        response: VaultCountResponse?, videoCount: Int?,
        newsCount: Int?, result: BaseResponse<SavedEntityData>?,
        isTestAccess: Boolean
    ): HashMap<String, List<Any>> {
        val updatedResults = arrayListOf<Any>()
        val recentSavedResult = arrayListOf<Any>()
        val allData = HashMap<String, List<Any>>()
        addSearchHeader(updatedResults)
        addCountsAndItems(updatedResults, response, videoCount, newsCount, isTestAccess)
        addRecentSavedItems(recentSavedResult, result)
        allData["top"] = updatedResults
        allData["bottom"] = recentSavedResult
        return allData
    }

}
