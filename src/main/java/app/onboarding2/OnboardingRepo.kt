/*
 * Turns onboarding API responses into the mixed item lists that the exam selection screens
 * display, and works out which target enrollments to add or remove. Each public suspend method
 * switches to ioDispatcher, awaits one or more OnboardingApi calls, and passes the response to a
 * private builder. Each builder appends subtitles, rows and targets in a fixed display order.
 * Several builders change the response objects in place, setting stateTags' state, targetCategory,
 * selectedSupergroup or checkBox, rather than copying them. The only state kept between calls is
 * the stateTitles map, filled by getStateGroupData.
 */
package app.onboarding2

import android.content.res.Resources
import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.models.common.PostTargetResponse
import com.dornerio.tbapp.models.exam.examSelection.ExamSelectionResponse
import com.dornerio.tbapp.models.exam.examSelection.PostTargetAddDeleteResponse
import com.dornerio.tbapp.models.onboarding.PopularCourses
import com.dornerio.tbapp.models.onboarding.StateSupergroup
import com.dornerio.tbapp.models.onboarding.SuperGroupInfo
import com.dornerio.tbapp.models.onboarding.models.ExamCategoryHeaderData
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.models.onboarding.models.PopularCourse
import com.dornerio.tbapp.models.onboarding.models.Target
import com.dornerio.tbapp.models.onboarding.models.TargetCategoriesCount
import com.dornerio.tbapp.models.onboarding.models.TargetCategoryItem
import com.dornerio.tbapp.models.onboarding.models.TargetGroupItemsViewType
import com.dornerio.tbapp.models.onboarding.models.TargetGroups
import com.dornerio.tbapp.models.onboarding.models.TargetSuperGroup
import com.dornerio.tbapp.models.students.StudentTarget
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.onboarding.R
import com.dornerio.tbapp.onboarding.versionC.globalsearch.models.SearchResult
import com.dornerio.tbapp.onboarding.versionC.models.OnboardingExamCategoryResponse
import com.dornerio.tbapp.onboarding.versionC.requestexam.models.RequestNewExamResponse
import com.dornerio.tbapp.repo.repositories.StudentsRepo
import com.dornerio.tbapp.repo.repositories.ExamSelectionRepo
import app.onboarding.items.RequestNewExamCta
import app.onboarding.items.SearchQueryItem
import app.onboarding.items.OnboardingSubtitle
import app.onboarding.items.RequestNewExamItem
import app.onboarding.items.SearchItem as SearchItem2
import app.exams.SelectedRvExam
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Resources resolves the search hint strings. The retrofit instance and ioDispatcher used here are
 * not declared in this class.
 */
class OnboardingRepo(res: Resources) : BaseRepo() {
    private val resources: Resources = res
    private val onboardingService = retrofit.create(OnboardingApi::class.java)
    private val studentRepository = StudentsRepo()
    private var targetRepository = ExamSelectionRepo()
    /**
     * Maps a state supergroup id to its title. buildStateGroupItems fills it, and entries build up
     * across calls, a repeated id overwriting the earlier title.
     */
    private var stateTitles = HashMap<String, String>()

    /**
     * The skill and exam flags are sent as a pair, isSkill and its negation, so exactly one of
     * them is true on every request.
     */
    private suspend fun fetchExamCategories(selectedSkill: String, isSkill: Boolean) =
        onboardingService.getExamCategories(selectedSkill, isSkill, !isSkill)

    private suspend fun fetchDefaultExamCategories(isSkill: Boolean) = fetchExamCategories("", isSkill)

    /**
     * Adds up targetCount over all groups, with null groups or null counts adding 0 and a null
     * list giving 0. For example, counts 4, null and 7 give 11.
     */
    private fun countTargets(targetGroups: MutableList<TargetGroups.TargetGroup>?): Int {
        var sum = 0
        if (targetGroups != null) {
            for (targetGroup in targetGroups) {
                sum += targetGroup?.targetCount ?: 0
            }
        }
        return sum
    }

