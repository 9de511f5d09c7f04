package searchevents

import com.dornerio.tbapp.models.search.ViewMoreItemViewType

/** Posted when a "view more" row of the search results is tapped: the results tab it opens. */
data class ViewAllEvent(val tabType: ViewMoreItemViewType)
