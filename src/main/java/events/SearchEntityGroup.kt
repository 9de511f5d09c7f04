package events

import androidx.annotation.Keep

/** The result entities of one kind in a search-result event: the kind and the entity ids. */
@Keep
data class SearchEntityGroup(
    val sectionKey: String?,
    val sectionEntityIds: List<String?>
)