    /**
     * Produces, in order: a popular subtitle, one PopularCourse row, a search subtitle with its
     * search box, then every supergroup from the category response, with the skill and exam
     * strings chosen by isSkill.
     */
    private fun buildAllExamsList(
        examCategoryResponse: OnboardingExamCategoryResponse,
        popularCourses: PopularCourses,
        isSkill: Boolean
    ): List<Any> {
        val list = ArrayList<Any>()
        if (isSkill) {
            list.add(OnboardingSubtitle(R.string.popular_skills))
        } else {
            list.add(OnboardingSubtitle(R.string.popular_exam))
        }

        addPopularCourses(list, popularCourses, isSkill)

        if (isSkill) {
            list.add(OnboardingSubtitle(R.string.search_skill_wise_exam, true))
            list.add(SearchItem2(resources.getString(R.string.search_skills), isSkill))
        } else {
            list.add(OnboardingSubtitle(R.string.search_categories_wise_exam, true))
            list.add(SearchItem2(resources.getString(R.string.search_target_exams), isSkill))
        }

        val superGroups = examCategoryResponse.data.superGroup
        for (superGroup in superGroups) {
            // Each supergroup has its subtitle computed and its checkbox cleared before being
            // listed, so every load starts unchecked.
            superGroup.setSubTitle()
            superGroup.checkBox = false
            list.add(superGroup)
        }
        return list
    }

    private fun addPlaceholder(items: ArrayList<Any>) {}

    /**
     * Always appends exactly one PopularCourse, which is empty when the response has no data or no
     * targets. The flag named private is passed to each Target through setPrivate.
     */
    private fun addPopularCourses(list: ArrayList<Any>, popularCourses: PopularCourses, private: Boolean) {
        val targets = ArrayList<Target>()
        popularCourses.data?.targets?.let { targetList ->
            for (item in targetList) {
                // State tags are marked true in place, then added after the target's supergroup
                // info. A target counts as searchable only if it has at least one state tag.
                item.properties.stateTags?.forEach { it.state = true }
                val tempList = item.properties.stateTags ?: ArrayList()
                val target = Target(item.properties.title, item.id, item.properties.logo, !tempList.isNullOrEmpty(), item.properties.superGroupInfo.plus(tempList))
                target.from = "all_exam_fragment"
                target.setPrivate(private)
                targets.add(target)
            }
        }
        list.add(PopularCourse(targets))
    }

    /**
     * Works like addPopularCourses, but the caller supplies the searchable flag, and each target
     * records the selected supergroup, with a null value stored as empty.
     */
    private fun buildPopularCourse(
        targets: MutableList<com.dornerio.tbapp.models.onboarding.Target>,
        searchable: Boolean,
        selectedSuperGroup: String?
    ): PopularCourse {
        val list = ArrayList<Target>()
        for (item in targets) {
            item.properties.stateTags?.forEach { it.state = true }
            val tempList = item.properties.stateTags ?: ArrayList()
            val target = Target(item.properties.title, item.id, item.properties.logo, searchable, item.properties.superGroupInfo.plus(tempList))
            target.from = "exam_categories_fragment"
            target.selectedSuperGroup = selectedSuperGroup.orEmpty()
            list.add(target)
        }
        return PopularCourse(list)
    }

