/*
 * Builds the item lists for a landing screen and a per-subject chapter screen from a remote
 * chapter service. getLandingPageData requests recent chapters and subjects on the IO dispatcher.
 * buildLandingItems then turns the results into headings, recent-chapter cards and a horizontal
 * subject row, and stores them in the shared items list. getChaptersBySubjectId loads one
 * subject's chapters and appends progress cards to that same list, first removing any earlier
 * progress cards or empty marker. buildLandingItems clears the shared list, so calling it after a
 * chapter load drops those chapter cards.
 */
package app.obredex.landing

import android.content.res.Resources
import app.api2.GalveVanApi
import app.repo.galvevan.CardMapper
import com.dornerio.tbapp.models.galveVan.NoDataComponent
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithProgress
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItemHorizontal
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.withContext

class GalraVelDrariRoRepo(res: Resources) : BaseRepo() {

    private val resources = res

    private val galveVanService = retrofit.create(GalveVanApi::class.java)

    private val chapterMapper = CardMapper(res)

    /**
     * Shared screen list: landing items sit at the front, followed by chapter progress cards or a
     * single NoDataComponent.
     */
    private val items = mutableListOf<Any>()

    /**
     * Position where the first progress card or NoDataComponent sat before the last replacement,
     * or -1 when there was none, because it comes from indexOfFirst.
     */
    var progressEndIndex = 0
        private set

    /**
     * Written by getChaptersBySubjectId and read by addSubjectsSection, so a later landing rebuild
     * keeps this subject highlighted.
     */
    var selectedSubjectId: String? = null

    var selectedCategory: CategoryItem? = null

    suspend fun getChaptersBySubjectId(
        superRequestBundle: SuperRequestBundle,
    ): List<Any> {

        // Stored before the request is made, so the selection is remembered even if the chapter
        // load returns nothing.
        selectedSubjectId = superRequestBundle.subjectId

        return withContext(ioDispatcher) {

            val chaptersDef = safeAsync {
                // Asks for at most 100 note chapters, starting at offset 0, limited to the fields
                // in chaptersQueryJson.
                galveVanService.getFilteredChapters(
                    subjectId = superRequestBundle.subjectId,
                    groupId = superRequestBundle.groupId,
                    type = "note",
                    isStudentFilter = false,
                    skip = 0,
                    limit = 100,
                    projection = chaptersQueryJson()
                )
            }
            addChapterCards(
                chaptersDef.await(),
            )
        }
    }

    suspend fun getLandingPageData(
        superRequestBundle: SuperRequestBundle
    ): List<Any> {

        return withContext(ioDispatcher) {

            // Both deferred requests are created before either is awaited, so the two calls can
            // overlap.
            val continueChaptersDef = safeAsync {
                // Asks for only two recent chapters, which matches the two-card cut in
                // addRecentChapters.
                galveVanService.getRecentUserChapters(
                    subjectId = superRequestBundle.subjectId,
                    groupId = superRequestBundle.groupId,
                    type = "note",
                    projection = chaptersQueryJson(),
                    skip = 0,
                    limit = 2
                )
            }

            val subjectsDef = safeAsync {
                galveVanService.getSubjects(
                    groupIds = superRequestBundle.groupId,
                    type = "note",
                    projection = subjectsQueryJson()
                )
            }

            buildLandingItems(
                superRequestBundle,
                continueChaptersDef.await(),
                subjectsDef.await()
            )
        }
    }

    fun buildLandingItems(
        request: SuperRequestBundle,
        continueChapterResponse: BaseResponse<ContinueChapterResponse>?,
        subjectsResponse: BaseResponse<SubjectsResponse>?,
    ): List<Any> {

        val list = mutableListOf<Any>()

        // Clearing first makes a rebuild replace the list instead of appending to it; this also
        // removes any chapter cards.
        items.clear()
        addRecentChapters(continueChapterResponse, list)
        // Also writes the chosen subject id back into the caller's request bundle.
        addSubjectsSection(subjectsResponse, list, request)
        items.addAll(list)
        return list
    }

