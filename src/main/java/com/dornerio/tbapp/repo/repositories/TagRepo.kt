package com.dornerio.tbapp.repo.repositories

import app.api2.DorlaViaApi
import com.dornerio.tbapp.models.dnd.tag.DorlaVia
import com.dornerio.tbapp.models.dnd.tag.DorlaViaHeading
import com.dornerio.tbapp.models.dnd.tag.DoubtTags
import com.dornerio.tbapp.models.dnd.tag.TagsItem
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.withContext

/**
 * The tags a doubt can be filed under, for the tag picker: the suggested tags, the chapters of a
 * chosen subject ("RELATED") and the tags matching a search term. Each call returns the list's
 * heading followed by its tags.
 */
class TagRepo : BaseRepo() {
    private val api: DorlaViaApi = getRetrofit().create(DorlaViaApi::class.java)

    suspend fun getDoubtTags(): ArrayList<Any> = withContext(ioDispatcher) {
        val tags = api.getDorlaViaSuggestions().doubtData?.tags
        section(R.string.suggested_tags, SUGGESTION, tags)
    }

    suspend fun getRelatedTags(subjectId: String): ArrayList<Any> = withContext(ioDispatcher) {
        val tags = api.getDoubtChapters(subjectId).data?.tags
        section(R.string.chapters, RELATED, tags)
    }

    suspend fun getSearchTags(term: String): ArrayList<Any> = withContext(ioDispatcher) {
        val tags = api.searchDoubtTags(term).data?.tags
        section(R.string.search_results, SEARCH, tags)
    }

    private fun section(title: Int, type: String, tags: List<TagsItem>?): ArrayList<Any> =
        arrayListOf(DorlaViaHeading(title, type), DoubtTags(type, ArrayList(tags.orEmpty().map { it.toDorlaVia(type) })))

    private fun TagsItem.toDorlaVia(tagType: String) = DorlaVia(
        id = Id,
        name = title,
        type = type,
        tagType = tagType,
        count = count ?: 0,
        parentTag = parents?.firstOrNull()?.let { DorlaVia.ParentTag(it.id, it.title, it.type) }
    )

    companion object {
        const val SUGGESTION = "SUGGESTION"
        const val RELATED = "RELATED"
        const val SEARCH = "SEARCH"
    }
}