    /**
     * Splits groups into a preview strip and an overflow list. Preview starts with an "All Exams"
     * entry and takes indices 0 to 4, and the remaining groups go to the extended list. For
     * example, 8 groups give a preview of All Exams, 5 groups and View More, plus 3 extended
     * groups.
     */
    private fun buildTargetGroupItems(targetGroups: MutableList<TargetGroups.TargetGroup>?): TargetGroupItemsViewType {
        val previewList = mutableListOf<TargetCategoryItem>()
        val extendedList = mutableListOf<TargetCategoryItem>()

        previewList.add(TargetCategoryItem(id = "1", name = "All Exams", first = true))

        targetGroups?.forEachIndexed { index, targetGroup ->
            if (index < 5) {
                // Null groups are skipped but still use up an index, so a null among the first
                // five leaves the preview with fewer than five groups.
                targetGroup?.let {
                    val tempTargetCategoryItem = TargetCategoryItem(
                            id = it.id ?: "",
                            name = it.title ?: "",
                            type = if (it.title?.lowercase(Locale.getDefault()) == "other") "other_exams" else "named_groups"
                    ).apply {
                        targetCount = it.targetCount ?: 0
                    }

                    previewList.add(tempTargetCategoryItem)
                }
            } else {
                targetGroup?.let {
                    val tempTargetCategoryItem = TargetCategoryItem(
                            id = it.id ?: "",
                            name = it.title ?: "",
                            type = if (it.title?.lowercase(Locale.getDefault()) == "other") "other_exams" else "named_groups"
                    ).apply {
                        targetCount = it.targetCount ?: 0
                    }

                    extendedList.add(tempTargetCategoryItem)
                }
            }
        }

        // A size of 6 or more means index 5 exists, so View More is shown exactly when the
        // extended list could be non-empty.
        if ((targetGroups?.size ?: 0) >= 6) {
            previewList.add(
                    TargetCategoryItem(
                            id = "2",
                            name = "View More",
                            type = "more_categories"
                    )
            )
        }

        previewList[0].first = true

        return TargetGroupItemsViewType(previewList, extendedList)
    }

    /**
     * Returns the state supergroups that match searchKey, in the ranked order produced by
     * filterStateGroups.
     */
    private fun buildStateItems(
        searchKey: String,
        stateSupergroupData: ArrayList<StateSupergroup.SuperGroup>
    ): ArrayList<Any> {
        val list = ArrayList<Any>()
        val filteredList = filterStateGroups(searchKey, stateSupergroupData)
        addPlaceholder(list)

        if (filteredList.size > 0) {
            list.addAll(filteredList)
        }

        return list
    }

    /**
     * The first item is always the SearchQueryItem echoing the key, followed by every returned
     * target with its state tags marked true.
     */
    private fun buildSearchResults(response: SearchResult, searchKey: String): List<Any> {
        val list = ArrayList<Any>()
        list.add(SearchQueryItem(searchKey))

        val totalResultsCount: Int? = response.data?.totalCount?.value
        var resultsCount = 0
        response.data?.results?.targets?.forEach {
            it.properties.stateTags?.forEach { stateInfo ->
                stateInfo.state = true
            }
            resultsCount++

            if (totalResultsCount != null && resultsCount == totalResultsCount) {
                it.last = true
                list.add(it)
            } else {
                list.add(it)
            }
        }

        // A size below 2 means only the query item is present, so zero targets gives a "No Exam
        // Found" row, and any result gives the request CTA instead.
        if (list.size < 2) {
            list.add(RequestNewExamItem("No Exam Found"))
        } else {
            list.add(RequestNewExamCta("Request New Exam"))
        }

        return list
    }