    private fun addSubjectsSection(
        subjectsResponse: BaseResponse<SubjectsResponse>?,
        hierarchicalItems: MutableList<Any>,
        request: SuperRequestBundle
    ) {

        val subjects = subjectsResponse?.data?.subjects

        if (!subjects.isNullOrEmpty()) {
            hierarchicalItems.add(
                SyriLinScreenHeading(
                    R.string.all_subjects_filter
                )
            )
        }

        val horizontalSubjectsHolder = CategoryItemHorizontal()

        // Example: with subject ids [a, b, c], "b" gives 1. An unknown "z" gives -1 from
        // indexOfFirst, which is coerced to 0, so the first subject is highlighted. A null list
        // also gives 0.
        val selectedIndex = if (selectedSubjectId.isNullOrEmpty()) 0
            else subjects?.indexOfFirst { it.id == selectedSubjectId }?.coerceAtLeast(0) ?: 0

        val subjectList = subjectsResponse?.data?.subjects
            ?.mapIndexed { index, subject ->
                CategoryItem(
                    id = subject.id,
                    title = subject.properties?.title ?: "",
                    isSelected = index == selectedIndex
                )
            }?.toMutableList()


        // With no subjects, no heading or row is added, and selectedCategory and request.subjectId
        // keep their old values.
        if (subjectList?.isNotEmpty() == true) {

            // Keep the previously chosen subject if it is still present, otherwise default to the first one
            selectedCategory =
                if (selectedSubjectId.isNullOrEmpty()) {
                    subjectList.first()
                } else {
                    // If a subject id is already set but missing from this list,
                    // `selectedCategory` falls back to the first subject.
                    subjectList.firstOrNull { it.id == selectedSubjectId } ?: subjectList.first()
                }

            // Aligns the bundle with the highlighted subject, so passing the same bundle to
            // getChaptersBySubjectId loads that subject.
            request.subjectId = selectedCategory?.id.orEmpty()

            horizontalSubjectsHolder.categories.addAll(subjectList)


            hierarchicalItems.add(horizontalSubjectsHolder)
        }
    }

    /**
     * A heading is added only when at least one recent chapter exists, so an empty or null
     * response adds nothing.
     */
    fun addRecentChapters(
        continueChaptersResponse: BaseResponse<ContinueChapterResponse>?,
        list: MutableList<Any>,
        examName: String = ""
    ) {
        val continueList = continueChaptersResponse?.data?.chapters

        if (!continueList.isNullOrEmpty()) {
            list.add(
                SyriLinScreenHeading(
                    R.string.recently_viewed_chapters
                )
            )
        }

        // Only the first two recent chapters are shown
        continueList?.forEachIndexed { i, it ->
            if (i <= 1) {
                // The i <= 1 check keeps indices 0 and 1 only, so any further chapters are
                // skipped.
                SimpleCard(
                    contentId = it.id,
                    chapterId = it.subId,
                    id = it.id,
                    title = it.properties?.title ?: "",
                    subtitle = chapterMapper.getChapterSubtitle(it, "drariRo"),
                    tag = "continue",
                    cardProgress = true
                ).apply {
                    onScreen = "screen_landing"
                    this.examName = examName
                    screen = "drariRo"
                    singleScreen = 2
                }.apply {
                    // apply returns the card itself, so the configured card is what gets added.
                    list.add(this)
                }
            }
        }
    }

    /**
     * Returns the shared items list itself, so the caller sees landing items followed by the new
     * cards, and later rebuilds change that same list.
     */
    private fun addChapterCards(
        chapterResponse: BaseResponse<ContinueChapterResponse>?,
        name: String = ""
    ): List<Any> {

        val chapterItems = mutableListOf<Any>()

        // Must run before the new cards are added; otherwise the cards from a previous subject
        // would stay in the list.
        updateProgressEndIndex()

        val continueList = chapterResponse?.data?.chapters

        continueList?.forEach {
            SimpleCardWithProgress(
                contentId = it.id,
                chapterId = it.subId,
                id = it.id,
                title = it.properties?.title ?: "",
                subtitle = chapterMapper.getChapterSubtitle(it, "drariRo"),
                tag = "continue",
                cardProgress = true,
                progressText = chapterMapper.getChapterProgress(it, "drariRo")
            ).apply {
                onScreen = "screen_landing"
                examName = name
                screen = "drariRo"
                singleScreen = 2
            }.also {
                chapterItems.add(it)
            }
        }

        // A null or empty response adds exactly one NoDataComponent, so the tail is always either
        // cards or one marker.
        if (chapterItems.isNotEmpty()) {
            items.addAll(chapterItems)
        } else {
            items.add(NoDataComponent())
        }

        return items
    }

    // Remembers where the previous chapter cards started and removes them before new ones are added
    private fun updateProgressEndIndex() {
        // Example: for [heading, row, card, card], the index is 2. Both cards are then removed,
        // leaving [heading, row].
        progressEndIndex = items.indexOfFirst {
            it is SimpleCardWithProgress || it is NoDataComponent
        }
        items.removeAll {
            it is SimpleCardWithProgress || it is NoDataComponent
        }
    }

    /**
     * Projection that asks the service for only the chapter id, meta, title, subId and summary
     * fields.
     */
    private fun chaptersQueryJson(): String {
        return "{\"chapters\":{\"_id\":1,\"meta\":1,\"properties\":{\"title\":1},\"subId\":1,\"summary\":1}}"
    }

    /**
     * Projection that asks for only the subject id, meta and title fields.
     */
    private fun subjectsQueryJson(): String {
        return "{\"subjects\":{\"_id\":1,\"meta\":1,\"properties\":{\"title\":1}}}"
    }
}
