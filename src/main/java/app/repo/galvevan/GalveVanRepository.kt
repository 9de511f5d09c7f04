/*
 * Fetches study-tab data through the Retrofit service built from the inherited `retrofit` and
 * turns it into flat `List<Any>` lists of UI item models for a landing screen and a group picker.
 * `getLandingPageData` fans out the network calls on the inherited `ioDispatcher` and awaits them.
 * It then hands the responses to `buildLandingItems`, whose helpers append items in a fixed order:
 * pitch, search hint, recent practice, suggested chapters, subject grid, recommended groups and
 * the bottom sticky bar. The `selectedGroup` property is shared state. Both `addGroupRadios`
 * (through `getGroupListData`) and `getLandingPageData` write it, and `buildLandingItems` and
 * `getSelectedGroup` read whichever call ran last.
 */
package app.repo.galvevan

import android.content.res.Resources
import app.api2.GalveVanApi
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.galveVan.allPracticePage.RalraLioPagePitchComponentData
import com.dornerio.tbapp.models.galveVan.allPracticePage.RecommendedPracticeData
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.LandingScreenSearch
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.SimpleRadio
import com.dornerio.tbapp.models.galveVan.components.subject.GridCardWithBorderData
import com.dornerio.tbapp.models.galveVan.components.subject.ViewPagerGridParentData
import com.dornerio.tbapp.models.galveVan.request.LandingScreenRequest
import com.dornerio.tbapp.models.galveVan.request.SelectGroupRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse
import com.dornerio.tbapp.models.galveVan.response.Group
import com.dornerio.tbapp.models.galveVan.response.GroupResponse
import com.dornerio.tbapp.models.galveVan.response.PracticeBottomStickyData
import com.dornerio.tbapp.models.galveVan.response.PracticeBottomStickyListResponse
import com.dornerio.tbapp.models.galveVan.response.RecentChapterPracticeResponse
import com.dornerio.tbapp.models.galveVan.response.RecommendedLessonsResponse
import com.dornerio.tbapp.models.galveVan.response.RecommendedPracticeResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.AllMasterclassSeriesRepo
import com.dornerio.tbapp.repo.repositories.OnBoardingProvider
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoarding
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GalveVanRepository(
    private val resources: Resources
) : BaseRepo() {

    /**
     * Formats the subtitle text of the recent-practice card and the chapter cards, using the same
     * `resources` as the titles here.
     */
    private val cardMapper = CardMapper(resources)
    /**
     * Every network request in this repository goes through this service instance, created once
     * per repository.
     */
    private val galveVanService: GalveVanApi = retrofit.create(GalveVanApi::class.java)

    /**
     * Kotlin's `lazy` builds `AllMasterclassSeriesRepo` on the first read of `repository`, not
     * when this repository is constructed.
     */
    private val repositoryLazy = lazy {
        AllMasterclassSeriesRepo()
    }

    val repository: AllMasterclassSeriesRepo
        get() = repositoryLazy.value


    /**
     * The flow is cold, so each collection makes one `getGroups` request and emits a single list
     * of `SimpleRadio` items, in response order. As a side effect it may set `selectedGroup`.
     * `flowOn` moves the request to IO whatever the collector's dispatcher is. A failing request
     * is not caught here and reaches the collector.
     */
    fun getGroupListData() = flow {
        val listData = mutableListOf<Any>()
        val groupsResponse = galveVanService.getGroups(false, "")
        addGroupRadios(groupsResponse, listData)
        emit(listData)

    }.flowOn(Dispatchers.IO)

    /**
     * Nothing is sent until the returned flow is collected, and then the raw response is emitted
     * once, with the request running on IO.
     */
    suspend fun postUserSelectedGroup(request: SelectGroupRequest): Flow<BaseResponse<GroupResponse>> {
        return flow {
            val response = galveVanService.createGroups(request)
            emit(response)
        }.flowOn(Dispatchers.IO)

    }



    /**
     * Four requests start at once: subjects, recent practice, continue chapters and groups. The
     * group list is awaited first because the selected group must be found and removed before the
     * bottom-sticky request starts and before the items are built. Subjects and continue chapters
     * turn failures into null. A failure in any other child is not caught, so it cancels its
     * siblings and is thrown from this method.
     */
    suspend fun getLandingPageData(request: LandingScreenRequest): List<Any> {
        return withContext(ioDispatcher) {

            val subjectAsync = async { getSubjects(request) }
            val recentPracticeAsync =
                async { galveVanService.getPracticeRecentChapter("", request.groupId) }
            val continueChapterAsync = async { getContinueChapters(request) }
            val groupListAsync = async { galveVanService.getGroups(false, "") }

            val groupListResponse = groupListAsync.await()

            // Every group is checked without breaking, so if several titles equal the saved name,
            // the last one wins.
            var selectedGroup: Group? = null
            for (groupFromList in groupListResponse.data?.groups.orEmpty()) {
                val groupName = groupFromList.properties?.title
                if (groupName == AppPrefs.getGalveVanGroupName()) {
                    selectedGroup = groupFromList
                }
            }
            // the saved group is left out of the recommended group list
            groupListResponse.data?.groups?.remove(selectedGroup)
            // The qualified name is needed because the local `selectedGroup` shadows the property.
            // A failed match keeps whatever value an earlier call stored.
            if (selectedGroup != null) this@GalveVanRepository.selectedGroup = selectedGroup

            // This request only starts after the group list has arrived, but it still overlaps
            // with the awaits that follow.
            val chaptersCountForPractice = async { galveVanService.getPracticeBottomStickyList("galveVan") }

            // A null recent-practice response is turned into an exception, which ends the whole
            // landing-page load.
            val recentPracticeResponse = recentPracticeAsync.await() ?: throw NullPointerException()
            val subjectResponse = subjectAsync.await()
            val continueChaptersResponse = continueChapterAsync.await()

            val chapterCountResponsee = chaptersCountForPractice.await()


            buildLandingItems(
                recentPracticeResponse,
                subjectResponse,
                continueChaptersResponse,
                groupListResponse,
                chapterCountResponse = chapterCountResponsee
            )
        }
    }

    /**
     * Any exception becomes null. `buildSubjectGrid` then returns early, so the landing list gets
     * no grid. The fixed arguments 0 and 100 are passed positionally, and the stage and subject
     * slugs default to empty.
     */
    suspend fun getSubjects(
        request: LandingScreenRequest,
        stageSlug: String = "",
        subjectSlug: String = ""
    ): BaseResponse<SubjectsResponse>? = try {
        galveVanService.getSubjects(
            request.groupId,
            request.isStudentFilter,
            0,
            100,
            stageSlug = stageSlug,
            subjectSlug = subjectSlug
        )
    } catch (e: Exception) {
        null
    }

    /**
     * Returns null instead of throwing when the request fails.
     */
    suspend fun getRecommendedPractices(
        request: LandingScreenRequest
    ): BaseResponse<RecommendedPracticeResponse>? {
        return try {
            galveVanService.getRecommendedPractices(groupId = request.groupId)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A null result, or a result with no chapters, makes `buildLandingItems` skip the
     * suggested-chapters section.
     */
    suspend fun getContinueChapters(
        request: LandingScreenRequest
    ): BaseResponse<ContinueChapterResponse>? {
        return try {
            galveVanService.getRecentUserChapters(
                subjectId = request.subjectId,
                groupId = request.groupId
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Same pattern as the calls above: any exception from the service yields null.
     */
    suspend fun getRecommendedLessons(
        request: LandingScreenRequest
    ): BaseResponse<RecommendedLessonsResponse>? {
        return try {
            galveVanService.getRecommendedLessons(
                subjectId = request.subjectId,
                groupId = request.groupId
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The preference update runs on the IO dispatcher so the caller's thread does no storage work.
     */
    suspend fun increaseVelvoNexPopupShownCountForRalraLio() {
        withContext(ioDispatcher) {
            AppPrefs.incrementVelvoNexPopupCountRalraLio()
        }
    }

    /**
     * Items are appended in a fixed order, and each later section depends only on its own
     * response. The exception is the recent-practice section, whose type decides the title of the
     * suggested-chapters section.
     */
    private fun buildLandingItems(
        recentResponse: BaseResponse<RecentChapterPracticeResponse>,
        subjectResponse: BaseResponse<SubjectsResponse>?,
        continueChaptersResponse: BaseResponse<ContinueChapterResponse>?,
        groupListResponse: BaseResponse<GroupResponse>,
        chapterCountResponse: PracticeBottomStickyListResponse?,

        ): List<Any> {
        val items = mutableListOf<Any>()
        // The flag is read once, so the pitch at the top and the sticky bar at the end agree even
        // if the preference changes mid-build.
        val isPassActive = AppPrefs.isGlobalPassActive
        //Global pass pitch UI
        if (!isPassActive) {
            // This reads the selectedGroup property, which addGroupRadios fills while
            // getGroupListData runs and getLandingPageData sets to the group matching the saved
            // name.
            if (selectedGroup?.properties?.groupPitch != null) {
                // Together with the outer null check, this adds the pitch only when the selected
                // group has a non-empty pitch list and no global pass is active.
                if (selectedGroup?.properties?.groupPitch?.isNotEmpty() == true) {
                    val groupName = selectedGroup?.properties?.title ?: ""
                    items.add(
                        RalraLioPagePitchComponentData(
                            title = groupName,
                            groupPitchData = selectedGroup?.properties?.groupPitch
                        )
                    )
                }
            }
        }

        // True only when the chapter list exists and holds at least one chapter.
        val hasContinueChapters = (continueChaptersResponse?.data?.chapters?.size ?: 0) > 0

        // The search hint is always added, right after the optional pitch.
        addSearchHint(items)

        val recentPractice = recentResponse.data?.practice

        // Becomes true only for a recent practice of type "continue" or "next". It is passed on as
        // `isLastRecent`, which picks the suggested section's title and clears the cards'
        // `isSuggested` flag.
        var skipTitleForRecommendation = false
        recentPractice?.let {
            val sectionId = it.sectionId ?: ""
            val practiceId = it.id
            val practiceTitle = it.title ?: ""
            val formattedChapters = cardMapper.formatPracticeMeta(it)
            val formattedAccuracy = it.accuracy.toString()
            val formattedSpeed = it.speed
            val accuracyStage = it.accuracyStage
            val chapterTitle = it.chapterTitle
            val speedStage = it.speedStage
            val quesCount = it.quesCount
            val completedQuesCount = it.completedQuestionsCount
            val studentImages = it.studentImages
            val iconUrl = it.iconUrl.toString()
            val type = it.type
            // A missing completed-student count is shown as 0.
            val studentCompleted = it.completedStudentCount ?: 0
            val sectionTitle = it.sectionTitle ?: ""

            val languages = it.languages ?: arrayListOf()
            val preventStartTestPopupData = it.preventStartPopupData
            val isProBatchPurchased = PurchaseInfoHelper.isPurchased(it.purchaseInfo)
            val isPurchaseAvailable = PurchaseInfoHelper.hasPurchase(it.purchaseInfo)
            val chapterPracticeCard = ChapterPracticeCard(
                practiceId = practiceId,
                subId = sectionId,
                sectionTitle = sectionTitle,
                practiceTitle = practiceTitle,
                chapterTitle = chapterTitle,
                formattedSubtitle = formattedChapters,
                formattedAccuracy = formattedAccuracy,
                formattedSpeed = formattedSpeed,
                quesCount = quesCount,
                completedQuesCount = completedQuesCount,
                accuracyStage = accuracyStage,
                speedStage = speedStage,
                studentImages = studentImages,
                iconUrl = iconUrl,
                type = type,
                languages = languages,
                preventStartPopupData = preventStartTestPopupData,
                studentCompleted = studentCompleted,
                isProBatchPurchased = isProBatchPurchased,
                isPurchaseAvailable = isPurchaseAvailable
            )

            // Only "continue" and "next" get a header with "see all". Any other type adds the card
            // without a title and leaves the skip flag false.
            if (it.type == "continue") {
                val calmeTecTitle =
                    resources.getString(R.string.continue_text)
                items.add(
                    LandingScreenTitle(
                        title = calmeTecTitle,
                        showSeeAll = true
                    )
                )
                skipTitleForRecommendation = true
            } else if (it.type == "next") {
                items.add(
                    LandingScreenTitle(
                        title = resources.getString(R.string.next_chapter),
                        showSeeAll = true
                    )
                )
                skipTitleForRecommendation = true
            }
            // The card is added for every non-null recent practice, after its optional header.
            items.add(chapterPracticeCard)
        }

        // The guard matters because `addSuggestedChapters` only returns early on null data, so an
        // empty chapter list would otherwise still add a bare title.
        if(hasContinueChapters){
            addSuggestedChapters(
                continueChaptersResponse = continueChaptersResponse,
                listData = items,
                isLastRecent = skipTitleForRecommendation,
            )
        }

        // add all subjects card
        items.add(LandingScreenTitle(title = "All Subjects", showSeeAll = true))
        // Appends the grid only when the response has at least one subject.
        buildSubjectGrid(
            response = subjectResponse,
            listData = items
        )
        // Uses the group list from which `getLandingPageData` already removed the saved group.
        addRecommendedPractices(groupListResponse, items)
        // The sticky bar is always the last item, and it is added only without an active pass and
        // with non-null response data.
        if (!isPassActive && chapterCountResponse != null)
            chapterCountResponse.data?.let { items.add(PracticeBottomStickyData(it.questionCount)) }

        return items
    }

    /**
     * Set by addGroupRadios, to the last group flagged isSelected, and by getLandingPageData, to
     * the group matching the saved name. It stays as it was when no group is flagged or matched.
     */
    private var selectedGroup: Group? = null

    /**
     * Returns null until `getGroupListData` finds a flagged group or `getLandingPageData` matches
     * the saved name.
     */
    fun getSelectedGroup() = selectedGroup

    /** The pages of the Study tab's onboarding: the plain onboarding pages. */
    fun items(): List<Any> =
        OnBoardingProvider().getOnBoardingItems().filterIsInstance<OnBoarding>()

    /**
     * Adds a single search item whose hint text comes from string resources.
     */
    private fun addSearchHint(listData: MutableList<Any>) {
        listData.add(
            LandingScreenSearch(
                resources.getString(R.string.study_tab_search_hint),
                type = 1
            )
        )
    }

    /**
     * Pads the subjects into rows of `spanCount` cells. Example: 8 subjects give span 6, so
     * `currentBatch` is 8/6 + 1 = 2. Indices 0–5 fill row 0. Indices 6–7 form row 1, and 4 empty
     * cells pad it to 6. Every `BatchObject` added holds that same row map: two objects here, one
     * when `currentBatch` is 1. Returns null and adds nothing when the response, its data or its
     * subject list is empty.
     */
    fun buildSubjectGrid(
        response: BaseResponse<SubjectsResponse>?,
        listData: MutableList<Any>,
        parentType: String = "galveVan",
        examName: String = ""
    ): ViewPagerGridParentData? {
        val subjectsData = response?.data ?: return null

        // Three or fewer subjects use 3 columns, more use 6.
        val spanCount = if ((subjectsData.subjects?.size ?: 0) > 3) 6 else 3
        val totalSubjects = subjectsData.subjects?.size ?: 0
        if (totalSubjects <= 0) return null

        val remainder = (if (totalSubjects % spanCount == 0) 0 else 1)
        // The ceiling of subjects over span. For example, 3 subjects with span 3 give 1 batch, and
        // 7 with span 6 give 2.
        val currentBatch = (totalSubjects) / spanCount + remainder

        val gridRowData = ViewPagerGridParentData(
            totalBatches = currentBatch,
        )

        var tempData: GridCardWithBorderData
        val subjectsArray = ArrayList<GridCardWithBorderData>()
        subjectsData.subjects?.forEach {
            tempData = GridCardWithBorderData(
                id = it.id,
                title = it.properties?.title ?: "",
                color = it.properties?.bgColor ?: "",
                logo = it.properties?.logo ?: "",
                spanCount = spanCount,
            )
            // `examName` and `parentType` are set after construction, on each real cell only. The
            // padding cells keep their defaults.
            tempData.examName = examName
            tempData.parentType = parentType
            subjectsArray.add(tempData)
        }

        val batchedColumns = LinkedHashMap<Int, ArrayList<GridCardWithBorderData>>()
        val tempColumnCellsList = ArrayList<GridCardWithBorderData>()

        subjectsArray.forEachIndexed { index, item ->
            tempColumnCellsList.add(item)

            // A row closes when it holds `spanCount` cells or when the last subject is reached,
            // whichever comes first.
            if ((index + 1) % spanCount == 0 || (index + 1) == subjectsArray.size) {
                val rowColumnIndex = index / spanCount
                // A copy is taken because `tempColumnCellsList` is cleared and reused for the next
                // row. Without the copy, every stored row would share one list.
                val columnCells = ArrayList<GridCardWithBorderData>().also {
                    it.addAll(tempColumnCellsList)
                }
                val rowRemainder = (index + 1) % spanCount
                // Only the final row can be short, so padding is added only there, up to the full
                // span.
                if ((index + 1) == subjectsArray.size && rowRemainder > 0) {
                    val fillerCount = spanCount - rowRemainder
                    for (i in 0 until fillerCount) {
                        val emptyCell = GridCardWithBorderData(
                            isEmpty = true
                        )
                        columnCells.add(emptyCell)
                    }
                }
                batchedColumns[rowColumnIndex] = columnCells
                tempColumnCellsList.clear()
            }
        }

        // `subjects` receives the unpadded cells, while the batches carry the padded rows.
        gridRowData.subjects.addAll(subjectsArray)

        if (currentBatch > 1) {
            for (index in 0 until currentBatch)
                gridRowData.subjectsBatch.add(
                    ViewPagerGridParentData.BatchObject(
                        subjects = batchedColumns
                    )
                )
        } else {
            gridRowData.subjectsBatch.add(
                ViewPagerGridParentData.BatchObject(
                    subjects = batchedColumns
                )
            )
        }

        // The grid is appended to the caller's list and also returned.
        listData.add(gridRowData)
        return gridRowData
    }

    /**
     * Adds a title and then one card per chapter. The title is the resource string when
     * `isLastRecent` is true and "Suggested Chapters" otherwise. Null data adds nothing, but
     * non-null data with a null chapter list still adds the title.
     */
    fun addSuggestedChapters(
        continueChaptersResponse: BaseResponse<ContinueChapterResponse>?,
        listData: MutableList<Any>,
        examName: String = "",
        isLastRecent: Boolean = false
    ) {
        val chaptersData = continueChaptersResponse?.data ?: return

        val subjectTitleText = if (isLastRecent) {
            resources.getString(R.string.practice_recent_chapters)
        } else {
            "Suggested Chapters"
        }
        listData.add(
            LandingScreenTitle(
                title = subjectTitleText,
                showSeeAll = true
            )
        )

        // Each card uses the chapter id as both `id` and `chapterId`, is typed "continue", and is
        // marked for "screen_landing".
        chaptersData.chapters?.forEachIndexed { _, item ->
            val itemData = SimpleCard(
                id = item.id,
                subId = item.subId,
                chapterId = item.id,
                title = item.properties?.title ?: "",
                formattedTitle = cardMapper.formatChapterMeta(item),
                type = "continue",
                isSuggested = !isLastRecent
            )
            itemData.onScreen = "screen_landing"
            itemData.examName = examName
            listData.add(itemData)
        }
    }

    /**
     * Shows at most the first three groups. Example: 5 groups become the first 3, and the third
     * gets `isLastElement`. With 3 or fewer, the response's own list is used. In both branches the
     * flag is set on the shared `Group` object itself. A null or empty list adds nothing.
     */
    private fun addRecommendedPractices(
        groupListResponse: BaseResponse<GroupResponse>,
        listData: MutableList<Any>
    ) {
        val groupsData = groupListResponse.data ?: return
        val dataCompletedList = groupsData.groups
        var dataListTemp: MutableList<Group>? = if (dataCompletedList?.isNotEmpty() == true) {
            if (dataCompletedList.size > 3) {
                dataCompletedList.take(3).toMutableList()
            } else {
                dataCompletedList
            }
        } else {
            null
        }


        if (dataListTemp.isNullOrEmpty()) return

        val lastElement = dataListTemp.last()
        lastElement.isLastElement = true

        listData.add(
            RecommendedPracticeData(
                practices = dataListTemp,
            )
        )
    }

    /**
     * Adds one radio per group in response order, with `checked` taken from `isSelected`. Null
     * data or an empty group list adds nothing.
     */
    private fun addGroupRadios(
        listResponse: BaseResponse<GroupResponse> ,
        listData: MutableList<Any>
    ) {
        listResponse.data?.groups?.forEach {
            val groupId = it.id
            val groupName = it.properties?.title ?: ""
            val subTitle = it.properties?.subtitle ?: ""
            val  isSelected = it.isSelected


            listData.add(
                SimpleRadio(
                    id = groupId,
                    label = groupName,
                    subLabel = subTitle,
                    checked = isSelected,

                )
            )

            // Later flagged groups overwrite earlier ones, so the last flagged group is kept.
            if (it.isSelected) {
                selectedGroup = it
            }
        }
    }

}