    /**
     * Sorts each supergroup into at most one bucket, checked in order, then joins the buckets.
     * Title matches come first, then title-prefix matches, then smallTitle-prefix and initials
     * matches. An empty key is contained in every title, so all groups then land in the first
     * bucket in input order.
     */
    private fun filterStateGroups(
        searchKey: String,
        stateSupergroupData: ArrayList<StateSupergroup.SuperGroup>
    ): ArrayList<StateSupergroup.SuperGroup> {
        val list = ArrayList<StateSupergroup.SuperGroup>()
        val containsSearchKeyAndTitle = ArrayList<StateSupergroup.SuperGroup>()
        val startsWithSearchKeyAndTitle = ArrayList<StateSupergroup.SuperGroup>()
        val containsSmallTitles = ArrayList<StateSupergroup.SuperGroup>()

        for (stateSupergroup in stateSupergroupData) {
            val tempTitle = stateSupergroup.properties?.title ?: ""
            val tempSmallTitle = stateSupergroup.properties?.smallTitle ?: ""

            when {
                // Checking if the title matches the search key (case-insensitive)
                tempTitle.lowercase(Locale.getDefault()).contains(searchKey.lowercase(Locale.getDefault())) ->
                    containsSearchKeyAndTitle.add(stateSupergroup)
                tempTitle.lowercase(Locale.getDefault()).startsWith(searchKey.lowercase(Locale.getDefault())) ->
                    startsWithSearchKeyAndTitle.add(stateSupergroup)
                tempSmallTitle.lowercase(Locale.getDefault()).startsWith(searchKey.lowercase(Locale.getDefault())) ->
                    containsSmallTitles.add(stateSupergroup)
                else -> {
                    // Checking acronym matching logic
                    val stringBuilder1StringBuilder = StringBuilder()
                    for (wordInArray in tempTitle.lowercase().split(" ")) {
                        if (wordInArray.isNotEmpty()) stringBuilder1StringBuilder.append(wordInArray[0])
                    }

                    val stringBuilder2StringBuilder = StringBuilder()
                    // The key is split on spaces and dots, so "u.p." gives the words u, p and an
                    // empty string, and its initials are "up".
                    val searchKeyWordList = searchKey.lowercase().split(" ", ".")
                    for (word in searchKeyWordList) {
                        if (word.isNotEmpty()) stringBuilder2StringBuilder.append(word[0])
                    }

                    val temp1 = stringBuilder1StringBuilder.toString()
                    val temp2 = stringBuilder2StringBuilder.toString()

                    // At least two split parts are needed, so a single-word key never matches by
                    // initials. For example, the title "Uttar Pradesh" has initials "up" and
                    // matches the key "u.p." or "u p".
                    if (searchKeyWordList.size > 1 && temp1 == temp2) containsSmallTitles.add(stateSupergroup)
                }
            }
        }

        list.addAll(containsSearchKeyAndTitle)
        list.addAll(startsWithSearchKeyAndTitle)
        list.addAll(containsSmallTitles)

        return list
    }

    // Projection of the fields requested from the search API
    private fun buildSearchProjection(): String {
        return "{\"results\":{\"targets\":{\"_id\":1,\"properties\":1}},\"totalCount\":1}"
    }

    /**
     * Fills the response's items list. Up to 6 targets form the popular row. If there are more
     * than 6, an "all" subtitle follows and the rest are listed one by one. For example, 10
     * targets give a row of 6, a subtitle and 4 separate targets, while exactly 6 give no "all"
     * section.
     */
    private fun buildExamSelectionResponse(
        response: PopularCourses,
        isSortedProfileAvailable: Boolean,
        isSkill: Boolean,
        selectedSuperGroup: String?
    ): ExamSelectionResponse {
        val examSelectionResponse = ExamSelectionResponse()
        examSelectionResponse.targetResponse = response
        val list = examSelectionResponse.items

        response.data?.targets?.let { targetList ->
            val size = targetList.size
            val fixedSize = 6
            val limitedSize = Math.min(fixedSize, size)

            if (isSkill) {
                list.add(OnboardingSubtitle(com.dornerio.tbapp.repo.R.string.popular_skills))
            } else {
                list.add(OnboardingSubtitle(com.dornerio.tbapp.repo.R.string.popular_exam))
            }
            // isSortedProfileAvailable becomes the popular row's searchable flag.
            // getCategoryExamsResponse sets it to true only for state categories.
            list.add(buildPopularCourse(targetList.subList(0, limitedSize), isSortedProfileAvailable, selectedSuperGroup))
            if (size > fixedSize) {
                if (isSkill) {
                    list.add(OnboardingSubtitle(com.dornerio.tbapp.repo.R.string.all_skills))
                } else {
                    list.add(OnboardingSubtitle(com.dornerio.tbapp.repo.R.string.all_exams))
                }

                // subList is a view over the response's list, so tagging these targets changes the
                // objects also held by targetResponse.
                val newTargetList = targetList.subList(fixedSize, size)
                newTargetList.forEachIndexed { _, data ->
                    data.targetCategory = "All Exams"
                    data.selectedSupergroup = selectedSuperGroup
                    data.properties.stateTags?.forEach { it.state = true }
                }

                list.addAll(newTargetList)
            }
        }
        return examSelectionResponse
    }

