/*
 * Keeps an in-memory list of subject filter items, each with chapter children, and tracks which
 * subjects and chapters are selected. That list is built by merging subjects stored through the
 * DAO with tags fetched from the API. Every selection method rebuilds `subjects`, replacing only
 * the touched subject with a clone whose flags were changed, and returns the new list for display.
 * Search requests pages of tags using `tagCount` as the offset and `pageSize` as the limit, then
 * flattens them into `SubjectOnly` and `ChapterOnly` rows held in `filteredItems`. Many methods
 * cast `subjects` to a list of `DoubtSubjectItem`, so it is expected to hold nothing else.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.dnd.ChapterOnly
import com.dornerio.tbapp.models.dnd.DoubtChapterItem
import com.dornerio.tbapp.models.dnd.DoubtEmptySearchItem
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem
import com.dornerio.tbapp.models.dnd.GlobalFilterResponse
import com.dornerio.tbapp.models.dnd.SubjectOnly
import app.api2.DorlaViaApi
import app.testresponses.DoubtDao
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class DoubtFilterRepo : BaseRepo() {
    /**
     * Built from the Retrofit instance supplied by `BaseRepo`.
     */
    private val api: DorlaViaApi = getRetrofit().create(DorlaViaApi::class.java)
    /**
     * Last text passed to `mergeSubjects`; `selectedIds` and `getSubjectMap` use it as the DAO
     * lookup key.
     */
    private var query = ""
    /**
     * Running total of tags received across search pages, sent as the offset of the next page and
     * zeroed by `getSearchResults` when `reset` is true.
     */
    private var tagCount = 0
    /**
     * True when the latest search page had null or empty tags, and read through `isEmptyState`.
     */
    private var noTags = false
    /**
     * The `!!` calls throw if the database or its DAO is not ready when the repository is
     * constructed.
     */
    private var dao: DoubtDao = AppDatabase.instance!!.doubtDao!!
    private var subjects = ArrayList<Any>()
    /**
     * Flat rows from the last search, kept so `clearFilteredSelection` can rebuild them.
     */
    private var filteredItems = ArrayList<Any>()

    /**
     * Number of tags requested per search page.
     */
    val pageSize = 15

    /**
     * Keys tags by id in response order, and a later duplicate id replaces the value but keeps the
     * first position. `childrenCount` becomes the children size, or 0 when children are null, and
     * a null response gives an empty map.
     */
    private fun buildTagMap(response: GlobalFilterResponse?): LinkedHashMap<String, DoubtSubjectItem> {
        val tagMap = LinkedHashMap<String, DoubtSubjectItem>()
        response?.data?.let {
            it.tags?.let { tags ->
                tags.forEach { subject ->
                    val size = subject.children?.size ?: 0
                    subject.childrenCount = size
                    val key = subject.id
                    tagMap[key] = subject
                }
            }
        }
        return tagMap
    }

    /**
     * Adds every stored subject id whatever its flag, but only the chapter ids whose flag is set.
     */
    private fun selectedIds(): HashSet<String> {
        val selectedIds = HashSet<String>()
        dao.getSubjects(query).forEach { subject ->
            selectedIds.add(subject.id)
            subject.children?.forEach {
                if (it.isSelected) {
                    selectedIds.add(it.id)
                }
            }
        }
        return selectedIds
    }

    private fun getSubjectMap(): LinkedHashMap<String, DoubtSubjectItem> {
        val subjectMap = LinkedHashMap<String, DoubtSubjectItem>()
        dao.getSubjects(query).forEach {
            subjectMap[it.id] = it
        }
        return subjectMap
    }

    /**
     * Maps every `DoubtSubjectItem` in the in-memory list by id, selected or not.
     */
    private fun selectedSubjectMap(): LinkedHashMap<String, DoubtSubjectItem> {
        val selectedSubjectMap = LinkedHashMap<String, DoubtSubjectItem>()
        subjects.filterIsInstance<DoubtSubjectItem>().forEach {
            selectedSubjectMap[it.id] = it
        }
        return selectedSubjectMap
    }

    // Stored subjects come first, followed by fetched tags that are not stored yet.
    private fun mergeSubjects(
        response: GlobalFilterResponse?,
        searchQuery: String
    ): ArrayList<Any> {
        // Stored before the DAO reads, because `getSubjectMap` looks up by `query`.
        query = searchQuery
        val result = ArrayList<Any>()
        val subjectMap = getSubjectMap()
        val tagMap = buildTagMap(response)

        // Stored subjects always win and keep their order, and a matching fetched tag is removed
        // so it is not added twice. For example, stored [A, B] with fetched [B, C] gives [A,
        // stored B, C].
        subjectMap.keys.forEach {
            if (tagMap.containsKey(it)) {
                subjectMap[it]?.let {
                    result.add(it)
                }
                tagMap.remove(it)
            } else {
                subjectMap[it]?.let {
                    result.add(it)
                }
            }
        }

        result.addAll(tagMap.values)
        subjects = result
        return result
    }

    /**
     * Keeps only `ChapterOnly` and `SubjectOnly` rows, so a `DoubtEmptySearchItem` row is dropped.
     * Flags are cleared on the items each row points to before cloning, so those shared items
     * change as well.
     */
    fun clearFilteredSelection(): ArrayList<Any> {
        val result = ArrayList<Any>()
        filteredItems.forEach {
            if (it is ChapterOnly) {
                it.chapterItem.isSelected = false
                it.subjectItem.isSelected = false
                result.add(it.clone())
            } else if (it is SubjectOnly) {
                it.subjectItem.isSelected = false
                result.add(it.clone())
            }
        }

        filteredItems = result
        return result
    }

    /**
     * Selected subjects are replaced by clones with the subject and all chapter flags off.
     * Unselected entries stay the same objects.
     */
    fun resetSelectedSubjects(): ArrayList<Any> {
        val result = ArrayList<Any>()
        (subjects as ArrayList<DoubtSubjectItem>).forEach {
            if (it.isSelected) {
                val resetSelectionSubject = it.clone() as DoubtSubjectItem
                resetSelectionSubject.isSelected = false

                val children = ArrayList<DoubtChapterItem>()
                (resetSelectionSubject.children?.clone() as? ArrayList<DoubtChapterItem>)?.forEach {
                    it.isSelected = false
                    children.add(it)
                }

                resetSelectionSubject.children?.clear()
                resetSelectionSubject.children?.addAll(children)
                result.add(resetSelectionSubject)
            } else {
                result.add(it)
            }
        }
        subjects = result
        return result
    }

    private fun searchTags(response: GlobalFilterResponse, searchQuery: String): ArrayList<Any> {
        val result = ArrayList<Any>()
        // Runs first so `tagCount` already includes this page when the rows are built.
        updateEmptyState(response)

        response.data?.tags?.let {
            val selectedIds = selectedIds()
            it.forEach { subjectItem ->
                val subject = subjectItem?.title?.let { subjectTitle ->
                    subjectTitle.contains(searchQuery, ignoreCase = true)
                } ?: false

                val size = subjectItem?.children?.size ?: 0

                // A matching tag with no chapters gives one subject row. A matching tag with
                // chapters gives a subject row plus rows for chapters found in `selectedIds`. A
                // non-matching tag gives a row for every chapter, without filtering by chapter
                // title. For example, query "alg" against subject "Math" with chapters Algebra and
                // Geometry yields two `ChapterOnly` rows.
                if (subject && size == 0) {
                    result.add(
                        SubjectOnly(
                            subjectItem = subjectItem
                        )
                    )
                } else if (subject && size > 0) {
                    // Because `selectedIds` holds every stored subject id, any stored subject is
                    // flagged here.
                    if (selectedIds.contains(subjectItem.id)) {
                        subjectItem.isSelected = true
                    }
                    result.add(
                        SubjectOnly(
                            subjectItem = subjectItem
                        )
                    )
                    subjectItem.children?.forEach { childItem ->
                        if (selectedIds.contains(childItem.id)) {
                            result.add(
                                ChapterOnly(
                                    subjectItem = subjectItem,
                                    chapterItem = childItem
                                )
                            )
                        }

                    }
                } else if (!subject) {
                    subjectItem.children?.forEach { childItem ->
                        val checked = selectedIds.contains(childItem.id)
                        result.add(
                            ChapterOnly(
                                subjectItem = subjectItem,
                                chapterItem = childItem
                            )
                        )

                    }
                }
            }
        }

        // Overlays the in-memory selection on the rows. It only ever sets flags to true and never
        // clears one.
        val subjectMap = selectedSubjectMap()
        result.forEach {
            if (it is ChapterOnly) {
                val subjectId = it.subjectItem.id
                val childId = it.chapterItem.id
                if (subjectMap.containsKey(subjectId)) {
                    val selectedChildren = HashSet<String>()
                    // The labeled return skips unselected children, acting like `continue`.
                    subjectMap[subjectId]?.children?.forEach by@{ child ->
                        if (!child.isSelected) {
                            return@by
                        }
                        selectedChildren.add(child.id)
                    }

                    // A chapter row is marked, together with its subject, only when the in-memory
                    // copy of that subject has the chapter selected.
                    if (selectedChildren.contains(childId)) {
                        it.subjectItem.isSelected = true
                        it.chapterItem.isSelected = true
                    }
                }
            } else if (it is SubjectOnly) {
                val subjectId = it.subjectItem.id
                if (subjectMap.containsKey(subjectId)) {
                    if (subjectMap[subjectId]?.isSelected == true) {
                        it.subjectItem.isSelected = true
                    }
                }
            }
        }

        // An empty result becomes a single row carrying the query, so the list can show a
        // no-results entry.
        if (result.size == 0) {
            result.add(DoubtEmptySearchItem(searchQuery))
        }

        filteredItems = result

        return result
    }

    /**
     * Counts accumulate across pages and an empty page leaves the count unchanged. For example,
     * two pages of 15 give 30, and the next request starts at offset 30.
     */
    private fun updateEmptyState(response: GlobalFilterResponse?) {
        val results = response?.data?.tags

        noTags = if (results.isNullOrEmpty()) {
            true
        } else {
            tagCount += results.size
            false
        }
    }

    /**
     * `type` serves both as the API filter type and as the DAO query in `mergeSubjects`. The first
     * 50 tags are requested at offset 0. The async call is awaited at once, so the steps run in
     * sequence on `ioDispatcher`, and an API exception propagates to the caller.
     */
    suspend fun getGlobalFilterResponse(type: String): ArrayList<Any> = withContext(ioDispatcher) {
        val globalFilterItem = async {
            api.getGlobalDoubtFilter(type, 0, 50)
        }
        mergeSubjects(globalFilterItem.await(), type)
    }

    /**
     * Each selected subject id comes before its selected chapter ids. Chapter ids are included
     * even when their subject is not selected.
     */
    fun getSelectedIds(): ArrayList<String> {
        val ids = ArrayList<String>()
        (subjects as ArrayList<DoubtSubjectItem>).forEach {
            if (it.isSelected) {
                ids.add(it.id)
            }
            it.children?.let {
                (it.clone() as ArrayList<DoubtChapterItem>).forEach { chapterItem ->
                    if (chapterItem.isSelected) {
                        ids.add(chapterItem.id)
                    }
                }
            }
        }
        return ids
    }

    /**
     * Only the first stored item's type decides the result, and an empty or null store gives
     * "subject".
     */
    fun getSubjectType(): String {
        val subjects = dao.getAll()
        return if (!subjects.isNullOrEmpty() && subjects[0].type == "other") {
            "other"
        } else {
            "subject"
        }
    }

    /**
     * A listed subject is replaced by a selected clone with the given chapter selected, and its
     * other chapters keep their flags. `ArrayList.clone` copies only the list, so the chapter
     * objects whose flags change are the same ones the original holds.
     */
    fun selectChapter(
        chapterItem: DoubtChapterItem?,
        subjectItem: DoubtSubjectItem
    ): ArrayList<Any> {
        val result = ArrayList<Any>()

        // Without an id, an empty list is returned and `subjects` is left untouched.
        if (subjectItem.id == null) {
            return result
        }

        var subjectFound = false
        (subjects as ArrayList<DoubtSubjectItem>).forEach {
            if (subjectItem.id == it.id) {
                val subjectClone = it.clone() as DoubtSubjectItem
                subjectClone.isSelected = true

                val children = ArrayList<DoubtChapterItem>()
                (subjectClone.children?.clone() as? ArrayList<DoubtChapterItem>)?.forEach {
                    if (it.id == chapterItem?.id) {
                        it.isSelected = true
                        subjectClone.isSelected = true
                    }
                    children.add(it)
                }

                subjectClone.children?.clear()
                subjectClone.children?.addAll(children)

                result.add(subjectClone)
                subjectFound = true
            } else {
                result.add(it)
            }
        }

        // An unlisted subject is itself modified and inserted at the front of the list.
        if (!subjectFound) {
            subjectItem.isSelected = true
            subjectItem.children?.forEach {
                if (chapterItem?.id == it.id) {
                    it.isSelected = true
                }
            }
            result.add(0, subjectItem)
        }

        subjects = result
        return result
    }

    /**
     * The subject stays selected only while at least one chapter remains selected. For example,
     * with X and Y selected, deselecting X keeps the subject selected, and then deselecting Y
     * clears it. An unlisted subject changes nothing.
     */
    fun deselectChapter(
        chapterItem: DoubtChapterItem?,
        subjectItem: DoubtSubjectItem
    ): ArrayList<Any> {
        val result = ArrayList<Any>()

        if (subjectItem.id == null) {
            return result
        }

        (subjects as ArrayList<DoubtSubjectItem>).forEach {
            if (subjectItem.id == it.id) {
                // The clone is taken from the list entry, not the passed item, so the list
                // entry's children decide the result.
                val subjectClone = it.clone() as DoubtSubjectItem

                var atLeastOneChildSelected = false
                val children = ArrayList<DoubtChapterItem>()
                (subjectClone.children?.clone() as? ArrayList<DoubtChapterItem>)?.forEach {
                    if (it.id == chapterItem?.id) {
                        it.isSelected = false
                    }
                    atLeastOneChildSelected = atLeastOneChildSelected || it.isSelected
                    children.add(it)
                }

                subjectClone.isSelected = atLeastOneChildSelected
                subjectClone.children?.clear()
                subjectClone.children?.addAll(children)

                result.add(subjectClone)

            } else {
                result.add(it)
            }
        }

        subjects = result
        return result
    }

    /**
     * A listed subject is replaced by a clone with itself and every chapter selected.
     */
    fun selectSubjectAndChildren(subjectItem: DoubtSubjectItem?): ArrayList<Any> {
        val result = ArrayList<Any>()

        if (subjectItem?.id == null) {
            return result
        }

        var subjectFound = false
        (subjects as ArrayList<DoubtSubjectItem>).forEach {
            if (subjectItem.id == it.id) {
                val subjectClone = it.clone() as DoubtSubjectItem
                subjectClone.isSelected = true

                val children = ArrayList<DoubtChapterItem>()
                (subjectClone.children?.clone() as? ArrayList<DoubtChapterItem>)?.forEach {
                    it.isSelected = true
                    children.add(it)
                }

                subjectClone.children?.clear()
                subjectClone.children?.addAll(children)

                result.add(subjectClone)
                subjectFound = true
            } else {
                result.add(it)
            }
        }

        // An unlisted subject has its own children cleared and is appended at the end as a clone,
        // unlike `selectChapter`, which inserts at the front.
        if (!subjectFound) {
            subjectItem.isSelected = true
            subjectItem.children?.clear()
            result.add(subjectItem.clone())
        }

        subjects = result
        return result
    }

    /**
     * Clears the subject and all its chapter flags. A subject not in the list leaves every entry
     * as it was.
     */
    fun deselectSubject(subjectItem: DoubtSubjectItem?): ArrayList<Any> {
        val result = ArrayList<Any>()

        if (subjectItem?.id == null) {
            return result
        }

        (subjects as ArrayList<DoubtSubjectItem>).forEach {
            if (subjectItem.id == it.id) {
                // Unlike deselectChapter, the passed item is cloned rather than the list entry.
                val subjectClone = subjectItem.clone() as DoubtSubjectItem
                subjectClone.isSelected = false

                val children = ArrayList<DoubtChapterItem>()
                (subjectClone.children?.clone() as? ArrayList<DoubtChapterItem>)?.forEach {
                    it.isSelected = false
                    children.add(it)
                }

                subjectClone.children?.clear()
                subjectClone.children?.addAll(children)

                result.add(subjectClone)
            } else {
                result.add(it)
            }
        }

        subjects = result
        return result
    }

    /**
     * Pass `reset` as true for a new query to start at offset 0, and false to fetch the page after
     * the `tagCount` tags already received.
     */
    suspend fun getSearchResults(searchQuery: String, reset: Boolean): ArrayList<Any> {
        if (reset) {
            tagCount = 0
            noTags = false
        }
        return withContext(ioDispatcher) {
            val deferredResult = async {
                api.searchGlobalFilter(searchQuery, tagCount, pageSize)
            }
            searchTags(deferredResult.await(), searchQuery)
        }
    }

    /**
     * The store is wiped first, and the given items are appended to the in-memory list without
     * removing duplicates. Only selected subjects are then written back, collapsed through
     * `isExpanded = false`, and a null argument just rewrites the current selection.
     */
    fun addSubjects(subjects: ArrayList<Any>?) {
        dao.deleteAll()
        subjects?.let {
            this.subjects.addAll(subjects)
        }
        (this.subjects as ArrayList<DoubtSubjectItem>).forEach {
            if (it.isSelected) {
                it.isExpanded = false
                dao.insert(it)
            }
        }
    }

    /**
     * Clears the store, then selects the matching subject and all its chapters in memory. The
     * returned list is not used, and `forEach` walks the list held when it began, so replacing
     * `subjects` inside the loop does not disturb it.
     */
    fun selectSubject(subject: DoubtSubjectItem) {
        dao.deleteAll()
        (subjects as ArrayList<DoubtSubjectItem>).forEach {
            if (subject.id == it.id) {
                selectSubjectAndChildren(it)
            }
        }
    }

    /**
     * The number of tags received so far, which is also the next search offset.
     */
    fun getTagCount(): Int {
        return tagCount
    }

    fun isEmptyState(): Boolean {
        return noTags
    }
}
