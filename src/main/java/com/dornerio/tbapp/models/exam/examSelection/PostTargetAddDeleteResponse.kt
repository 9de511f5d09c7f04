package com.dornerio.tbapp.models.exam.examSelection

import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.models.common.PostTargetResponse

/** The answers to saving an exam selection: the added targets and the removed ones (null when none). */
data class PostTargetAddDeleteResponse(
    val postTargetResponse: PostTargetResponse?,
    val deleteTargetResponse: DeleteTargetResponse?
)