    /**
     * Turns each enrolled target into a SelectedRvExam marked enrolled. Its supergroups list holds
     * the supergroup entries first and then the state entries, each flagged isState.
     */
    private fun buildEnrolledTargetItems(
        targetsResponse: StudentTargetsResponse
    ): List<Any> {
        val list = ArrayList<Any>()
        targetsResponse.studentTargetsData?.targets?.forEach { enrolledTarget: StudentTarget ->
            val superGroupInfo = ArrayList<SuperGroupInfo>()
            enrolledTarget.superGroupInfo?.let {
                it.forEach {
                    superGroupInfo.add(
                        SuperGroupInfo(
                            it._id,
                            it.isPrimary,
                            it.title
                        )
                    )
                }
            }

            enrolledTarget.stateInfo?.let {
                it.forEach {
                    superGroupInfo.add(
                        SuperGroupInfo(
                            it._id,
                            it.isPrimary,
                            it.title,
                            isState = true
                        )
                    )
                }
            }

            val selectedRvExam = SelectedRvExam(enrolledTarget.id)
            selectedRvExam.name = enrolledTarget.title ?: ""
            selectedRvExam.logo = enrolledTarget.logo
            selectedRvExam.superGroups = superGroupInfo
            selectedRvExam.isEnrolled = true
            list.add(selectedRvExam)
        }
        return list
    }

    /**
     * Always returns header data carrying the target category, but adds the group strip only when
     * there are more than one group and over 10 targets in total. For example, groups of 6 and 5
     * show the strip, while one group of 50 does not.
     */
    private fun buildHeaderData(data: TargetSuperGroup.Data?): ExamCategoryHeaderData {
        val groups = data?.targetCategory?.discoverableTGs
        val items = ArrayList<Any>()
        val headerData = ExamCategoryHeaderData(items)
        val totalTargets = countTargets(groups)

        if ((groups?.size ?: 0) > 1 && totalTargets > 10) {
            val groupViewType = buildTargetGroupItems(groups)
            items.add(groupViewType)
            headerData.targetGroupData = groupViewType
            headerData.showGroups = true
        }

        headerData.targetSupergroupDetails = data?.targetCategory
        return headerData
    }

    /**
     * Lists the non-null state supergroups in response order and records each one's title under
     * its id in stateTitles.
     */
    private fun buildStateGroupItems(stateSupergroup: StateSupergroup?): List<Any> {
        val list = ArrayList<Any>()
        stateSupergroup?.superGroup?.let {
            for (superGroups in it) {
                superGroups?.let {
                    list.add(it)
                    it.id?.let { id ->
                        stateTitles[id] = it.properties?.title.toString()
                    }
                }
            }
        }
        return list
    }

    /**
     * Tags every returned target with the clicked group's name and the selected supergroup, and
     * marks its state tags. A null response, from an unhandled item type, gives an empty list.
     */
    private fun buildTargetsByGroup(
        response: PopularCourses?,
        selectedGroupName: String,
        selectedSuper: String?
    ): List<Any> {
        val list = ArrayList<Any>()

        response?.data?.targets?.let { targetList ->
            targetList.let {
                it.forEach { targets ->
                    targets.targetCategory = selectedGroupName
                    targets.selectedSupergroup = selectedSuper
                    targets.properties.stateTags?.forEach { it.state = true }
                }
                list.addAll(it)
            }
        }

        return list
    }

