/*
 * Groups a tag list, view-typed items, and the selected tag's id.
 */
package com.dornerio.tbapp.models.doubts

import com.dornerio.tbapp.models.viewType.DoubtItemViewType

class MainsAnswerGenericResponse(
    var tagList: List<GenericTag>?,
    var dataList: List<DoubtItemViewType>?,
    var selectedTagId: String
)
