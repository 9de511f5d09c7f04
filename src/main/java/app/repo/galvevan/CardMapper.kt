/*
 * Builds the card lists of a chapter's lesson, practice and notes screens, and the display texts
 * of chapters and practices. Each screen's load method fetches sections on ioDispatcher and
 * flattens them into a list of title headers followed by cards. It stores that list, together with
 * a topic list that indexes the headers, in a per-screen pair of fields. The getters return
 * whatever the last load stored, so a getter called before its load returns an empty list. The
 * formatting methods read only their arguments and string resources; they keep no state.
 */
package app.repo.galvevan

import android.content.res.Resources
import app.api2.GalveVanApi
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.HorizontalCard
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithProgress
import com.dornerio.tbapp.models.galveVan.components.StudyNoteCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.galveVan.request.SectionRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.Chapter
import com.dornerio.tbapp.models.galveVan.response.ChapterResponse
import com.dornerio.tbapp.models.galveVan.response.Lesson
import com.dornerio.tbapp.models.galveVan.response.Note
import com.dornerio.tbapp.models.galveVan.response.Practice
import com.dornerio.tbapp.models.galveVan.response.SectionDetailsResponse
import com.dornerio.tbapp.models.galveVan.response.SectionResponse
import com.dornerio.tbapp.models.galveVan.response.Topic
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

/**
 * The study tab's chapter screens: loads a chapter's lesson, practice and notes sections (kept for
 * the tabs and their topic lists), and writes the texts of the chapter, practice and note cards.
 * Screens are "lesson", "practice" and "drariRo" (notes); tabs 1 and 2 are practice and notes.
 */
class CardMapper(private val resources: Resources) : BaseRepo() {

    /**
     * Lazy, so the Retrofit service is created on first use rather than at construction.
     */
    private val api: GalveVanApi by lazy { retrofit.create(GalveVanApi::class.java) }

    /**
     * Each items/topics pair is replaced whole by its load method; a later load, for example with
     * another skip, overwrites the earlier one instead of appending to it.
     */
    private var lessons: List<Any> = emptyList()
    private var topics = ArrayList<Topic>()
    private var practiceLessons: List<Any> = emptyList()
    private var practiceTopics = ArrayList<Topic>()
    private var drariRoLessons: List<Any> = emptyList()
    private var drariRoTopics = ArrayList<Topic>()

    /** The student's completed lessons, as the lesson cards the completed-lessons list shows; a card opens its lesson's chapter. */
    suspend fun getAttemptedLessons(): List<Any> =
        withContext(ioDispatcher) {
            // A missing data or lessons list gives an empty result. Both id and chapterId take the
            // lesson's chapterId, so the card opens the chapter.
            api.getAttemptedLessons().data?.lessons.orEmpty()
                .map { SimpleCardWithProgress(id = it.chapterId, subjectId = it.subjectId, chapterId = it.chapterId, title = it.name) }
        }

    /**
     * Plain pass-throughs: the raw response comes back with no caching and no mapping.
     */
    suspend fun getChapterData(subjectId: String, chapterId: String): BaseResponse<ChapterResponse> =
        withContext(ioDispatcher) { api.getChapter(subjectId, chapterId) }

    suspend fun getSectionDetails(sectionId: String): BaseResponse<SectionDetailsResponse> =
        withContext(ioDispatcher) { api.getSectionDetails(sectionId) }

    suspend fun getLandingScreenData(request: SectionRequest, examName: String): List<Any> =
        withContext(ioDispatcher) {
            // If this request throws, the exception reaches the caller and the fields below keep
            // their previous values, because they are assigned only after the call returns.
            val response = api.getSections(request.subjectId, request.chapterId, request.isStudentFilter, request.skip, request.limit)
            lessons = sectionItems(response)
            // Topic positions index into lessons: a list [Title A, card, card, Title B, card]
            // gives topic A at 0 and topic B at 3.
            topics = topicsOf(lessons)
            lessons
        }

    /** Practice sections load only while practice is enabled for the chapter. */
    suspend fun getPracticeLandingScreenData(request: SectionRequest, isPracticeEnabled: Boolean): List<Any> =
        withContext(ioDispatcher) {
            // When practice is disabled, no request is made and both lists are cleared, so
            // practice items from an earlier chapter cannot stay on screen.
            practiceLessons = if (!isPracticeEnabled) ArrayList() else sectionItems(
                api.getPracticeSections(request.subjectId, request.chapterId, request.isStudentFilter, request.skip, request.limit)
            )
            practiceTopics = topicsOf(practiceLessons)
            practiceLessons
        }