    private fun toCategoriesCount(targetCategoriesCount: TargetCategoriesCount): TargetCategoriesCount = targetCategoriesCount
    /**
     * The category and popular-course requests run at the same time, and both finish before the
     * list is built. The popular request asks for a limit of "5".
     */
    suspend fun getAllExamsPageData(isSkill: Boolean) = withContext(ioDispatcher) {
        val examCategoryResponseDeferred = async { fetchDefaultExamCategories(isSkill) }
        val popularCoursesDeferred = async { getPopularCourses("", isSkill, "5") }

        val examCategoryResponse = examCategoryResponseDeferred.await()
        val popularCourses = popularCoursesDeferred.await()
        buildAllExamsList(examCategoryResponse, popularCourses, isSkill)
    }
    suspend fun getCategoriesCount() = withContext(ioDispatcher) {
        val response = async { onboardingService.getTargetCategoriesCount() }

        toCategoriesCount(response.await())
    }
    /**
     * Picks the state or supergroup target endpoint by event type. isStateFlow is written inside
     * the async block and read only after await, so the builder sees the value the fetch branch
     * set.
     */
    suspend fun getCategoryExamsResponse(
        event: OnboardingCategoryClickedEvent
    ): ExamSelectionResponse =
        withContext(ioDispatcher) {
            var isStateFlow = false
            val targets = async {
                if (event.type == OnboardingCategoryClickedEvent.Companion.ExamType.TYPE_STATE) {
                    isStateFlow = true
                    onboardingService.getStateTargets(event.superGroupID)
                } else {
                    onboardingService.getSupergroupTargets(event.superGroupID)
                }
            }.await()

            buildExamSelectionResponse(
                targets,
                isStateFlow,
                event.type == OnboardingCategoryClickedEvent.Companion.ExamType.TYPE_SKILL,
                event.superGroupName
            )
        }
    suspend fun getEnrolledTargets(): List<Any> = withContext(ioDispatcher) {
        val targetsResponse = async {
            studentRepository.getStudentTargetsResponse("")
        }.await()

        buildEnrolledTargetItems(targetsResponse)
    }
    /**
     * Fetches either state or supergroup details by id, depending on the event type, then builds
     * the header from the response's data.
     */
    suspend fun getHeaderData(
        id: String,
        event: OnboardingCategoryClickedEvent.Companion.ExamType
    ): ExamCategoryHeaderData = withContext(ioDispatcher) {
        val response = if (event == OnboardingCategoryClickedEvent.Companion.ExamType.TYPE_STATE) {
            async { onboardingService.getTargetState(id) }
        } else {
            async { onboardingService.getTargetSupergroup(id) }
        }

        buildHeaderData(response.await().data)
    }
    /**
     * Unlike the other public methods, this does not switch dispatcher itself. getAllExamsPageData
     * calls it inside its own ioDispatcher context.
     */
    suspend fun getPopularCourses(selectedSkill: String, isSkill: Boolean, limit: String): PopularCourses =
        onboardingService.getPopularCourses(selectedSkill, isSkill, !isSkill, limit)
    /**
     * The sort flag is sent together with its negation as a pair of opposite flags, alongside the
     * fixed "targets" type and the projection.
     */
    suspend fun getSearchTargetResponse(key: String, sort: Boolean) = withContext(ioDispatcher) {
        val response = async { onboardingService.searchIndividual(key, "targets", 0, 500, buildSearchProjection(), sort, !sort) }.await()

        buildSearchResults(response, key)
    }
    /**
     * Filters locally without a network call and returns a new ArrayList copy of the built items.
     */
    suspend fun getSearchedStateItems(
        searchKey: String,
        stateSupergroupData: ArrayList<StateSupergroup.SuperGroup>
    ): ArrayList<Any> = withContext(ioDispatcher) {
        val temp = ArrayList<Any>(buildStateItems(searchKey, stateSupergroupData))
        temp
    }
    /**
     * searchKey is not used in the request or the build, so the full state list is always
     * returned.
     */
    suspend fun getStateGroupData(searchKey: String): List<Any> =
        withContext(ioDispatcher) {
            val stateSupergroup = async {
                onboardingService.getStateSupergroups()
            }.await()

            buildStateGroupItems(stateSupergroup.data)
        }
    /**
     * "other_exams" items use selectedGroup on the state or supergroup other-targets endpoint,
     * chosen by event. "named_groups" items fetch by the item's own id. A null item or any other
     * type makes the response null.
     */
    suspend fun getTargetsByGroup(
        item: TargetCategoryItem?,
        selectedGroup: String,
        selectedSuperGroup: String,
        event: OnboardingCategoryClickedEvent.Companion.ExamType?
    ): List<Any> =
        withContext(ioDispatcher) {
            val response = async {
                when (item?.type) {
                    "other_exams" -> {
                        if (event == OnboardingCategoryClickedEvent.Companion.ExamType.TYPE_STATE)
                            onboardingService.getStateOtherTargets(selectedGroup)
                        else
                            onboardingService.getSupergroupOtherTargets(selectedGroup)
                    }

                    "named_groups" -> onboardingService.getGroupTargets(item.id)
                    else -> null
                }
            }.await()

            buildTargetsByGroup(response, item?.name.orEmpty(), selectedSuperGroup)
        }
    suspend fun postRequestNewExam(examName: String): RequestNewExamResponse =
        withContext(ioDispatcher) {
            async { onboardingService.requestNewExam(examName) }.await()
        }
    /**
     * Works out the difference between selection and enrollment. For example, selected [a, b] and
     * enrolled [b, c] post [a] and delete [c]. Each call is skipped when its list is empty,
     * leaving that field of the result null, and the add request runs before the delete request.
     */
    suspend fun postTargetsAddDelete(
        selectedIds: ArrayList<String>,
        enrolledTargetIds: MutableList<String>
    ): PostTargetAddDeleteResponse {
        val postTargets = ArrayList<String>()
        val deleteTargets = ArrayList<String>()

        selectedIds.forEach {
            if (!enrolledTargetIds.contains(it)) {
                postTargets.add(it)
            }
        }

        enrolledTargetIds.forEach {
            if (!selectedIds.contains(it)) {
                deleteTargets.add(it)
            }
        }

        var postTargetResponse: PostTargetResponse? = null
        var deleteTargetResponse: DeleteTargetResponse? = null

        if (postTargets.isNotEmpty()) {
            postTargetResponse = targetRepository.postTargetsAdd(postTargets)
        }

        if (deleteTargets.isNotEmpty()) {
            deleteTargetResponse = targetRepository.deleteTargets(deleteTargets)
        }

        return PostTargetAddDeleteResponse(postTargetResponse, deleteTargetResponse)
    }
    /**
     * Splits states into those whose id is in the selected list and the rest, keeping input order
     * within each part. It sets containsSelectedTarget on every element in place and puts the
     * selected states first.
     */
    fun sortSelectedStates(
        stateSupergroupData: ArrayList<StateSupergroup.SuperGroup>,
        selectedSuperGroupList: List<String>
    ): MutableList<Any> {
        val list = ArrayList<Any>()
        val selectedStateList = ArrayList<Any>()
        val notSelectedStateList = ArrayList<Any>()

        stateSupergroupData.forEach {
            if (selectedSuperGroupList.contains(it.id)) {
                it.containsSelectedTarget = true
                selectedStateList.add(it)
            } else {
                it.containsSelectedTarget = false
                notSelectedStateList.add(it)
            }
        }

        list.addAll(selectedStateList)
        list.addAll(notSelectedStateList)

        return list
    }
}