    suspend fun getDrariRoScreenData(request: SectionRequest, examName: String, isPracticeEnabled: Boolean): List<Any> =
        withContext(ioDispatcher) {
            // Same flow as the lesson screen, but for the section-wise notes.
            val response = api.getSectionWiseNotes(request.subjectId, request.chapterId, request.isStudentFilter, request.skip, request.limit)
            drariRoLessons = sectionItems(response)
            drariRoTopics = topicsOf(drariRoLessons)
            drariRoLessons
        }

    /**
     * The getters return the stored instances themselves, so a caller that changes a returned
     * ArrayList changes the cached one.
     */
    fun getLessons(): List<Any> = lessons

    fun getTopics(): ArrayList<Topic> = topics

    fun getPracticeLessons(): List<Any> = practiceLessons

    fun getPracticeTopics(): ArrayList<Topic> = practiceTopics

    fun getDrariRoLessons(): List<Any> = drariRoLessons

    fun getDrariRoTopics(): ArrayList<Topic> = drariRoTopics

    /**
     * The sections the server sent, in order, as an ArrayList (the chapter pages cast to it): each
     * section's title, then its lessons (each opening its lesson), practices and notes as cards.
     */
    private fun sectionItems(response: BaseResponse<SectionResponse>?): List<Any> =
        response?.data?.sections.orEmpty().flatMapTo(ArrayList()) { section ->
            listOf(LandingScreenTitle(title = section.name)) +
                section.lessons.orEmpty().map { VerticalCard(action = "specificChapter", id = it.id, screen = "lesson", sectionId = section.id, title = it.name) } +
                section.practices.orEmpty().map {
                    // The subtitle is formatPracticeMeta's text; for example, 3 completed out of
                    // 10 questions gives "3/" followed by the questions text for 10.
                    ChapterPracticeCard(
                        id = it.id, sectionId = it.sectionId.orEmpty(), title = it.title.orEmpty(), subTitle = formatPracticeMeta(it),
                        accuracy = it.accuracy.toString(), speed = it.speed, accuracyStage = it.accuracyStage, speedStage = it.speedStage,
                        quesCount = it.quesCount, completedQuestionsCount = it.completedQuestionsCount, studentImages = it.studentImages,
                        languages = it.languages.orEmpty()
                    )
                } +
                section.notes.orEmpty().mapNotNull { toStudyNoteCard(it, "specificChapter", "drariRo") }
        }

    /** One topic per section title, pointing at its position in the list. */
    private fun topicsOf(items: List<Any>): ArrayList<Topic> =
        items.mapIndexedNotNullTo(ArrayList()) { i, item -> (item as? LandingScreenTitle)?.let { Topic(name = it.title, position = i) } }

    /**
     * A missing meta counts as 0; for example, 5 lessons gives "5 " followed by the lessons label.
     */
    fun chapterSubtitle(chapter: Chapter): String = countText(chapter.meta?.lessonCount ?: 0, R.string.lessons_title)

    fun noteChapterSubtitle(chapter: Chapter): String {
        val count = chapter.meta?.drariRoCount ?: 0
        // count is passed twice: once to pick the plural form and once to fill the format
        // argument.
        return resources.getQuantityString(R.plurals.x_notes, count, count)
    }

    fun practiceChapterSubtitle(chapter: Chapter): String = questionsText(chapter.meta?.questionCount ?: 0)

    /**
     * The screen string is matched exactly, and any screen not named here gets the lesson count.
     */
    fun getChapterSubtitle(chapter: Chapter, screen: String): String = when (screen) {
        "drariRo" -> noteChapterSubtitle(chapter)
        "practice" -> practiceChapterSubtitle(chapter)
        else -> chapterSubtitle(chapter)
    }

    fun formatChapterMeta(chapter: Chapter): String = chapterSubtitle(chapter)

    /**
     * A blank subtitle counts as missing, so the question count text is used instead.
     */
    fun getChapterDescription(chapter: Chapter): String =
        chapter.properties?.subtitle?.takeIf { it.isNotBlank() } ?: practiceChapterSubtitle(chapter)

    /** How far the student is: attempted questions for practice, the content count otherwise. */
    fun getChapterProgress(chapter: Chapter?, screen: String): String {
        // A null chapter gives an empty string.
        chapter ?: return ""
        // For screens other than practice, the result is just the content count subtitle.
        if (screen != "practice") return getChapterSubtitle(chapter, screen)
        val total = chapter.meta?.questionCount ?: 0
        // Attempts are capped at the total: 12 attempts on 10 questions gives "10/" followed by
        // the questions text for 10.
        return "${minOf(chapter.summary?.totalAttempts ?: 0, total)}/" + questionsText(total)
    }

    /**
     * The tab is mapped to a screen through screenOfTab.
     */
    fun getChapterProgress(chapter: Chapter?, selectedTab: Int?): String =
        getChapterProgress(chapter, screenOfTab(selectedTab))

    fun getChapterProgressText(chapter: Chapter, screen: String): String = getChapterProgress(chapter, screen)

    /** Percent of the chapter's questions attempted (practice); 0 for other screens. */
    fun getChapterProgressCount(chapter: Chapter, screen: String): Int {
        val total = chapter.meta?.questionCount ?: 0
        // A total of zero or less returns 0 before the division, so there is no division by zero.
        if (screen != "practice" || total <= 0) return 0
        // Integer division rounds down: 7 attempts of 9 gives 700 / 9 = 77. Attempts beyond the
        // total are capped at 100.
        return minOf(100, (chapter.summary?.totalAttempts ?: 0) * 100 / total)
    }

    fun getProgress(chapter: Chapter, screen: String): String = getChapterProgress(chapter, screen)

    /**
     * A missing logo gives an empty url.
     */
    fun getChapterImageUrl(chapter: Chapter): String = chapter.properties?.logo.orEmpty()

    fun getPracticeImageUrl(chapter: Chapter): String = getChapterImageUrl(chapter)

    fun getImageUrl(chapter: Chapter, screen: String): String = getChapterImageUrl(chapter)

    /**
     * Null or blank titles are dropped: both present gives "Chapter · Section", only one gives
     * that title alone, and neither gives "".
     */
    fun getPracticeSubtitle(practice: Practice): String =
        listOfNotNull(practice.chapterTitle, practice.sectionTitle).filter { it.isNotBlank() }.joinToString(" · ")

    fun practiceSubtitle(practice: Practice): String = getPracticeSubtitle(practice)

    /**
     * Falls back to the group title, then to an empty string.
     */
    fun getPracticeChapterName(practice: Practice): String = practice.chapterTitle ?: practice.groupTitle.orEmpty()

    /** Questions done out of the practice's questions. */
    fun formatPracticeMeta(practice: Practice): String =
        "${practice.completedQuestionsCount}/" + questionsText(practice.quesCount)

    /** The study-tab address of the practice's section, which opens the practice. */
    fun getLaunchUrl(practice: Practice): String =
        practice.sectionId?.let { "api/v2/study-tab/section/$it" }.orEmpty()

    /** A stage of 2 or more in both accuracy and speed is well done. */
    fun getRemark(accuracyStage: Int?, speedStage: Int?): String =
        resources.getString(
            if ((accuracyStage ?: 0) >= 2 && (speedStage ?: 0) >= 2) R.string.remark_well_done
            else R.string.remark_need_to_improve
        )

    /**
     * Same as getRemark.
     */
    fun getStageLabel(accuracyStage: Int?, speedStage: Int?): String = getRemark(accuracyStage, speedStage)

    /** A lesson as a card of a horizontal row; a lesson without an id gives no card. */
    fun toHorizontalCard(lesson: Lesson, category: String, screen: String, examName: String): HorizontalCard? {
        // Returning null lets callers drop lessons without an id.
        if (lesson.id.isBlank()) return null
        return HorizontalCard(id = lesson.id, title = lesson.name, category = category, screen = screen, examName = examName)
    }

    fun toStudyNoteCard(note: Note?, action: String, screen: String, type: String = "", examName: String = ""): StudyNoteCard? {
        // A null note gives no card; an isCompleted of null counts as not completed.
        note ?: return null
        return StudyNoteCard(
            action = action,
            category = examName,
            id = note.id,
            isCompleted = note.isCompleted == true,
            savedEntity = note.isSaved,
            screen = screen,
            sectionId = note.sectionId,
            studentImages = note.studentImages,
            subTitle = note.description,
            title = note.name,
            type = type
        )
    }

    /**
     * Tab 0, null and any unknown tab all map to the lesson screen.
     */
    private fun screenOfTab(tab: Int?): String = when (tab) {
        1 -> "practice"
        2 -> "drariRo"
        else -> "lesson"
    }

    private fun countText(count: Int, label: Int): String = "$count ${resources.getString(label)}"

    /**
     * The count is substituted by a literal replace of the "{count}" placeholder in the string
     * resource, not passed as a format argument; a translation without that placeholder would show
     * no number.
     */
    private fun questionsText(count: Int): String =
        resources.getString(R.string.x_questions).replace("{count}", count.toString())
}
